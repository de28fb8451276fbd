/*
 * Fetches gathering code data for the view. queryGatheringCode accepts only the type
 * "gatheringCode". It shows a loading message, posts the map as JSON through getQrcodeTokenUser
 * and registers the subscription with the base presenter. The reply's retCode picks the tag passed
 * to onGatheringCodeLoaded, and transport errors go to onGatheringCodeError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.model.GatheringCodeEntity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GatheringCodePresenter extends BasePresenter<GatheringCodeContract.View2> implements GatheringCodeContract.Presenter {

    public GatheringCodePresenter(GatheringCodeContract.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    private Activity activity;

    @Override
    public void queryGatheringCode(HashMap<String,Object> map, String type) {
        MerchantRepository repository =new MerchantRepository();

        if ("gatheringCode".equals(type)) {
            loadGatheringCode(repository,map);
        }
    }

    private void loadGatheringCode(MerchantRepository repository,HashMap<String, Object> map) {
        // Uses the lode string resource for the message, unlike the loaders that use loading.
        view.showMessage(BaseApplication.getInstance().getString(R.string.lode));
        repository.getQrcodeTokenUser(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)), new Observer<GatheringCodeEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(GatheringCodeEntity entity) {
                view.hideLoading();
                try {
                    // Tags are gatheringSuccess for SUCCESS and gatheringFailed for FAILED. Other
                    // retCodes produce no callback, and a null entity or retCode is reported under
                    // Exception.
                    if (entity.getRetCode().equals("SUCCESS")){
                        view.onGatheringCodeLoaded(entity,"gatheringSuccess");
                    }else if (entity.getRetCode().equals("FAILED")){
                        view.onGatheringCodeLoaded(entity,"gatheringFailed");
                    }

                }catch (Exception e){
                    view.onGatheringCodeLoaded(entity,"Exception");
                }

            }

            @Override
            public void onError(Throwable e) {
                // The error callback fires before the loading message is hidden.
                view.onGatheringCodeError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
