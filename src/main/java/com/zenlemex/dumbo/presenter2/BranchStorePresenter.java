/*
 * Turns a request map from the view into a JSON POST through MerchantRepository and sends the
 * reply back to the view. queryBranchStore picks one of three loaders by type string. Each loader
 * shows a loading message, serializes the map with Gson and subscribes an Observer whose
 * disposable goes to the base presenter. On a reply, loading is hidden and the entity's retCode
 * picks a result tag, while a transport error goes to onBranchError. The branch store and branch
 * photo loaders report through the same callback with the same tags, so the view cannot tell their
 * replies apart by tag.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.model.BranchStoreEntity;
import com.zenlemex.dumbo.model.OpeningMerchantsEntity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BranchStorePresenter extends BasePresenter<BranchStoreContract.View2> implements BranchStoreContract.Presenter {

    public BranchStorePresenter(BranchStoreContract.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    private Activity activity;

    @Override
    public void queryBranchStore(HashMap<String,Object> map, String type) {
        // A fresh repository instance is built for every call, so no instance is shared between
        // requests.
        MerchantRepository repository =new MerchantRepository();

        if ("branchStore".equals(type)) {
            loadBranchStore(repository,map);
        }else if ("branchPhoto".equals(type)) {
            loadBranchPhoto(repository, map);
        }else if ("openingPhoto".equals(type)) {
            loadOpeningPhoto(repository, map);
        }
    }

    private void loadOpeningPhoto(MerchantRepository repository, HashMap<String, Object> map) {
        // Shown before subscribing; onNext and onError each hide it, but onComplete does not.
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        // The map is sent as a JSON object body, e.g. a map holding "merchantCode" → "A1" is sent
        // as {"merchantCode":"A1"}. Key order follows HashMap iteration, not insertion order.
        repository.saveOrUpdatePhoto(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)), new Observer<OpeningMerchantsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // No reference to the subscription is kept here, so the base presenter's
                // addDisposable is the only way it can later be disposed.
                addDisposable(d);
            }

            @Override
            public void onNext(OpeningMerchantsEntity entity) {
                view.hideLoading();
                try {
                    // Only the exact strings SUCCESS and FAILED produce a callback; any other
                    // retCode leaves loading hidden with no result. A null entity or null retCode
                    // throws here and is reported under the Exception tag, possibly with a null
                    // entity.
                    if (entity.getRetCode().equals("SUCCESS")){
                        view.onOpeningPhotoLoaded(entity,"openingPhotoSuccess");
                    }else if (entity.getRetCode().equals("FAILED")){
                        view.onOpeningPhotoLoaded(entity,"openingPhotoFailed");
                    }

                }catch (Exception e){
                    // This also runs when the view's own callback above throws, so the view can
                    // get the same entity twice: first with a success or failed tag, then with
                    // Exception.
                    view.onOpeningPhotoLoaded(entity,"Exception");
                }

            }

            @Override
            public void onError(Throwable e) {
                // The error callback runs before hideLoading, so the view handles the error while
                // the loading message is still showing.
                view.onBranchError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void loadBranchPhoto(MerchantRepository repository, HashMap<String, Object> map) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        // Same flow as the opening photo loader, but it posts through addStorePhoto and reports
        // through onBranchStoreLoaded using the branchStoreSuccess and branchStoreFailed tags.
        repository.addStorePhoto(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)), new Observer<BranchStoreEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BranchStoreEntity entity) {
                view.hideLoading();
                try {
                    if (entity.getRetCode().equals("SUCCESS")){
                        view.onBranchStoreLoaded(entity,"branchStoreSuccess");
                    }else if (entity.getRetCode().equals("FAILED")){
                        view.onBranchStoreLoaded(entity,"branchStoreFailed");
                    }

                }catch (Exception e){
                    view.onBranchStoreLoaded(entity,"Exception");
                }

            }

            @Override
            public void onError(Throwable e) {
                view.onBranchError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Calls addGetStore and reports through onBranchStoreLoaded with "branchStore" tags.
     */
    private void loadBranchStore(MerchantRepository repository, HashMap<String, Object> map) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        // Only the repository method differs from the branch photo loader; the reply handling,
        // including the tags, is identical.
        repository.addGetStore(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)), new Observer<BranchStoreEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BranchStoreEntity entity) {
                view.hideLoading();
                try {
                    if (entity.getRetCode().equals("SUCCESS")){
                        view.onBranchStoreLoaded(entity,"branchStoreSuccess");
                    }else if (entity.getRetCode().equals("FAILED")){
                        view.onBranchStoreLoaded(entity,"branchStoreFailed");
                    }

                }catch (Exception e){
                    view.onBranchStoreLoaded(entity,"Exception");
                }

            }

            @Override
            public void onError(Throwable e) {
                view.onBranchError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
