/*
 * Queries or saves device records and reports both through showDeviceQuery, with the tag naming
 * the request and its outcome. fetch maps "deviceQuery" to getYuqueAdministration and "deviceAdd"
 * to saveOrUpdateYuqueAdministration. Each loader serializes the map to JSON, posts it through a
 * fresh MerchantRepository and shows a loading message that onNext or onError hides. Failures of
 * the call go to showError rather than to a tagged callback.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.model.DeviceQueryEntity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class DevicePresenterImpl extends BasePresenter<DeviceContract.DeviceView> implements DeviceContract.DevicePresenter {

    private Activity activity;

    public DevicePresenterImpl(DeviceContract.DeviceView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void fetch(HashMap<String, Object> params, String type) {
        // A new repository is created for each call, and an unmatched or null type makes no
        // request.
        MerchantRepository merchantRepository = new MerchantRepository();
        if ("deviceQuery".equals(type)) {
            loadDeviceQuery(merchantRepository, params);
        } else if ("deviceAdd".equals(type)) {
            loadDeviceAdd(merchantRepository, params);
        }


    }

    private void loadDeviceQuery(MerchantRepository merchantRepository, HashMap<String, Object> params) {

        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        // Gson turns the map into a JSON object; for example {"page": 1} becomes {"page":1}, sent
        // with media type application/json.
        String jsonObject = new Gson().toJson(params);
        merchantRepository.getYuqueAdministration(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject), new Observer<DeviceQueryEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(DeviceQueryEntity deviceQueryEntity) {
                view.hideLoading();
                try {
                    // retCode is read as a field, not through a getter. "SUCCESS" and "FAILED"
                    // choose the tag, and other values give no callback. A null retCode, or an
                    // exception from showDeviceQuery, falls to the catch.
                    if (deviceQueryEntity.retCode.equals("SUCCESS")) {
                        view.showDeviceQuery(deviceQueryEntity, "deviceQuerySuccess");
                    } else if (deviceQueryEntity.retCode.equals("FAILED")) {
                        view.showDeviceQuery(deviceQueryEntity, "deviceQueryFailed");
                    }
                } catch (Exception e) {
                    // This catch tag has no "deviceQuery" prefix and matches the one in
                    // loadDeviceAdd, so the tag alone does not show which request it came from.
                    view.showDeviceQuery(deviceQueryEntity, "Exception");

                }


            }

            @Override
            public void onError(Throwable e) {
                // The error reaches the view before hideLoading clears the loading message. After
                // onError, onNext does not run for this subscription.
                view.showError(e);
                view.hideLoading();

            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void loadDeviceAdd(MerchantRepository merchantRepository, HashMap<String, Object> params) {

        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        String jsonObject = new Gson().toJson(params);
        merchantRepository.saveOrUpdateYuqueAdministration(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject), new Observer<DeviceQueryEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(DeviceQueryEntity deviceQueryEntity) {
                view.hideLoading();
                // This uses the same entity type as the query, but the tag prefix "deviceAdd" lets
                // the view tell the two apart.
                try {
                    if (deviceQueryEntity.retCode.equals("SUCCESS")) {
                        view.showDeviceQuery(deviceQueryEntity, "deviceAddSuccess");

                    } else if (deviceQueryEntity.retCode.equals("FAILED")) {
                        view.showDeviceQuery(deviceQueryEntity, "deviceAddFailed");
                    }
                } catch (Exception e) {
                    view.showDeviceQuery(deviceQueryEntity, "Exception");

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
