/*
 * Runs one of three merchant requests, picked by a type string, and reports each reply to the bill
 * view with a tag built from the request name and its outcome. fetch maps "bill", "byMerchant" and
 * "DimensionList" to a loader. Each loader serializes the map to JSON, posts it through a fresh
 * MerchantRepository and subscribes an Observer whose onNext reads retCode. Only the bill request
 * shows and hides a loading message; the other two report without touching it. Failures of the
 * call itself go to showError instead of a tagged callback.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.model.ByMerchantCodeEntity;
import com.zenlemex.dumbo.model.DealflowEntity;
import com.zenlemex.dumbo.model.DimensionListBeans;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Presenter for the bill, merchant-code and dimension-list requests. Each one sends the map as
 * JSON and reports to the view with a tag for the outcome.
 */
public class BillPresenterImpl extends BasePresenter<BillContract.BillView> implements BillContract.BillPresenter {

    private Activity activity;

    public BillPresenterImpl(BillContract.BillView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void fetch(HashMap<String, Object> params, String type) {
        // Type matching is exact and case-sensitive, so "dimensionList" or a null type runs
        // nothing.
        MerchantRepository merchantRepository = new MerchantRepository();
        if ("bill".equals(type)) {
            loadBill(merchantRepository, params);
        } else if ("byMerchant".equals(type)) {
            loadMerchantCode(merchantRepository, params);
        } else if ("DimensionList".equals(type)) {
            loadDimensionList(merchantRepository, params);
        }


    }

    private void loadBill(MerchantRepository merchantRepository, HashMap<String, Object> params) {

        // The loading text is hidden in onNext before the tag is chosen, and in onError after the
        // error is shown, so either end of the request clears it.
        view.showMessage(BaseApplication.getInstance().getString(R.string.lode));
        String jsonObject = new Gson().toJson(params);
        merchantRepository.queryGroupOrderList(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject), new Observer<DealflowEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe runs before any result, so the subscription is handed to the base
                // presenter's addDisposable before onNext or onError can fire.
                addDisposable(d);
            }

            @Override
            public void onNext(DealflowEntity dealflowEntity) {
                view.hideLoading();

                try {
                    // With retCode "SUCCESS" the view gets "billSuccess", with "FAILED" it gets
                    // "billFailed", and with any other value it gets nothing. If retCode is null,
                    // or showBill throws, the catch sends the entity tagged "Exception", a second
                    // call if showBill had already run.
                    if (dealflowEntity.getRetCode().equals("SUCCESS")) {
                        view.showBill(dealflowEntity, "billSuccess");
                    } else if (dealflowEntity.getRetCode().equals("FAILED")) {
                        view.showBill(dealflowEntity, "billFailed");
                    }
                } catch (Exception e) {
                    view.showBill(dealflowEntity, "Exception");

                }


            }

            @Override
            public void onError(Throwable e) {
                // Transport and parse errors skip the tag path and go to showError.
                view.showError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Unlike loadBill, this request shows no loading message first, and its onError does not call
     * hideLoading.
     */
    private void loadMerchantCode(MerchantRepository merchantRepository, HashMap<String, Object> params) {
        String jsonObject = new Gson().toJson(params);
        merchantRepository.getByMerchantCode(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject), new Observer<ByMerchantCodeEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ByMerchantCodeEntity byMerchantCodeEntity) {
                try {
                    if (byMerchantCodeEntity.getRetCode().equals("SUCCESS")) {
                        view.showMerchantCode(byMerchantCodeEntity, "merchantCodeSuccess");
                    } else if (byMerchantCodeEntity.getRetCode().equals("FAILED")) {
                        view.showMerchantCode(byMerchantCodeEntity, "merchantCodeFailed");
                    }
                } catch (Exception e) {
                    // The catch here uses the prefixed tag "merchantCodeException", not the bare
                    // "Exception" used by loadBill.
                    view.showMerchantCode(byMerchantCodeEntity, "merchantCodeException");

                }
            }

            @Override
            public void onError(Throwable e) {
                view.showError(e);
            }

            @Override
            public void onComplete() {

            }
        });


    }

    private void loadDimensionList(MerchantRepository merchantRepository, HashMap<String, Object> params) {
        String jsonObject = new Gson().toJson(params);
        // The getChildOrder request answers with DimensionListBeans, which the view receives under
        // tags prefixed "dimensionList". As with the merchant-code request, there is no loading
        // message.
        merchantRepository.getChildOrder(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject), new Observer<DimensionListBeans>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(DimensionListBeans dimensionListBeans) {

                try {
                    if (dimensionListBeans.getRetCode().equals("SUCCESS")) {
                        view.showDimensionList(dimensionListBeans, "dimensionListSuccess");
                    } else if (dimensionListBeans.getRetCode().equals("FAILED")) {
                        view.showDimensionList(dimensionListBeans, "dimensionListFailed");
                    }
                } catch (Exception e) {
                    view.showDimensionList(dimensionListBeans, "dimensionListException");
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
