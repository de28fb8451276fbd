/*
 * Fetches dimension details for the view. load accepts only the SplitAccountAll tag, and
 * fetchDimensionDetails posts the parameter map as JSON to the repository's getMultipleChildOrder
 * and forwards the bean to showDimensionDetails with a result tag. Unlike the other presenters
 * here, it shows no progress message and never calls hideLoading, so any indicator is left to the
 * view.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.model.DimensionDetailsReceiverBean;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;

/**
 * 维度明细的逻辑处理
 */
public class DimensionDetailsPresenter extends BasePresenter<DimensionDetailsContract.View2> implements DimensionDetailsContract.Presenter {

    private Activity activity;

    public DimensionDetailsPresenter(DimensionDetailsContract.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    /**
     * 获取维度明细
     *
     * @param repository 数据获取
     * @param map        请求参数
     */
    private void fetchDimensionDetails(MerchantRepository repository, HashMap<String, Object> map) {
        repository.getMultipleChildOrder(
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)),
                new Observer<DimensionDetailsReceiverBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(DimensionDetailsReceiverBean bean) {

                        try {
                            // "SUCCESS" maps to dimensionDetailsReceiverBeanSuccess and "FAILED"
                            // to dimensionDetailsReceiverBeanFailed; other codes make no call. A
                            // null bean or null retCode is reported as
                            // dimensionDetailsReceiverBeanException, the only exception tag in
                            // these presenters that carries a prefix.
                            if (bean.getRetCode().equals("SUCCESS")) {
                                view.showDimensionDetails(bean, "dimensionDetailsReceiverBeanSuccess");
                            } else if (bean.getRetCode().equals("FAILED")) {
                                view.showDimensionDetails(bean, "dimensionDetailsReceiverBeanFailed");
                            }

                        } catch (Exception e) {
                            view.showDimensionDetails(bean, "dimensionDetailsReceiverBeanException");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go straight to showError, with no loading call either before or
                        // after.
                        view.showError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );

    }

    @Override
    public void load(HashMap<String, Object> map, String tag) {
        MerchantRepository repository = new MerchantRepository();
        if ("SplitAccountAll".equals(tag)) {
            fetchDimensionDetails(repository, map);
        }
    }
}
