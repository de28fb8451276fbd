/*
 * Looks up merchant information by merchant code. requestByMerchant checks the request name, turns
 * the map into a JSON body and sends it through MerchantRepository. An anonymous Observer then
 * maps the reply's retCode to a tag string for the view, and transport errors go to showError
 * instead. No loading message is shown for this lookup.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.model.ByMerchantCodeEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;

public class ByMerchantPresenterImpl extends BasePresenter<ByMerchantContract.ByMerchantView> implements ByMerchantContract.ByMerchantPresenter {
    private Activity activity;

    public ByMerchantPresenterImpl(ByMerchantContract.ByMerchantView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void requestByMerchant(HashMap<String, Object> map, String queryType) {
        MerchantRepository repository = new MerchantRepository();
        // Only the exact name byMerchant sends a request; any other name, including null, returns
        // without calling the view.
        if ("byMerchant".equals(queryType)) {
            queryByMerchant(repository, map);
        }
    }

    /**
     * 通过商户号查询商户信息
     */
    private void queryByMerchant(MerchantRepository repository, HashMap<String, Object> map) {
        // Gson turns the HashMap into a JSON object whose field names are the map keys, so a map
        // holding "a" mapped to 1 is sent as {"a":1} with an application/json media type.
        repository.getByMerchantCode(RequestBody.create(
                MediaType.parse("application/json"),
                new Gson().toJson(map)),
                new Observer<ByMerchantCodeEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription goes to BasePresenter through addDisposable rather than
                        // being kept in this class.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(ByMerchantCodeEntity entity) {
                        try {
                            // SUCCESS and FAILED each get their own tag; any other retCode matches
                            // neither branch and no view method is called.
                            if (entity.getRetCode().equals("SUCCESS")) {
                                view.showByMerchantCode(entity, "merchantCodeSuccess");//商户查询成功
                            } else if (entity.getRetCode().equals("FAILED")) {
                                view.showByMerchantCode(entity, "merchantCodeFailed");
                            }
                        } catch (Exception e) {
                            view.showByMerchantCode(entity, "merchantCodeException");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showError(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
