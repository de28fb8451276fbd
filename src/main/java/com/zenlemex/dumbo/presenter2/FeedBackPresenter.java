/*
 * Submits or queries feedback through MerchantRepository and reports the outcome to a
 * FeedBackContract.View2. dispatch picks the request by type key. Each request shows a loading
 * message, posts the parameter map as a JSON body and maps the response's retCode to a result
 * type. Both requests answer through the single showResult callback, so the type string is what
 * separates them.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.FeedBackEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View2> implements FeedBackContract.Presenter {
    private Activity activity;

    public FeedBackPresenter(FeedBackContract.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    /**
     * "feedBackSubmit" goes to saveOrUpdateOpinion and "feedBackQuery" goes to getOpinionAll. Any
     * other type, null included, sends nothing.
     */
    @Override
    public void dispatch(HashMap<String, Object> hm, String type) {
        MerchantRepository merchantRepository = new MerchantRepository();
        if ("feedBackSubmit".equals(type))
            requestFeedBackSubmit(merchantRepository, hm);
        else if ("feedBackQuery".equals(type))
            requestFeedBackQuery(merchantRepository, hm);
    }

    /**
     * A successful query yields "querySuccess" and a failed one "queryFailed". These differ from
     * the submit types, so one view can handle both.
     */
    private void requestFeedBackQuery(MerchantRepository merchantRepository, HashMap<String, Object> hm) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        merchantRepository.getOpinionAll(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(hm)), new Observer<FeedBackEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(FeedBackEntity feedBackEntity) {
                view.hideLoading();
                try {
                    // Codes other than "SUCCESS" and "FAILED" produce no showResult after loading
                    // is hidden. A null retCode makes equals throw and is reported as "Exception".
                    if (feedBackEntity.getRetCode().equals("SUCCESS"))
                        view.showResult(feedBackEntity, "querySuccess");
                    else if (feedBackEntity.getRetCode().equals("FAILED"))
                        view.showResult(feedBackEntity, "queryFailed");
                }catch (Exception e){
                    // Submit uses the same "Exception" type, so this case cannot be traced back to
                    // the query from the type alone.
                    view.showResult(feedBackEntity,"Exception");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors go to showError before loading is hidden and never pass through
                // showResult.
                view.showError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Submits feedback with the same JSON-body flow. The results are "submitSuccess",
     * "submitFailed" or "Exception".
     */
    private void requestFeedBackSubmit(MerchantRepository merchantRepository, HashMap<String, Object> hm) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        merchantRepository.saveOrUpdateOpinion(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(hm)), new Observer<FeedBackEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(FeedBackEntity feedBackEntity) {
                view.hideLoading();
                try {
                    // The same retCode rules apply as in the query: only the exact two codes reach
                    // the view, and a null code falls into the catch.
                    if (feedBackEntity.getRetCode().equals("SUCCESS"))
                        view.showResult(feedBackEntity, "submitSuccess");
                    else if (feedBackEntity.getRetCode().equals("FAILED"))
                        view.showResult(feedBackEntity, "submitFailed");
                }catch (Exception e){
                    view.showResult(feedBackEntity,"Exception");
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
