/*
 * Serves two requests for one view: an MCC-based lookup and a qualification save.
 * queryMccQualification picks the loader by type string. Each loader shows a loading message,
 * posts the map as JSON and registers the subscription with the base presenter. Replies go to
 * onMccLoaded or onQualificationLoaded with a tag chosen from retCode, and transport errors from
 * either request go to onMccError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.model.MccEntity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MccQualificationPresenter extends BasePresenter<MccQualificationContract.View2> implements MccQualificationContract.Presenter {

    public MccQualificationPresenter(MccQualificationContract.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    private Activity activity;

    @Override
    public void queryMccQualification(HashMap<String,Object> map, String type) {
        MerchantRepository repository =new MerchantRepository();

        if ("qualification".equals(type)) {
            loadQualification(repository,map);
        }else if ("mcc".equals(type)) {
            loadMcc(repository,map);
        }
    }

    private void loadMcc(MerchantRepository repository, HashMap<String, Object> map) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        // The map is posted to getSpecialInformationByMccAndMerchantCode as a JSON object body
        // built by Gson.
        repository.getSpecialInformationByMccAndMerchantCode(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)), new Observer<MccEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(MccEntity entity) {
                view.hideLoading();
                try {
                    // Tags are mccSuccess and mccFailed. Any other retCode gives no callback, and
                    // a null entity or retCode is reported under Exception.
                    if (entity.getRetCode().equals("SUCCESS")){
                        view.onMccLoaded(entity,"mccSuccess");
                    }else if (entity.getRetCode().equals("FAILED")){
                        view.onMccLoaded(entity,"mccFailed");
                    }

                }catch (Exception e){
                    view.onMccLoaded(entity,"Exception");
                }

            }

            @Override
            public void onError(Throwable e) {
                view.onMccError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void loadQualification(MerchantRepository repository, HashMap<String, Object> map) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        // Posts through saveOrUpdateMerchantZZ and expects a CommonalityEntity, whose retCode
        // chooses qualificationSuccess or qualificationFailed.
        repository.saveOrUpdateMerchantZZ(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)), new Observer<CommonalityEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(CommonalityEntity entity) {
                view.hideLoading();
                try {
                    if (entity.getRetCode().equals("SUCCESS")){
                        view.onQualificationLoaded(entity,"qualificationSuccess");
                    }else if (entity.getRetCode().equals("FAILED")){
                        view.onQualificationLoaded(entity,"qualificationFailed");
                    }

                }catch (Exception e){
                    view.onQualificationLoaded(entity,"Exception");
                }

            }

            @Override
            public void onError(Throwable e) {
                // Shares onMccError with the MCC lookup and calls it before hiding the loading
                // message.
                view.onMccError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
