/*
 * Runs login and message-sending requests and reports them to a login view. request picks by tag;
 * each path shows a progress message, sends the parameter map to a new MerchantRepository as a
 * Gson JSON body, and subscribes an Observer that registers its Disposable with the base
 * presenter. On a response the Observer hides loading and maps retCode "SUCCESS" or "FAILED" to a
 * tag. It uses showLogin for login and showSendMessage for messages, and stream errors from either
 * go to the shared showError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.model.LoginEntity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginContract2.View2> implements LoginContract2.Presenter {
        private Activity activity;

        public LoginPresenter(LoginContract2.View2 view, Activity activity){
            super(view);
            this.activity = activity;
        }

        /**
         * Only "login" and "sendMessage" are handled; other tags are ignored with no message or
         * call.
         */
        @Override
        public void request(HashMap<String, Object> params, String tag) {
            MerchantRepository repository = new MerchantRepository();

            if ("login".equals(tag)) {
                requestLogin(repository, params);
            } else if ("sendMessage".equals(tag)) {
                requestSendMessage(repository, params);
            }
        }

    private void requestLogin(MerchantRepository repository, HashMap<String, Object> params) {
        // The login_lode string resource supplies the progress message for login.
        view.showMessage(BaseApplication.getInstance().getString(R.string.login_lode));
        repository.login(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(params)), new Observer<LoginEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(LoginEntity loginEntity) {
                view.hideLoading();
                try {
                    // A null retCode makes equals throw, caught below as "Exception"; an unknown
                    // retCode triggers no showLogin call after loading is hidden.
                    if(loginEntity.getRetCode().equals("SUCCESS")){
                        view.showLogin(loginEntity,"loginSuccess");
                    }else if(loginEntity.getRetCode().equals("FAILED")){
                        view.showLogin(loginEntity,"loginFailed");
                    }
                }catch (Exception e){
                    view.showLogin(loginEntity,"Exception");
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
        });
    }

    /**
     * The "sendMessage" tag calls sendSms and parses a CommonalityEntity, not a LoginEntity, so
     * results go to showSendMessage as "sendSuccess", "sendFailed" or "Exception".
     */
    private void requestSendMessage(MerchantRepository repository, HashMap<String, Object> params) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.sendSms(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(params)), new Observer<CommonalityEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(CommonalityEntity commonalityEntity) {
                view.hideLoading();
                try {
                    if(commonalityEntity.getRetCode().equals("SUCCESS")){
                        view.showSendMessage(commonalityEntity,"sendSuccess");
                    }else if(commonalityEntity.getRetCode().equals("FAILED")){
                        view.showSendMessage(commonalityEntity,"sendFailed");
                    }
                }catch (Exception e){
                    view.showSendMessage(commonalityEntity,"Exception");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Both requests share showError, so the view cannot tell from this callback
                // whether login or message sending failed.
                view.showError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
