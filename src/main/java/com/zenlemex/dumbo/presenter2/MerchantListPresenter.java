/*
 * Fetches the signed-merchant list. For the tag "list", load serializes the field map to JSON and
 * calls getAllSignMerchant. It then reports the reply to showMerchantList, tagged listSuccess,
 * listFailed or listException according to retCode, or passes the error to showError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.MerchantListEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class MerchantListPresenter extends BasePresenter<MerchantListContract.MerchantListView> implements MerchantListContract.MerchantListRequester {
    private Activity activity;

    public MerchantListPresenter(MerchantListContract.MerchantListView view, Activity activity) {
        super(view);
        this.activity = activity;
    }


    @Override
    public void load(HashMap<String, Object> hashMap, String tag) {
        // Unlike the other presenters here, the message is shown in load before the tag check
        // rather than inside the fetch method, so it is shown for every tag.
        view.showMessage(BaseApplication.getInstance().getString(R.string.lode));
        MerchantRepository repository = new MerchantRepository();
        if ("list".equals(tag)) {
            fetchMerchantList(repository, hashMap);
        }
    }

    /**
     * 商户列表
     */
    private void fetchMerchantList(MerchantRepository repository, HashMap<String, Object> hashMap) {
        // Gson turns the map into the JSON body; keys and values are sent as given, and an empty
        // map yields {}.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(hashMap));
        repository.getAllSignMerchant(body, new Observer<MerchantListEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(MerchantListEntity entity) {
                // hideLoading comes before the dispatch, so it runs on every reply; a retCode
                // other than "SUCCESS" or "FAILED" leaves showMerchantList uncalled.
                view.hideLoading();
                try {
                    if (entity.getRetCode().equals("SUCCESS")) {
                        view.showMerchantList(entity, "listSuccess");
                    } else if (entity.getRetCode().equals("FAILED")) {
                        view.showMerchantList(entity, "listFailed");
                    }
                } catch (Exception e) {
                    view.showMerchantList(entity, "listException");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any stream error goes to showError, and the list view receives no
                // showMerchantList call for that request.
                view.showError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
