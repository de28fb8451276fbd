/*
 * Queries and submits merchant onboarding records, reporting both through
 * IncomingPartsView.showIncomingParts with a tag that names the operation and the outcome.
 * queryIncomingParts sends "query" to the lookup call and "incoming" to the submit call, using one
 * new repository per call. Both flows show a literal wait message and post the map as JSON. They
 * hide the message on any response or error, and route errors to the base showError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.model.IncomingPartsEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 异步查询商户入件信息
 */

public class IncomingQueryPresenter extends BasePresenter<IncomingPartsContract.IncomingPartsView>implements IncomingPartsContract.IncomingPartsPresenter {

    private Activity activity;
    public IncomingQueryPresenter(IncomingPartsContract.IncomingPartsView view,Activity activity) {
        super(view);
        this.activity=activity;
    }


    /**
     * 查询入件信息
     * @param map
     */
    private void requestQuery(MerchantRepository repo,HashMap<String, Object> map){
        // Uses a literal string rather than a string resource, unlike the other presenters in this
        // package.
        view.showMessage("请稍等...");
        // Lookup call; an empty map is sent as the JSON body {}.
        repo.merchantInputBUGetMerchant(RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(map)), new Observer<IncomingPartsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(IncomingPartsEntity value) {
                view.hideLoading();

                // An exact "SUCCESS" gives "querySuccess" and "FAILED" gives "queryFailed";
                // anything else gives no callback. A null value or retCode lands in the catch as
                // "Exception".
                try {
                    if (value.getRetCode().equals("SUCCESS")){
                        view.showIncomingParts(value,"querySuccess");
                    }else if (value.getRetCode().equals("FAILED")){
                        view.showIncomingParts(value,"queryFailed");
                    }
                }catch (Exception e){
                    view.showIncomingParts(value,"Exception");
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

    /**
     * 入件请求
     * @param map
     */
    private void requestIncoming(MerchantRepository repo,HashMap<String, Object> map) {
         // The submission shows a different literal message from the lookup.
         view.showMessage("入住中...");

        repo.merchantInputBU(RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(map)), new Observer<IncomingPartsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(IncomingPartsEntity value) {
                 view.hideLoading();

                try {
                    // Tags here are "incomingSuccess" and "incomingFailed". The exception tag is
                    // the same "Exception" as the lookup's, so that tag alone does not tell the
                    // view which operation failed.
                    if (value.getRetCode().equals("SUCCESS")){
                        view.showIncomingParts(value,"incomingSuccess");
                    }else if (value.getRetCode().equals("FAILED")){
                        view.showIncomingParts(value,"incomingFailed");
                    }
                }catch (Exception e){
                    view.showIncomingParts(value,"Exception");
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

    @Override
    public void queryIncomingParts(HashMap<String, Object> map,String queryType) {
          MerchantRepository repo = new MerchantRepository();
        // An unknown or null queryType sends nothing.
        if ("query".equals(queryType)){
            requestQuery(repo,map);
        }else if ("incoming".equals(queryType)){
            requestIncoming(repo,map);
        }

    }

}
