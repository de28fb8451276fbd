/*
 * Drives the home and start-up requests for one view. requestInitialization picks one of seven
 * private methods by request name. Each method serializes the map into a JSON body, calls one
 * MerchantRepository endpoint and subscribes an anonymous Observer, which registers its
 * subscription through addDisposable, turns the reply's retCode into a tag string for the view and
 * sends transport errors to showError. Home, assets, update-flag, login-time and relation replies
 * all arrive as InitializationEntity through showInitialization, so the view can tell them apart
 * only by tag. Version, update-flag, login-time and relation show a loading message first and hide
 * it in onNext and onError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.ByMerchantCodeEntity;
import com.zenlemex.dumbo.model.InitializationEntity;
import com.zenlemex.dumbo.model.VersionEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;

public class InitializationPresenterImpl extends BasePresenter<InitializationContract.InitializationView> implements InitializationContract.InitializationPresenter {
    private Activity activity;

    public InitializationPresenterImpl(InitializationContract.InitializationView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void requestInitialization(HashMap<String, Object> map, String requestName) {
        // A new MerchantRepository is made on every call and handed to the query method that the
        // name selects.
        MerchantRepository repository = new MerchantRepository();
        // Names are matched exactly and case-sensitively; "Home" or null matches no branch, so no
        // request is sent and the view is never called. Each call subscribes its own observer, so
        // two requests started in a row both report back, each with its own tag.
        if ("home".equals(requestName)) {
            queryHome(repository, map);
        } else if ("version".equals(requestName)) {
            queryVersion(repository, map);
        } else if ("byMerchant".equals(requestName)) {
            queryByMerchant(repository, map);
        } else if ("updateFlag".equals(requestName)) {
            updateFlag(repository, map);
        } else if ("loginTime".equals(requestName)) {
            queryLoginTime(repository, map);
        }else if ("assets".equals(requestName)) {
            queryAssets(repository, map);
        }else if ("relation".equals(requestName)){
            queryRelation(repository,map);
        }
    }

    /**
     * Fetches the homepage data without a loading message. SUCCESS gives homeSuccess and FAILED
     * gives homeFailed; a retCode that makes the check throw, such as null, gives homeException.
     */
    private void queryHome(MerchantRepository repository, HashMap<String, Object> map) {
        // The map is sent as a JSON object body; a map holding "a" mapped to 1 becomes {"a":1}.
        repository.getHomepage(RequestBody.create(
                MediaType.parse("application/json"),
                new Gson().toJson(map)),
                new Observer<InitializationEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(InitializationEntity initializationEntity) {
                        try {
                            if (initializationEntity.getRetCode().equals("SUCCESS")) {
                                view.showInitialization(initializationEntity, "homeSuccess");//首页查询成功
                            } else if (initializationEntity.getRetCode().equals("FAILED")) {
                                view.showInitialization(initializationEntity, "homeFailed");
                            }
                        } catch (Exception e) {
                            view.showInitialization(initializationEntity, "homeException");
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

    /**
     * Follows the same flow as queryHome against the account-total endpoint, using the assets tag
     * prefix and no loading message. The view receives it through the same showInitialization
     * callback as the home reply.
     */
    private void queryAssets(MerchantRepository repository, HashMap<String, Object> map) {
        repository.totalAccountAssets(RequestBody.create(
                MediaType.parse("application/json"),
                new Gson().toJson(map)),
                new Observer<InitializationEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(InitializationEntity initializationEntity) {
                        try {
                            if (initializationEntity.getRetCode().equals("SUCCESS")) {
                                view.showInitialization(initializationEntity, "assetsSuccess");//查询成功
                            } else if (initializationEntity.getRetCode().equals("FAILED")) {
                                view.showInitialization(initializationEntity, "assetsFailed");
                            }
                        } catch (Exception e) {
                            view.showInitialization(initializationEntity, "assetsException");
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

    /**
     * Unlike the home and assets queries, this one shows the loading message before sending;
     * onNext and onError each hide it again.
     */
    private void queryVersion(MerchantRepository repository, HashMap<String, Object> map) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.getAppVersion(RequestBody.create(
                MediaType.parse("application/json"),
                new Gson().toJson(map)),
                new Observer<VersionEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(VersionEntity entity) {
                        // Loading is hidden before the retCode checks, so it is cleared even when
                        // the check throws or neither branch matches.
                        view.hideLoading();
                        try {
                            if (entity.getRetCode().equals("SUCCESS")) {
                                view.showVersion(entity, "versionSuccess");
                            } else if (entity.getRetCode().equals("FAILED")) {
                                view.showVersion(entity, "versionFailed");
                            }
                        } catch (Exception e) {
                            // The exception tag here is the bare string Exception, which
                            // updateFlag and queryLoginTime also use, unlike the prefixed tags of
                            // the home, assets, merchant and relation queries.
                            view.showVersion(entity, "Exception");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On error, showError comes before hideLoading, which is the reverse of
                        // the order on the success path.
                        view.showError(throwable);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 通过商户号查询商户信息
     */
    private void queryByMerchant(MerchantRepository repository, HashMap<String, Object> map) {
        // The same merchant-code lookup as in ByMerchantPresenterImpl, reported through this
        // view's showByMerchantCode with the merchantCode tags and no loading message.
        repository.getByMerchantCode(RequestBody.create(
                MediaType.parse("application/json"),
                new Gson().toJson(map)),
                new Observer<ByMerchantCodeEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(ByMerchantCodeEntity byMerchantCodeEntity) {
                        try {
                            if (byMerchantCodeEntity.getRetCode().equals("SUCCESS")) {
                                view.showByMerchantCode(byMerchantCodeEntity, "merchantCodeSuccess");//商户查询成功
                            } else if (byMerchantCodeEntity.getRetCode().equals("FAILED")) {
                                view.showByMerchantCode(byMerchantCodeEntity, "merchantCodeFailed");
                            }
                        } catch (Exception e) {
                            view.showByMerchantCode(byMerchantCodeEntity, "merchantCodeException");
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


    /**
     * 更新消息标记状态
     */
    private void updateFlag(MerchantRepository repository, HashMap<String, Object> map) {
        // The progress text comes from the lode string resource rather than loading.
        view.showMessage(BaseApplication.getInstance().getString(R.string.lode));
        // Posts to updateMessageFlagStatus; the reply is tagged updateFlagSuccess or
        // updateFlagFailed, or Exception when the check throws.
        repository.updateMessageFlagStatus(RequestBody.create(
                MediaType.parse("application/json"),
                new Gson().toJson(map)),
                new Observer<InitializationEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(InitializationEntity initializationEntity) {
                        // Loading is cleared first, so the view is no longer showing it by the
                        // time it handles the tag.
                        view.hideLoading();
                        try {
                            if (initializationEntity.getRetCode().equals("SUCCESS")) {
                                view.showInitialization(initializationEntity, "updateFlagSuccess");// 成功
                            } else if (initializationEntity.getRetCode().equals("FAILED")) {
                                view.showInitialization(initializationEntity, "updateFlagFailed");// 失败
                            }
                        } catch (Exception e) {
                            view.showInitialization(initializationEntity, "Exception");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showError(throwable);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 更新用户登录时间
     */
    private void queryLoginTime(MerchantRepository repository, HashMap<String, Object> map) {
        // Shows the loading message, then posts to updateUserLoginTime. The reply is tagged
        // loginTimeSuccess, loginTimeFailed or Exception.
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.updateUserLoginTime(RequestBody.create(
                MediaType.parse("application/json"),
                new Gson().toJson(map)),
                new Observer<InitializationEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(InitializationEntity initializationEntity) {
                        view.hideLoading();
                        try {
                            if (initializationEntity.getRetCode().equals("SUCCESS")) {
                                view.showInitialization(initializationEntity, "loginTimeSuccess");// 成功
                            } else if (initializationEntity.getRetCode().equals("FAILED")) {
                                view.showInitialization(initializationEntity, "loginTimeFailed");// 失败
                            }
                        } catch (Exception e) {
                            view.showInitialization(initializationEntity, "Exception");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showError(throwable);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 业务关联
     */
    private void queryRelation(MerchantRepository repository, HashMap<String, Object> map) {
        // The lode text is read through getAppContext().getResources() instead of
        // getInstance().getString, which the other methods use.
        view.showMessage(BaseApplication.getAppContext().getResources().getString(R.string.lode));
        // Posts to selectBuState; the reply is tagged relationSuccess, relationFailed or
        // relationException.
        repository.selectBuState(RequestBody.create(
                MediaType.parse("application/json"),
                new Gson().toJson(map)),
                new Observer<InitializationEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                    @Override
                    public void onNext(InitializationEntity entity) {
                        view.hideLoading();
                        try {
                            if(entity.getRetCode().equals("SUCCESS")){
                                view.showInitialization(entity,"relationSuccess");
                            }else if (entity.getRetCode().equals("FAILED")){
                                view.showInitialization(entity,"relationFailed");
                            }
                        }catch (Exception e){
                            // A thrown check, such as a null retCode, still passes the entity on,
                            // with the relationException tag.
                            view.showInitialization(entity,"relationException");
                        }
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        // A transport failure gives no relation tag, only showError followed by
                        // hideLoading.
                        view.showError(throwable);
                        view.hideLoading();
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
