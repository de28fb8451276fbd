/*
 * Serves two requests for one view: a store list and a merchant code lookup. queryStore picks the
 * loader by type string. Both post the map as JSON through MerchantRepository and register the
 * subscription with the base presenter. Replies are tagged from retCode, and transport errors from
 * either request go to onStoreError. Only the store list loader shows and hides a loading message.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.model.ByMerchantCodeEntity;
import com.zenlemex.dumbo.model.StoreListEntity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StorePresenter extends BasePresenter<StoreContract.View2> implements StoreContract.Presenter {

    public StorePresenter(StoreContract.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    private Activity activity;

    @Override
    public void queryStore(HashMap<String,Object> map,String type) {
        MerchantRepository repository =new MerchantRepository();

        if ("store".equals(type)) {
            loadStore(repository,map);
        }else if ("byMerchant".equals(type)){
            loadByMerchantCode(repository,map);
        }
    }

    private void loadByMerchantCode(MerchantRepository repository, HashMap<String, Object> map) {
        // No loading message is shown or hidden for this request, so the view's loading state is
        // left unchanged by it.
        repository.getByMerchantCode(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)), new Observer<ByMerchantCodeEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ByMerchantCodeEntity entity) {
                // A null entity or retCode throws here and is reported with the
                // merchantCodeException tag; other retCodes give no callback.
                try {

                    if (entity.getRetCode().equals("SUCCESS")){
                        view.onMerchantCodeLoaded(entity,"merchantCodeSuccess");
                    }else if (entity.getRetCode().equals("FAILED")){
                        view.onMerchantCodeLoaded(entity,"merchantCodeFailed");
                    }

                }catch (Exception e){
                    // Also runs when onMerchantCodeLoaded itself throws, so the view can receive
                    // the entity twice.
                    view.onMerchantCodeLoaded(entity,"merchantCodeException");
                }

            }

            @Override
            public void onError(Throwable e) {
                // This error does not hide loading, which is consistent with no loading being
                // shown for this request.
                view.onStoreError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void loadStore(MerchantRepository repository,HashMap<String, Object> map) {
        // Uses the lode string resource for the loading message, which both onNext and onError
        // later hide.
        view.showMessage(BaseApplication.getInstance().getString(R.string.lode));
        repository.getStoreList(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)), new Observer<StoreListEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(StoreListEntity entity) {
                view.hideLoading();
                try {

                    // Tags are storeSuccess and storeFailed. Any other retCode hides loading
                    // without a callback, and a null entity or retCode is reported under
                    // Exception.
                    if (entity.getRetCode().equals("SUCCESS")){
                        view.onStoreLoaded(entity,"storeSuccess");
                    }else if (entity.getRetCode().equals("FAILED")){
                        view.onStoreLoaded(entity,"storeFailed");
                    }

                }catch (Exception e){
                    view.onStoreLoaded(entity,"Exception");
                }

            }

            @Override
            public void onError(Throwable e) {
                view.onStoreError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
