/*
 * Handles SMS sending, SMS verification and user registration for a CommonalityContract view.
 * fetch creates a repository and dispatches on the tag to one of three private methods. Each of
 * these serializes the parameter map to a JSON body, calls its repository endpoint, and reports
 * through showCommonality with an operation-specific tag, or through showError. All three share
 * one view callback, so the tag is the only thing telling the view which request answered. Each
 * shows a progress text first and calls hideLoading on both response and error.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;

/**
 * 短信/注册
 */
public class MessagePresenter extends BasePresenter<CommonalityContract.CommonalityView> implements CommonalityContract.CommonalityPresenter {

    private Activity activity;

    public MessagePresenter(CommonalityContract.CommonalityView proView, Activity activity) {
        super(proView);
        this.activity = activity;
    }

    /**
     * 获取短信
     *
     * @param repository 短信源
     * @param map        短信参数
     */
    private void sendMessage(MerchantRepository repository, HashMap<String, Object> map) {
        // Uses the generic loading string; register uses a registration-specific resource instead.
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.sendSms(
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)),
                new Observer<CommonalityEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is registered with the base presenter's addDisposable
                        // as soon as the request is subscribed.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonalityEntity entity) {
                        view.hideLoading();
                        try {
                            // "SUCCESS" yields sendSuccess and "FAILED" yields sendFailed; any
                            // other retCode causes no view call. A null entity or null retCode is
                            // caught and reported as "Exception", a tag shared with the other two
                            // operations.
                            if (entity.getRetCode().equals("SUCCESS")) {
                                view.showCommonality(entity, "sendSuccess");
                            } else if (entity.getRetCode().equals("FAILED")) {
                                view.showCommonality(entity, "sendFailed");
                            }
                        } catch (Exception e) {
                            view.showCommonality(entity, "Exception");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors skip showCommonality entirely; they go to showError,
                        // followed by hideLoading.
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
     * 注册
     */
    private void register(MerchantRepository repository, HashMap<String, Object> map) {
        // Shows the registration progress string rather than the generic loading one.
        view.showMessage(BaseApplication.getInstance().getString(R.string.registration_center));
        repository.addUser(
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)),
                new Observer<CommonalityEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonalityEntity entity) {
                        view.hideLoading();
                        try {
                            // The registerSuccess and registerFailed tags follow the same retCode
                            // rules as sendMessage.
                            if (entity.getRetCode().equals("SUCCESS")) {
                                view.showCommonality(entity, "registerSuccess");
                            } else if (entity.getRetCode().equals("FAILED")) {
                                view.showCommonality(entity, "registerFailed");
                            }


                        } catch (Exception e) {
                            view.showCommonality(entity, "Exception");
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

    /**
     * 验证短信
     */
    private void checkMessage(MerchantRepository repository, HashMap<String, Object> map) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.checkMessage(
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)),
                new Observer<CommonalityEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonalityEntity entity) {
                        view.hideLoading();
                        try {
                            // checkSuccess and checkFailed are the tags the view sees for
                            // verification. As in the other two methods, an unrecognized retCode
                            // produces no call.
                            if (entity.getRetCode().equals("SUCCESS")) {
                                view.showCommonality(entity, "checkSuccess");
                            } else if (entity.getRetCode().equals("FAILED")) {
                                view.showCommonality(entity, "checkFailed");
                            }

                        } catch (Exception e) {
                            view.showCommonality(entity, "Exception");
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
        // Tags are compared case-sensitively with the constant first, so a null tag simply matches
        // nothing. A tag other than sendMessage, checkMessage or register sends no request.
        MerchantRepository repository = new MerchantRepository();
        if ("sendMessage".equals(tag)) {
            sendMessage(repository, map);
        } else if ("checkMessage".equals(tag)) {
            checkMessage(repository, map);
        } else if ("register".equals(tag)) {
            register(repository, map);
        }
    }
}
