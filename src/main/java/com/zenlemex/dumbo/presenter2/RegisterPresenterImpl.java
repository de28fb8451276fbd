/*
 * Submits a user registration for one view. register accepts only the name register, then
 * submitRegister shows a progress message, serializes the map into a JSON body and posts it to
 * registerUser. The observer hides the message, maps retCode to registerSuccess or registerFailed
 * for showRegister, and sends both exceptions raised during the check and transport errors to
 * showError. Unlike the other presenters here, a failed check never reaches the result callback.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.RegisterEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;

public class RegisterPresenterImpl extends BasePresenter<RegisterContract.RegisterView> implements RegisterContract.RegisterPresenter {
    private Activity activity;

    public RegisterPresenterImpl(RegisterContract.RegisterView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void register(HashMap<String, Object> map, String requestName) {
        MerchantRepository repository = new MerchantRepository();
        // Only the exact name register triggers submission; any other name, including null,
        // returns without touching the view.
        if ("register".equals(requestName)) {
            submitRegister(repository, map);
        }
    }

    /**
     * 注册
     */
    private void submitRegister(MerchantRepository repository, HashMap<String, Object> map) {
        // The progress text uses the registration_center string rather than the generic loading
        // one.
        view.showMessage(BaseApplication.getInstance().getString(R.string.registration_center));
        // Gson writes the map as a JSON object, so a map holding "a" mapped to 1 is sent as
        // {"a":1}.
        repository.registerUser(RequestBody.create(
                MediaType.parse("application/json"),
                new Gson().toJson(map)),
                new Observer<RegisterEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription goes to BasePresenter through addDisposable.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(RegisterEntity registerEntity) {
                        // Loading is cleared first, so the view has already dropped it by the time
                        // it gets a result or an error.
                        view.hideLoading();
                        // A null retCode is caught here and reported to the view through
                        // showError. Any retCode other than
                        // SUCCESS or FAILED gets no callback, though loading is already hidden.
                        try {
                            if (registerEntity.getRetCode().equals("SUCCESS")) {
                                view.showRegister(registerEntity, "registerSuccess");//注册成功
                            } else if (registerEntity.getRetCode().equals("FAILED")) {
                                view.showRegister(registerEntity, "registerFailed");
                            }
                        } catch (Exception e) {
                            view.showError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Transport errors reach the same showError as check failures, so the view
                        // cannot tell them apart by callback alone.
                        view.showError(throwable);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
