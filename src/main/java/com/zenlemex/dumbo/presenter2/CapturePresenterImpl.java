/*
 * Sends either a pay request for a scanned code or an order request, and reports each reply
 * through the view's single showCapture callback. The tag names the request and its outcome. fetch
 * picks the loader from type, "scan" or "order". Each loader serializes the map to JSON, posts it
 * via a fresh MerchantRepository and subscribes an Observer. Both show a loading message first and
 * hide it when a reply or an error arrives.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.model.CaptureEntity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class CapturePresenterImpl extends BasePresenter<CaptureContract.CaptureView> implements CaptureContract.CapturePresenter {

    private Activity activity;

    public CapturePresenterImpl(CaptureContract.CaptureView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void fetch(HashMap<String, Object> params, String type) {
        MerchantRepository merchantRepository = new MerchantRepository();
        // Any other type, null included, sends nothing and leaves the view untouched.
        if ("scan".equals(type)) {
            loadScan(merchantRepository, params);
        } else if ("order".equals(type)) {
            loadOrder(merchantRepository, params);
        }
    }

    private void loadScan(MerchantRepository merchantRepository, HashMap<String, Object> params) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        String jsonObject = new Gson().toJson(params);
        merchantRepository.doPay(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject), new Observer<CaptureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(CaptureEntity scanEntity) {
                view.hideLoading();

                try {
                    // A scan reply gets "scanSuccess" or "scanFailed" by retCode, or
                    // "scanException" when reading retCode or calling showCapture throws. Other
                    // retCode values produce no callback.
                    if (scanEntity.getRetCode().equals("SUCCESS")) {
                        view.showCapture(scanEntity, "scanSuccess");
                    } else if (scanEntity.getRetCode().equals("FAILED")) {
                        view.showCapture(scanEntity, "scanFailed");
                    }
                } catch (Exception e) {
                    view.showCapture(scanEntity, "scanException");

                }
            }

            @Override
            public void onError(Throwable e) {
                // showError is called while the loading message is still up, and hideLoading
                // follows it.
                view.showError(e);
                view.hideLoading();

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void loadOrder(MerchantRepository merchantRepository, HashMap<String, Object> params) {

        // This has the same shape as loadScan but uses the_payment text and the getOrder endpoint.
        // Both return CaptureEntity, so only the "order" tag prefix tells the view that this reply
        // came from an order request.
        view.showMessage(BaseApplication.getInstance().getString(R.string.the_payment));
        String jsonObject = new Gson().toJson(params);
        merchantRepository.getOrder(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject), new Observer<CaptureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(CaptureEntity scanEntity) {
                view.hideLoading();

                try {
                    if (scanEntity.getRetCode().equals("SUCCESS")) {
                        view.showCapture(scanEntity, "orderSuccess");
                    } else if (scanEntity.getRetCode().equals("FAILED")) {
                        view.showCapture(scanEntity, "orderFailed");
                    }
                } catch (Exception e) {
                    // The catch tag is "orderException", which keeps order failures apart from
                    // "scanException".
                    view.showCapture(scanEntity, "orderException");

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
