/*
 * Queries the settlement bank card list and passes the result to a CardListContractView.
 * requestCardList accepts only the "cardQuery" type. queryCardList then shows a loading message,
 * posts the map as a JSON body, and routes the response by retCode into the "cardQuerySuccess",
 * "cardQueryFailed" or "Exception" tags. Stream errors go to showCardListError rather than the
 * base showError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.CardListEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 异步查询卡列表
 */

public class CardQueryPresenter extends BasePresenter<CardListContract.CardListContractView> implements CardListContract.CardListContractPresenter {

    private Activity activity;

    public CardQueryPresenter(CardListContract.CardListContractView view,Activity activity) {
        super(view);
        this.activity=activity;
    }

    /**
     * 查询卡列表
     * @param map
     */
    private void queryCardList(MerchantRepository repository,HashMap<String, Object> map) {
        // The loading message from R.string.loading is hidden again in both onNext and onError.
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.getSettlementBankList(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)), new Observer<CardListEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(CardListEntity value) {
                view.hideLoading();
                // Any retCode other than an exact "SUCCESS" or "FAILED" produces no callback. A
                // null value or retCode throws inside the try and yields the "Exception" tag.
                try {
                    if (value.getRetCode().equals("SUCCESS")) {
                        view.showCardList(value, "cardQuerySuccess");
                    } else if (value.getRetCode().equals("FAILED")) {
                        view.showCardList(value, "cardQueryFailed");
                    }
                }catch (Exception e){
                    view.showCardList(value,"Exception");
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showCardListError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestCardList(HashMap<String, Object> map,String queryType) {
        MerchantRepository repository = new MerchantRepository();
        // Any other queryType, including null, is ignored and no request is sent.
        if ("cardQuery".equals(queryType)){
            queryCardList(repository,map);
        }
    }
}
