/*
 * Changes the login password through MerchantRepository.updateLoginPassword and reports to a
 * CommonalityContract2.View2. load acts only for the type "setPassword". It posts the parameter
 * map as a Gson-serialized JSON body and maps the response's retCode to "passwordSuccess",
 * "passwordFailed" or "Exception" for showResult. Transport failures go to showError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetPasswordPresenter extends BasePresenter<CommonalityContract2.View2> implements CommonalityContract2.Presenter {
    private Activity activity;

    public SetPasswordPresenter(CommonalityContract2.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    /**
     * Any other type, null included, sends nothing and leaves the view as it is.
     */
    @Override
    public void load(HashMap<String, Object> hm, String type) {
        MerchantRepository merchantRepository = new MerchantRepository();
        if ("setPassword".equals(type))
            requestSetPassword(merchantRepository, hm);
    }

    private void requestSetPassword(MerchantRepository merchantRepository, HashMap<String, Object> hm) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        merchantRepository.updateLoginPassword(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(hm)), new Observer<CommonalityEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(CommonalityEntity commonalityEntity) {
                view.hideLoading();
                try {
                    // A retCode other than the two exact codes ends with loading hidden and no
                    // showResult. A null retCode throws in equals and becomes "Exception".
                    if (commonalityEntity.getRetCode().equals("SUCCESS"))
                        view.showResult(commonalityEntity, "passwordSuccess");
                    else if (commonalityEntity.getRetCode().equals("FAILED"))
                        view.showResult(commonalityEntity, "passwordFailed");
                }catch (Exception e){
                    view.showResult(commonalityEntity,"Exception");
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed call never reaches showResult. The view receives the Throwable, then
                // loading is hidden.
                view.showError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
