/*
 * Sends a fee bill request when load is called with the tag "feeBill". The field map is serialized
 * to JSON and passed to MerchantRepository.getFeeBill. The reply goes to showFeeBill, tagged
 * feeBillSuccess, feeBillFailed or "Exception" according to its retCode, while stream errors go to
 * showError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.FeeBillEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class FeeBillPresenter extends BasePresenter<FeeBillContract.FeeBillView> implements FeeBillContract.FeeBillRequester {
    private Activity activity;

    public FeeBillPresenter(FeeBillContract.FeeBillView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void load(HashMap<String, Object> hashMap, String tag) {
        // A new repository is built on every call, even for a tag that is then ignored; only
        // "feeBill" triggers a request.
        MerchantRepository repository = new MerchantRepository();
        if ("feeBill".equals(tag)) {
            fetchFeeBill(repository, hashMap);
        }
    }


    private void fetchFeeBill(MerchantRepository repository, HashMap<String, Object> hashMap) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(hashMap));

        repository.getFeeBill(body, new Observer<FeeBillEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(FeeBillEntity entity) {
                // hideLoading comes first, so it runs on every reply; a retCode other than
                // "SUCCESS" or "FAILED" then produces no showFeeBill call.
                view.hideLoading();
                try {
                    if (entity.getRetCode().equals("SUCCESS")) {
                        view.showFeeBill(entity, "feeBillSuccess");
                    } else if (entity.getRetCode().equals("FAILED")) {
                        view.showFeeBill(entity, "feeBillFailed");
                    }
                } catch (Exception e) {
                    view.showFeeBill(entity, "Exception");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stream errors skip showFeeBill entirely and go to showError with the Throwable.
                view.showError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
