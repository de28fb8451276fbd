/*
 * Submits either a return-of-charge request or a withdrawal, chosen by the tag given to request.
 * "return" goes to getFeeDetailed and "withdrawal" goes to withdrawal on a new MerchantRepository,
 * both with the field map serialized as a JSON body. Both replies arrive as ReturnChargeEntity and
 * go to the same showReturnCharge method, so the outcome tag is what separates them:
 * returnSuccess/returnFailed, withdrawalSuccess/withdrawalFailed, or the shared "Exception".
 * Errors from either stream go to showError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.ReturnChargeEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class ReturnWithdrawPresenter extends BasePresenter<ReturnChargeContract2.View2> implements ReturnChargeContract2.Presenter {
    private Activity activity;

    public ReturnWithdrawPresenter(ReturnChargeContract2.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    /**
     * The entry point here is request rather than load; tags other than "return" and "withdrawal"
     * send nothing.
     */
    @Override
    public void request(HashMap<String, Object> hashMap, String tag) {
        MerchantRepository repository = new MerchantRepository();
        if ("return".equals(tag)) {
            submitReturn(repository, hashMap);
        } else if ("withdrawal".equals(tag)) {
            submitWithdrawal(repository, hashMap);
        }
    }

    /**
     * 退充值
     */
    private void submitReturn(MerchantRepository repository, HashMap<String, Object> hashMap) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        // The map is serialized by Gson as the whole JSON body, so the caller's keys become the
        // request's field names unchanged.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(hashMap));
        repository.getFeeDetailed(body, new Observer<ReturnChargeEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ReturnChargeEntity entity) {
                // hideLoading is called for every reply before the retCode check; a retCode that
                // is neither "SUCCESS" nor "FAILED" results in no showReturnCharge call.
                view.hideLoading();
                try {
                    if (entity.getRetCode().equals("SUCCESS")) {
                        view.showReturnCharge(entity, "returnSuccess");
                    } else if (entity.getRetCode().equals("FAILED")) {
                        view.showReturnCharge(entity, "returnFailed");
                    }
                } catch (Exception e) {
                    view.showReturnCharge(entity, "Exception");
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
     * 提现
     */
    private void submitWithdrawal(MerchantRepository repository, HashMap<String, Object> hashMap) {
        // The message here is a literal string, not a string resource as in submitReturn.
        view.showMessage("提现中");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(hashMap));
        repository.withdrawal(body, new Observer<ReturnChargeEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ReturnChargeEntity entity) {
                // Same dispatch as submitReturn, differing only in the withdrawal-prefixed tags
                // passed to showReturnCharge.
                view.hideLoading();
                try {
                    if (entity.getRetCode().equals("SUCCESS")) {
                        view.showReturnCharge(entity, "withdrawalSuccess");
                    } else if (entity.getRetCode().equals("FAILED")) {
                        view.showReturnCharge(entity, "withdrawalFailed");
                    }
                } catch (Exception e) {
                    view.showReturnCharge(entity, "Exception");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors from the withdrawal stream reach showError the same way as those from the
                // return request, so the Throwable alone does not say which submission failed.
                view.showError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
