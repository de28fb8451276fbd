/*
 * Drives three merchant onboarding requests: loading merchant types, loading area addresses and
 * saving the merchant's base information. requestMerchant maps the queryType "type", "address" or
 * "save" to a private method. Each method shows a loading message, posts the map as JSON through
 * the repository, and passes the typed entity to its own view callback. The tag is built from an
 * operation prefix and the outcome. Every stream error goes to showMerchantError, followed by
 * hideLoading.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.AddresEntity;
import com.zenlemex.dumbo.model.MerchantsTypeEntity;
import com.zenlemex.dumbo.model.SaveMerchantsEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MerchantPresenter extends BasePresenter<MerchantContract.MerchantContractView> implements MerchantContract.MerchantContractPresenter {

    private Activity activity;
    public MerchantPresenter(MerchantContract.MerchantContractView view,Activity activity) {
        super(view);
        this.activity=activity;
    }

    /**
     * 保存商户入住 基本信息
     * @param map
     */
    private void requestSaveMerchant(MerchantRepository repository,HashMap<String, Object> map){
        // The loading message set here is cleared in both onNext and onError, so whichever of
        // those callbacks fires hides the indicator.
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.saveOrUpdateMerchantBase(
                RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(map)),
                new Observer<SaveMerchantsEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to the base presenter's addDisposable, the same as
                        // in the address and type requests.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(SaveMerchantsEntity value) {
                        view.hideLoading();

                        // A null response or retCode throws NullPointerException inside the try,
                        // and it is reported as "saveException". A retCode that is neither an
                        // exact "SUCCESS" nor "FAILED" triggers no view call.
                        try {
                            if (value.getRetCode().equals("SUCCESS")){
                                view.showSaveMerchant(value,"saveSuccess");
                            }else if (value.getRetCode().equals("FAILED")){
                                view.showSaveMerchant(value,"saveFailed");
                            }
                        }catch (Exception e){
                            view.showSaveMerchant(value,"saveException");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMerchantError(e);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }


    /**
     * 获取地址信息
     * @param map
     */
    private void requestAddress(MerchantRepository repository,HashMap<String, Object> map){
        // The address lookup goes to getAllAreasApp, and its tags carry the "address" prefix.
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        // A new Gson serializes the map for each request; an empty map goes out as {}.
        repository.getAllAreasApp(
                RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(map)),
                new Observer<AddresEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(AddresEntity value) {
                         view.hideLoading();

                         // If showAddress itself throws in the success branch, the catch calls it
                         // again with "addressException", so one response can reach the view
                         // twice.
                         try{
                             if (value.getRetCode().equals("SUCCESS")){
                                 view.showAddress(value,"addressSuccess");
                             }else if (value.getRetCode().equals("FAILED")){
                                 view.showAddress(value,"addressFailed");
                             }
                         }catch (Exception e){
                             view.showAddress(value,"addressException");
                         }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMerchantError(e);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    /**
     * 获取商户类型
     * @param map
     */
    private void requestMerchantType(MerchantRepository repository,HashMap<String, Object> map){
        // Merchant type lookup through getAllMerchantType, tagged "typeSuccess", "typeFailed" or
        // "typeException".
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.getAllMerchantType(
                RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(map)),
                new Observer<MerchantsTypeEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(MerchantsTypeEntity value) {
                        // Loading is hidden first, so even an unrecognised retCode, say "PENDING",
                        // clears the indicator, though no type callback follows.
                        view.hideLoading();

                        try {
                            if (value.getRetCode().equals("SUCCESS")){
                                view.showMerchantType(value,"typeSuccess");
                            }else if (value.getRetCode().equals("FAILED")){
                                view.showMerchantType(value,"typeFailed");
                            }
                        }catch (Exception e){
                            view.showMerchantType(value,"typeException");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                         view.showMerchantError(e);
                         view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    @Override
    public void requestMerchant(HashMap<String, Object> map,String queryType) {
           // One repository is created per call and passed to whichever request method matches.
           MerchantRepository repository = new MerchantRepository();
           // The literal comes first in each comparison, so a null queryType skips every branch
           // and sends nothing. Types are case-sensitive, so "Type" is also ignored.
           if ("type".equals(queryType)){
               requestMerchantType(repository,map);
           }else if ("address".equals(queryType)){
               requestAddress(repository,map);
           }else if ("save".equals(queryType)){
                 requestSaveMerchant(repository,map);
           }
    }
}
