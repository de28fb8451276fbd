/*
 * Sends bank-card requests to the merchant repository and reports each outcome to a BankListView
 * as a string tag. queryBankList picks one of three private request methods by its type string.
 * Each of those methods serializes the parameter map to a JSON body, subscribes an Observer and
 * registers the subscription through the base presenter's addDisposable. Each response is routed
 * by its retCode into a tag such as "cardBinSuccess", while errors on the stream go to showError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.BankListEntity;
import com.zenlemex.dumbo.model.RelpaceBindingEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressWarnings("ALL")
public class BankCardPresenter extends BasePresenter<BankListContract.BankListView> implements BankListContract.BankListPresenter {

    private Activity activity;

    public BankCardPresenter(BankListContract.BankListView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    /**
     * Posts the map as a card BIN lookup. Unlike the bank list request, it shows no loading
     * message first, and its onNext does not call hideLoading.
     */
    private void requestCardBin(MerchantRepository repository,HashMap<String, Object> map){
        // Gson turns the map into a JSON object and OkHttp sends it with the application/json
        // media type; an empty map goes out as {}.
        repository.cardBinSelect(
                RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(map)),
                new Observer<RelpaceBindingEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base presenter's addDisposable; this
                        // observer keeps no reference of its own.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(RelpaceBindingEntity value) {

                        // The comparison is exact and case-sensitive. "SUCCESS" and "FAILED" each
                        // map to a tag, while any other code, such as "success", reaches no view
                        // call at all. A null value or null retCode throws NullPointerException,
                        // which the catch turns into "cardBinException". The same catch also fires
                        // if the view callback itself throws, so one response can reach the view
                        // twice.
                        try {
                            if (value.getRetCode().equals("SUCCESS")){
                                view.showReplaceBinding(value,"cardBinSuccess");
                            }else if (value.getRetCode().equals("FAILED")){
                                view.showReplaceBinding(value,"cardBinFailed");
                            }
                        }catch (Exception e){
                            view.showReplaceBinding(value,"cardBinException");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors raised by the observable stream skip the retCode routing entirely
                        // and go to the shared showError.
                        view.showError(e);

                    }

                    // Nothing happens on completion; results reach the view only through onNext
                    // and onError.
                    @Override
                    public void onComplete() {

                    }
                }
        );
    }


    /**
     *保存银行卡
     */
    private void requestSaveBank(MerchantRepository repository,HashMap<String, Object> map){
        // Follows the same flow as the card BIN request, but uses save tags; again no loading
        // indicator is touched.
        repository.saveUpdateBankAccount(
                RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(map)),
                new Observer<RelpaceBindingEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(RelpaceBindingEntity value) {

                        // Tags are the request prefix plus the outcome: SUCCESS gives
                        // "saveBankSuccess", FAILED gives "saveBankFailed", and a thrown exception
                        // gives "saveBankException".
                        try {
                            if (value.getRetCode().equals("SUCCESS")){
                                view.showReplaceBinding(value,"saveBankSuccess");
                            }else if (value.getRetCode().equals("FAILED")){
                                view.showReplaceBinding(value,"saveBankFailed");
                            }
                        }catch (Exception e){
                            view.showReplaceBinding(value,"saveBankException");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    /**
     * 银行列表
     * @param map
     */
    private void requestBankList(MerchantRepository repository,HashMap<String, Object> map){
        // Shows the R.string.lode resource as a loading message before the request; both onNext
        // and onError hide it again.
        view.showMessage(BaseApplication.getInstance().getString(R.string.lode));
        repository.getDictDataAll(
                RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(map)),
                new Observer<BankListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BankListEntity value) {
                         // Hidden before routing, so the indicator clears even when the retCode
                         // matches neither branch.
                         view.hideLoading();
                        try {
                            if (value.getRetCode().equals("SUCCESS")){
                                view.showBankList(value,"bankListSuccess");
                            }else if (value.getRetCode().equals("FAILED")){
                                view.showBankList(value,"bankListFailed");
                            }
                        }catch (Exception e){
                            // This tag is the plain "Exception", without the bankList prefix that
                            // the other two tags carry.
                            view.showBankList(value,"Exception");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets the Throwable first, and the loading indicator is hidden
                        // after it.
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
    public void queryBankList(HashMap<String, Object> map, String type) {
           // A new repository instance is created on each call and handed to the chosen request
           // method; the presenter keeps none between calls.
           MerchantRepository repository = new MerchantRepository();
        // The literal is the receiver, so a null type is tolerated. A null or unknown type, such
        // as "banklist", matches no branch and sends no request.
        if ("cardBinSelect".equals(type)){
            requestCardBin(repository,map);
        }else if ("saveBank".equals(type)){
            requestSaveBank(repository,map);
        }else if ("bankList".equals(type)){
            requestBankList(repository,map);
        }
    }

}
