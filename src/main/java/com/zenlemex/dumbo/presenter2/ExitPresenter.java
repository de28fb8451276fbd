/*
 * Sends a log-out request built from a parameter map and reports the outcome through
 * LoginContract.View2.showLogin. login acts only for the type "exit". It serializes the map with
 * Gson into a JSON body, calls MerchantRepository.logOut, and maps the response's retCode to
 * "exitSuccess", "exitFailed" or "exitException". Transport failures go to showError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.LoginEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ExitPresenter extends BasePresenter<LoginContract.View2> implements LoginContract.Presenter {
    private Activity activity;

    public ExitPresenter(LoginContract.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    /**
     * Although this is the contract's login method, it only starts the log-out request, and only
     * when type equals "exit". Every other type, null included, does nothing.
     */
    @Override
    public void login(HashMap<String, Object> hm, String type) {
        MerchantRepository merchantRepository = new MerchantRepository();
        if ("exit".equals(type))
            requestExit(merchantRepository, hm);
    }


    private void requestExit(MerchantRepository merchantRepository, HashMap<String, Object> hm) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        merchantRepository.logOut(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(hm)), new Observer<LoginEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(LoginEntity loginEntity) {
                view.hideLoading();
                try {
                    // A retCode other than "SUCCESS" or "FAILED" ends with loading hidden and no
                    // showLogin call. A null retCode throws inside equals and is reported as
                    // "exitException".
                    if (loginEntity.getRetCode().equals("SUCCESS"))
                        view.showLogin(loginEntity, "exitSuccess");
                    else if (loginEntity.getRetCode().equals("FAILED"))
                        view.showLogin(loginEntity, "exitFailed");
                }catch (Exception e){
                    view.showLogin(loginEntity,"exitException");
                }

            }

            @Override
            public void onError(Throwable e) {
                // Failures before a response arrives bypass showLogin entirely.
                view.showError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
