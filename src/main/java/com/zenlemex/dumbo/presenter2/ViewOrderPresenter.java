/*
 * Looks up an order through the repository's seeOrder call while implementing the
 * ReturnChargeContract interfaces, so results arrive at ReturnChargeView.showReturnCharge.
 * queryReturnCharge accepts only the "viewOrder" type and creates a fresh repository.
 * requestViewOrder shows a loading message and posts the map as JSON. It tags the response
 * "viewOrderSuccess", "viewOrderFailed" or "Exception", while stream errors go to the base
 * showError.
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ViewOrderPresenter extends BasePresenter<ReturnChargeContract.ReturnChargeView> implements ReturnChargeContract.ReturnChargePresenter {

    private Activity activity;

    public ViewOrderPresenter(ReturnChargeContract.ReturnChargeView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    private void requestViewOrder(MerchantRepository repository, HashMap<String, Object> map){
        // The R.string.loading message shown here is hidden by both onNext and onError.
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.seeOrder(
                RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(map)),
                new Observer<ReturnChargeEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to the base presenter's addDisposable; this
                        // observer keeps no reference to it.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ReturnChargeEntity value) {
                        view.hideLoading();

                        // A retCode other than an exact "SUCCESS" or "FAILED" ends with loading
                        // hidden and no showReturnCharge call. A null response or retCode is
                        // caught and tagged "Exception".
                        try {
                            if (value.getRetCode().equals("SUCCESS")){
                                view.showReturnCharge(value,"viewOrderSuccess");
                            }else if (value.getRetCode().equals("FAILED")){
                                view.showReturnCharge(value,"viewOrderFailed");
                            }
                        }catch (Exception e){
                            view.showReturnCharge(value,"Exception");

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
    public void queryReturnCharge(HashMap<String, Object> map, String type) {
        MerchantRepository repository = new MerchantRepository();
        // Any type other than an exact "viewOrder", including null, sends no request.
        if ("viewOrder".equals(type)){
            requestViewOrder(repository,map);
        }
    }

}
