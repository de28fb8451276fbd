/*
 * Loads prepaid card type data through MerchantRepository and reports it to a
 * PrepaidCardTypeContract.View2. load chooses between a card-type query and an apply-number
 * request by type key. Each request posts the parameter map as a JSON body and maps the response's
 * retCode to a result type passed to showCardTypes. The result types are not built from the
 * request type. For example, "prepaidCardSubPlatformData" comes back as
 * "prepaidCardTypeDataSuccess".
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.PrepaidCardTypeEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PrepaidCardDataPresenter extends BasePresenter<PrepaidCardTypeContract.View2> implements PrepaidCardTypeContract.Presenter {
    private Activity activity;

    public PrepaidCardDataPresenter(PrepaidCardTypeContract.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    /**
     * "prepaidCardSubPlatformData" runs queryPrepaidCardType and "prepaidCardApplyNumberData" runs
     * applyPrepaidCardType. Any other type, null included, sends no request.
     */
    @Override
    public void load(HashMap<String, Object> hm, String type) {
        MerchantRepository merchantRepository = new MerchantRepository();
        if ("prepaidCardSubPlatformData".equals(type))
            requestCardTypeData(merchantRepository, hm);
        else if ("prepaidCardApplyNumberData".equals(type))
            requestApplyNumberData(merchantRepository, hm);
    }

    /**
     * Calls applyPrepaidCardType with the serialized map. Its results are prefixed
     * "prepaidCardApplyNumberData", which matches its request key.
     */
    private void requestApplyNumberData(MerchantRepository merchantRepository, HashMap<String, Object> hm) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        merchantRepository.applyPrepaidCardType(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(hm)), new Observer<PrepaidCardTypeEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(PrepaidCardTypeEntity prepaidCardTypeEntity) {
                view.hideLoading();
                try {
                    // Only "SUCCESS" and "FAILED" are mapped. Any other non-null code ends with
                    // loading hidden and no showCardTypes call.
                    if (prepaidCardTypeEntity.getRetCode().equals("SUCCESS"))
                        view.showCardTypes(prepaidCardTypeEntity, "prepaidCardApplyNumberDataSuccess");
                    else if (prepaidCardTypeEntity.getRetCode().equals("FAILED"))
                        view.showCardTypes(prepaidCardTypeEntity, "prepaidCardApplyNumberDataFailed");
                }catch (Exception e){
                    // A null retCode makes equals throw. The entity is then still passed on,
                    // tagged "prepaidCardApplyNumberDataException".
                    view.showCardTypes(prepaidCardTypeEntity,"prepaidCardApplyNumberDataException");
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showError(e);
                // Transport or conversion failures skip showCardTypes and reach showError, and
                // loading is hidden afterwards.
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Calls queryPrepaidCardType for the "prepaidCardSubPlatformData" key. Its results use the
     * different prefix "prepaidCardTypeData", such as "prepaidCardTypeDataFailed".
     */
    private void requestCardTypeData(MerchantRepository merchantRepository, HashMap<String, Object> hm) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        merchantRepository.queryPrepaidCardType(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(hm)), new Observer<PrepaidCardTypeEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(PrepaidCardTypeEntity prepaidCardTypeEntity) {
                view.hideLoading();
                try {
                    // The same two-code rule applies here: unmatched codes give no callback.
                    if (prepaidCardTypeEntity.getRetCode().equals("SUCCESS"))
                        view.showCardTypes(prepaidCardTypeEntity, "prepaidCardTypeDataSuccess");
                    else if (prepaidCardTypeEntity.getRetCode().equals("FAILED"))
                        view.showCardTypes(prepaidCardTypeEntity, "prepaidCardTypeDataFailed");
                }catch (Exception e){
                    // A null retCode is reported as "prepaidCardTypeDataException", and the entity
                    // is still passed along.
                    view.showCardTypes(prepaidCardTypeEntity,"prepaidCardTypeDataException");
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
}
