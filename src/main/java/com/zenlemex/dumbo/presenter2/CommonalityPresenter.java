/*
 * Turns each general merchant action into one network call and reports the outcome to the view.
 * request picks a private method by tag. Each method shows a progress message, serializes the
 * parameter map to a JSON body with Gson, and passes it with an anonymous Observer to a
 * MerchantRepository created for that call. The Observer registers its Disposable with the base
 * presenter. On a response it hides loading and maps the bean's retCode "SUCCESS" or "FAILED" to
 * an action-specific tag for showCommonality, while stream errors go to showError.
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

import java.util.HashMap;

public class CommonalityPresenter extends BasePresenter<CommonalityContract3.View2> implements CommonalityContract3.Presenter {
    private Activity activity;

    public CommonalityPresenter(CommonalityContract3.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    /**
     * Dispatches on exact, case-sensitive tag matches; a null or unrecognized tag, for example
     * "Refund", falls through every branch, so no message is shown and no call is made. The
     * incoming tag differs from the tag later sent to the view: "commonality" yields
     * "contractorSuccess" or "contractorFailed".
     */
    @Override
    public void request(HashMap<String, Object> params, String tag) {
        // A fresh MerchantRepository is constructed for every request rather than kept in a field.
        MerchantRepository repository = new MerchantRepository();
        if ("commonality".equals(tag)) {
            requestContractor(repository, params);
        } else if ("qualification".equals(tag)) {
            requestQualification(repository, params);
        } else if ("checkUserPassword".equals(tag)) {
            requestCheckPassword(repository, params);
        } else if ("updatePayPassword".equals(tag)){
            requestUpdatePayPassword(repository, params);
        } else if ("checkUserPayPassword".equals(tag)) {
            requestCheckPayPassword(repository, params);
        } else if ("refund".equals(tag)) {
            requestRefund(repository, params);
        } else if ("updateStore".equals(tag)) {
            requestUpdateStore(repository, params);
        } else if ("reapply".equals(tag)) {
            requestReapply(repository, params);
        }
    }

    /**
     * Sends the params to uploadDoorPhoto as a JSON body; a map holding only "storeId" mapped to 5
     * becomes {"storeId":5}, and an empty map becomes {}.
     */
    private void requestContractor(MerchantRepository repository, HashMap<String, Object> params) {
        // The progress message is shown before the call is started, using the being_revised string
        // resource looked up through the application instance.
        view.showMessage(BaseApplication.getInstance().getString(R.string.being_revised));
        repository.uploadDoorPhoto(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(params)), new Observer<CommonalityEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable is passed to addDisposable from BasePresenter so the subscription
                // is registered there as soon as it starts.
                addDisposable(d);
            }

            @Override
            public void onNext(CommonalityEntity baseBean) {
                // Loading is hidden before the retCode check, so it is cleared for every emitted
                // bean, including ones whose retCode is neither value.
                view.hideLoading();
                try {
                    // Only the exact strings "SUCCESS" and "FAILED" reach the view; any other
                    // retCode, such as "ERROR", produces no view callback at all. A null retCode
                    // or a null bean makes this call throw a NullPointerException, which the catch
                    // below turns into the "Exception" tag.
                    if(baseBean.getRetCode().equals("SUCCESS")){
                        view.showCommonality(baseBean,"contractorSuccess");
                    }else if(baseBean.getRetCode().equals("FAILED")){
                        view.showCommonality(baseBean,"contractorFailed");
                    }
                }catch (Exception e){
                    // The catch also covers exceptions thrown by the view's own showCommonality
                    // inside the try; in that case the view is called a second time with the
                    // "Exception" tag. For a null bean the view receives null here.
                    view.showCommonality(baseBean,"Exception");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors signalled by the stream arrive here instead of onNext; the error is shown
                // before loading is hidden, which is the reverse of the order in onNext.
                view.showError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Same flow as requestContractor but posts to saveOrUpdateMerchantZZ with the loading message,
     * reporting "qualificationSuccess" or "qualificationFailed"; failures in the try share the
     * generic "Exception" tag with several other requests.
     */
    private void requestQualification(MerchantRepository repository, HashMap<String, Object> params) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.saveOrUpdateMerchantZZ(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(params)), new Observer<CommonalityEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(CommonalityEntity baseBean) {
                view.hideLoading();
                try {
                    if(baseBean.getRetCode().equals("SUCCESS")){
                        view.showCommonality(baseBean,"qualificationSuccess");
                    }else if(baseBean.getRetCode().equals("FAILED")){
                        view.showCommonality(baseBean,"qualificationFailed");
                    }
                }catch (Exception e){
                    view.showCommonality(baseBean,"Exception");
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
     * Posts to selectMerchantDataToBeAudited for the "reapply" tag. Unlike the contractor and
     * qualification paths, its catch reports a request-specific "reapplyException" tag, so the
     * view can tell this failure apart.
     */
    private void requestReapply(MerchantRepository repository, HashMap<String, Object> params) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.being_revised));
        repository.selectMerchantDataToBeAudited(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(params)), new Observer<CommonalityEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(CommonalityEntity baseBean) {
                view.hideLoading();
                try {
                    if(baseBean.getRetCode().equals("SUCCESS")){
                        view.showCommonality(baseBean,"reapplySuccess");
                    }else if(baseBean.getRetCode().equals("FAILED")){
                        view.showCommonality(baseBean,"reapplyFailed");
                    }
                }catch (Exception e){
                    view.showCommonality(baseBean,"reapplyException");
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
     * The "refund" tag is served by the repository's passwordChecking call, shown with the
     * a_refund_of message; results come back as "refundSuccess", "refundFailed" or
     * "refundException".
     */
    private void requestRefund(MerchantRepository repository, HashMap<String, Object> params) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.a_refund_of));
        repository.passwordChecking(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(params)), new Observer<CommonalityEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(CommonalityEntity baseBean) {
                view.hideLoading();
                try {
                    if(baseBean.getRetCode().equals("SUCCESS")){
                        view.showCommonality(baseBean,"refundSuccess");
                    }else if(baseBean.getRetCode().equals("FAILED")){
                        view.showCommonality(baseBean,"refundFailed");
                    }
                }catch (Exception e){
                    view.showCommonality(baseBean,"refundException");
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
     * Posts store changes to saveOrUpdateStoreInfo with the being_revised message; results are
     * tagged "updateStoreSuccess", "updateStoreFailed" or "updateStoreException".
     */
    private void requestUpdateStore(MerchantRepository repository, HashMap<String, Object> params) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.being_revised));
        repository.saveOrUpdateStoreInfo(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(params)), new Observer<CommonalityEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(CommonalityEntity baseBean) {
                view.hideLoading();
                try {
                    if(baseBean.getRetCode().equals("SUCCESS")){
                        view.showCommonality(baseBean,"updateStoreSuccess");
                    }else if(baseBean.getRetCode().equals("FAILED")){
                        view.showCommonality(baseBean,"updateStoreFailed");
                    }
                }catch (Exception e){
                    view.showCommonality(baseBean,"updateStoreException");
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
     * Handles the "updatePayPassword" tag through updatePayPassword; its catch uses the shared
     * "Exception" tag rather than one specific to this request.
     */
    private void requestUpdatePayPassword(MerchantRepository repository, HashMap<String, Object> params) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.updatePayPassword(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(params)), new Observer<CommonalityEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(CommonalityEntity baseBean) {
                view.hideLoading();
                try {
                    if(baseBean.getRetCode().equals("SUCCESS")){
                        view.showCommonality(baseBean,"updatePayPasswordSuccess");
                    }else if(baseBean.getRetCode().equals("FAILED")){
                        view.showCommonality(baseBean,"updatePayPasswordFailed");
                    }
                }catch (Exception e){
                    view.showCommonality(baseBean,"Exception");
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
     * Request tag "checkUserPassword" maps to checkPassword, and the view sees
     * "checkPasswordSuccess" or "checkPasswordFailed", without the "User" part, so view code must
     * match these output names rather than the input tag.
     */
    private void requestCheckPassword(MerchantRepository repository, HashMap<String, Object> params) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.checkPassword(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(params)), new Observer<CommonalityEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(CommonalityEntity baseBean) {
                view.hideLoading();
                try {
                    if(baseBean.getRetCode().equals("SUCCESS")){
                        view.showCommonality(baseBean,"checkPasswordSuccess");
                    }else if(baseBean.getRetCode().equals("FAILED")){
                        view.showCommonality(baseBean,"checkPasswordFailed");
                    }
                }catch (Exception e){
                    view.showCommonality(baseBean,"Exception");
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
     * Request tag "checkUserPayPassword" maps to checkPayPassword; outcomes reach the view as
     * "checkPayPasswordSuccess", "checkPayPasswordFailed" or "checkPayPasswordException".
     */
    private void requestCheckPayPassword(MerchantRepository repository, HashMap<String, Object> params) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.checkPayPassword(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(params)), new Observer<CommonalityEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(CommonalityEntity baseBean) {
                view.hideLoading();
                try {
                    if(baseBean.getRetCode().equals("SUCCESS")){
                        view.showCommonality(baseBean,"checkPayPasswordSuccess");
                    }else if(baseBean.getRetCode().equals("FAILED")){
                        view.showCommonality(baseBean,"checkPayPasswordFailed");
                    }
                }catch (Exception e){
                    view.showCommonality(baseBean,"checkPayPasswordException");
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
