/*
 * Queries prepaid card records and reports them through
 * PrepaidCardRecordContract.View2.showRecords. load acts only for "prepaidCardRecord". It
 * serializes the map with Gson into a JSON body, calls queryPrepaidCardRecord, and turns the
 * response's retCode into "prepaidCardRecordSuccess", "prepaidCardRecordFailed" or
 * "prepaidCardRecordException". Transport failures go to showError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.PrepaidCardRecordEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PrepaidCardRecordPresenter extends BasePresenter<PrepaidCardRecordContract.View2> implements PrepaidCardRecordContract.Presenter {
    private Activity activity;

    public PrepaidCardRecordPresenter(PrepaidCardRecordContract.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    /**
     * Any type other than "prepaidCardRecord", null included, starts no request.
     */
    @Override
    public void load(HashMap<String, Object> hm, String type) {
        MerchantRepository merchantRepository = new MerchantRepository();
        if ("prepaidCardRecord".equals(type))
            requestPrepaidCardRecord(merchantRepository, hm);
    }

    private void requestPrepaidCardRecord(MerchantRepository merchantRepository, HashMap<String, Object> hm) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        merchantRepository.queryPrepaidCardRecord(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(hm)), new Observer<PrepaidCardRecordEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(PrepaidCardRecordEntity entity) {
                view.hideLoading();
                try {
                    // Only the exact codes "SUCCESS" and "FAILED" are reported. A null retCode
                    // makes equals throw and is reported through the catch as the exception type.
                    if (entity.getRetCode().equals("SUCCESS"))
                        view.showRecords(entity, "prepaidCardRecordSuccess");
                    else if (entity.getRetCode().equals("FAILED"))
                        view.showRecords(entity, "prepaidCardRecordFailed");
                }catch (Exception e){
                    view.showRecords(entity,"prepaidCardRecordException");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors reach showError before loading is hidden, and showRecords is not called.
                view.showError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
