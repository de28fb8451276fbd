/*
 * Submits a new-staff request for the view. load checks for the addPerson tag, then addPerson
 * serializes the parameter map to a JSON body, calls the repository's addStaff, and reports the
 * outcome through showAddPersonResult or showError. A loading message precedes the request, and
 * hideLoading follows either outcome.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;

/**
 * 人员添加表单处理
 */
public class AddPersonPresenter extends BasePresenter<AddPersonContract.View2> implements AddPersonContract.Presenter {

    private Activity activity;

    public AddPersonPresenter(AddPersonContract.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    private void addPerson(MerchantRepository repository, HashMap<String, Object> map) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.addStaff(
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)),
                new Observer<CommonalityEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to the base presenter's addDisposable before any
                        // response is delivered.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonalityEntity entity) {
                        view.hideLoading();

                        try {
                            // retCode "SUCCESS" gives addPersonSuccess and "FAILED" gives
                            // addPersonFailed; any other code leaves the view without a result
                            // call. A null entity or null retCode lands in the catch and is passed
                            // on with the "Exception" tag.
                            if (entity.getRetCode().equals("SUCCESS")) {
                                view.showAddPersonResult(entity, "addPersonSuccess");
                            } else if (entity.getRetCode().equals("FAILED")) {
                                view.showAddPersonResult(entity, "addPersonFailed");
                            }


                        } catch (Exception e) {
                            view.showAddPersonResult(entity, "Exception");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);
                        view.hideLoading();

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    @Override
    public void load(HashMap<String, Object> map, String tag) {
        // A fresh repository is built on each call, and any tag but addPerson is ignored.
        MerchantRepository repository = new MerchantRepository();
        if ("addPerson".equals(tag)) {
            addPerson(repository, map);
        }
    }
}
