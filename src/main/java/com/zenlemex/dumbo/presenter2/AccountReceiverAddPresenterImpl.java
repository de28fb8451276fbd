/*
 * Posts the caller's map as JSON to save or update a sub-account receiver, then passes the reply
 * to the view with a tag for the outcome. fetch runs the request only for type
 * "accountReceiverAdd" and builds a new MerchantRepository each time. Any other type, null
 * included, does nothing. A loading message is shown before the call and hidden when a reply or an
 * error arrives.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.model.AccountReceiverAddEntity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class AccountReceiverAddPresenterImpl extends BasePresenter<AccountReceiverAddContract.AccountReceiverAddView> implements AccountReceiverAddContract.AccountReceiverAddPresenter {

    private Activity activity;

    public AccountReceiverAddPresenterImpl(AccountReceiverAddContract.AccountReceiverAddView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void fetch(HashMap<String, Object> params, String type) {
        MerchantRepository merchantRepository = new MerchantRepository();
        if ("accountReceiverAdd".equals(type)) {
            loadAccountReceiverAdd(merchantRepository, params);
        }
    }

    private void loadAccountReceiverAdd(MerchantRepository merchantRepository, HashMap<String, Object> params) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        String jsonObject = new Gson().toJson(params);
        merchantRepository.saveOrUpdateSubAccountReceiver(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject), new Observer<AccountReceiverAddEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe fires before onNext or onError, so the subscription reaches the base
                // presenter's addDisposable before any reply is handled.
                addDisposable(d);
            }

            @Override
            public void onNext(AccountReceiverAddEntity entity) {
                view.hideLoading();
                try {
                    // retCode is read as a field here. "SUCCESS" and "FAILED" choose the tag, and
                    // any other value sends nothing. If retCode is null, or showAccountReceiverAdd
                    // throws, the catch sends the entity tagged "Exception". That is a second call
                    // when the first callback had already run.
                    if (entity.retCode.equals("SUCCESS")) {
                        view.showAccountReceiverAdd(entity, "accountReceiverAddSuccess");
                    } else if (entity.retCode.equals("FAILED")) {
                        view.showAccountReceiverAdd(entity, "accountReceiverAddFailed");
                    }
                } catch (Exception e) {
                    view.showAccountReceiverAdd(entity, "Exception");

                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors from the call itself go to showError and never reach the tag path.
                view.showError(e);
                view.hideLoading();

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
