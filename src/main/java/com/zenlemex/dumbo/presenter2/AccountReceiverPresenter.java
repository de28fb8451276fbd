/*
 * Sends account-receiver queries and unbinding requests for the view, choosing between them by a
 * string tag passed to fetch. fetch builds a fresh MerchantRepository and hands it, with the
 * caller's parameter map, to one of two private methods. Each of those serializes the map to a
 * JSON request body, subscribes an observer, and reports the response through the view's
 * showAccountReceiver under a result tag, or through showError. The view gets a progress message
 * before each request and a hideLoading call once a response or error arrives.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.model.AccountReceiverEntity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;

/**
 * 账户收款方的逻辑处理
 */
public class AccountReceiverPresenter extends BasePresenter<AccountReceiverContract.AccountReceiverView> implements AccountReceiverContract.AccountReceiverPresenter {

    private Activity activity;

    public AccountReceiverPresenter(AccountReceiverContract.AccountReceiverView proView, Activity activity) {
        super(proView);
        this.activity = activity;
    }

    /**
     * 获取账户收款方
     *
     * @param repository 数据获取
     * @param map        参数
     */
    private void queryAccountReceiver(MerchantRepository repository, HashMap<String, Object> map) {
        // Shows the localized loading text before the request is sent; onNext and onError each
        // call hideLoading afterwards.
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.getSubAccountReceiver(
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)),
                new Observer<AccountReceiverEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base presenter's addDisposable as soon
                        // as the request subscribes.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(AccountReceiverEntity entity) {
                        view.hideLoading();
                        try {
                            // The response is classified by retCode: "SUCCESS" maps to
                            // accountReceiverSuccess and "FAILED" to accountReceiverFailed, and
                            // any other value makes no view call at all. A null entity or null
                            // retCode throws inside the try and is reported with the "Exception"
                            // tag instead.
                            if (entity.retCode.equals("SUCCESS")) {
                                view.showAccountReceiver(entity, "accountReceiverSuccess");
                            } else if (entity.retCode.equals("FAILED")) {
                                view.showAccountReceiver(entity, "accountReceiverFailed");
                            }

                        } catch (Exception e) {
                            view.showAccountReceiver(entity, "Exception");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors signalled by the repository's stream arrive here rather than in
                        // onNext, so they go to showError and no showAccountReceiver call is made.
                        view.showError(e);
                        view.hideLoading();

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    /**
     * 解绑账户
     */
    private void unbundle(MerchantRepository repository, HashMap<String, Object> map) {
        // Shows a fixed text written in the code, unlike the query, which reads a string resource.
        view.showMessage("删除中");
        repository.unbundleAccount(
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)),
                new Observer<AccountReceiverEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(AccountReceiverEntity entity) {

                        view.hideLoading();
                        try {
                            // Same classification as the query but with the unbundlingSuccess and
                            // unbundlingFailed tags. Both operations report through
                            // showAccountReceiver, so the view can tell them apart only by tag.
                            if (entity.retCode.equals("SUCCESS")) {
                                view.showAccountReceiver(entity, "unbundlingSuccess");
                            } else if (entity.retCode.equals("FAILED")) {
                                view.showAccountReceiver(entity, "unbundlingFailed");
                            }

                        } catch (Exception e) {
                            view.showAccountReceiver(entity, "Exception");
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
                }
        );
    }


    @Override
    public void fetch(HashMap<String, Object> map, String tag) {
        // A new repository is created on every call. A tag other than accountReceiver or
        // unbundling is ignored without notifying the view.
        MerchantRepository repository = new MerchantRepository();
        if ("accountReceiver".equals(tag)) {
            queryAccountReceiver(repository, map);
        } else if ("unbundling".equals(tag)) {
            unbundle(repository, map);
        }
    }
}
