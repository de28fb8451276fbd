/*
 * Requests a share URL through MerchantRepository.generateUrl and reports to a
 * ShareContract.View2. dispatch acts only for the type "share". It shows the R.string.lode
 * message, posts the parameter map as a JSON body and maps the response's retCode to
 * "shareSuccess", "shareFailed" or "Exception" for showResult. Transport failures go to showError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.ShareEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SharePresenter extends BasePresenter<ShareContract.View2> implements ShareContract.Presenter {
    private Activity activity;

    public SharePresenter(ShareContract.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    /**
     * Matching is exact, so any type other than "share", null included, sends no request.
     */
    @Override
    public void dispatch(HashMap<String, Object> hm, String type) {
        MerchantRepository merchantRepository = new MerchantRepository();
        if ("share".equals(type))
            requestShare(merchantRepository, hm);
    }

    private void requestShare(MerchantRepository merchantRepository, HashMap<String, Object> hm) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.lode));
        merchantRepository.generateUrl(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(hm)), new Observer<ShareEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ShareEntity shareEntity) {
                view.hideLoading();
                try {
                    // Only "SUCCESS" and "FAILED" reach the view. Other codes leave loading hidden
                    // with no callback, and a null code is caught and reported as "Exception".
                    if (shareEntity.getRetCode().equals("SUCCESS"))
                        view.showResult(shareEntity, "shareSuccess");
                    else if (shareEntity.getRetCode().equals("FAILED"))
                        view.showResult(shareEntity, "shareFailed");
                }catch (Exception e){
                    view.showResult(shareEntity,"Exception");
                }
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable reaches the view before loading is hidden, and showResult is
                // skipped.
                view.showError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
