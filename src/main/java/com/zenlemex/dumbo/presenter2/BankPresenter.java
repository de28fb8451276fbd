/*
 * Turns a parameter map from the view into a JSON request to MerchantRepository and reports the
 * outcome to a BankContract.View2. dispatch chooses the bank-list call or the save call by the
 * type key. Each call shows a loading message, posts the map as an application/json body and
 * subscribes an Observer. That Observer hides loading and maps the response's retCode to a result
 * type such as "bankListSuccess". Transport failures go to showError instead. Subscriptions are
 * passed to the inherited addDisposable.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.BankListEntity;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BankPresenter extends BasePresenter<BankContract.View2> implements BankContract.Presenter {
    private Activity activity;

    public BankPresenter(BankContract.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    /**
     * Routing uses an exact, case-sensitive match. "bankList" and "saveBank" each start one
     * request. Any other value, null included, starts nothing and leaves the view untouched,
     * because the literal is the receiver of equals. A fresh MerchantRepository is built on every
     * call.
     */
    @Override
    public void dispatch(HashMap<String, Object> hm, String type) {
        MerchantRepository merchantRepository = new MerchantRepository();
        if ("bankList".equals(type))
            requestBankList(merchantRepository, hm);
        else if ("saveBank".equals(type))
            requestSaveBank(merchantRepository, hm);
    }

    /**
     * Fetches the bank list through getDictDataAll. Gson serializes the whole map as the body, so
     * a map holding one entry k to v is sent as {"k":"v"}. The outcome reaches the view only
     * through showBankList or showError.
     */
    private void requestBankList(MerchantRepository merchantRepository, HashMap<String, Object> hm) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.lode));
        merchantRepository.getDictDataAll(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(hm)), new Observer<BankListEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable is not kept in this class. It is handed to the inherited
                // addDisposable.
                addDisposable(d);
            }

            @Override
            public void onNext(BankListEntity bankListEntity) {
                view.hideLoading();
                try {
                    // Only the exact codes "SUCCESS" and "FAILED" reach showBankList. Any other
                    // non-null retCode produces no callback, although loading is already hidden. A
                    // null retCode throws NullPointerException from equals, and the catch turns
                    // that into the "Exception" type.
                    if (bankListEntity.getRetCode().equals("SUCCESS"))
                        view.showBankList(bankListEntity, "bankListSuccess");
                    else if (bankListEntity.getRetCode().equals("FAILED"))
                        view.showBankList(bankListEntity, "bankListFailed");
                }catch (Exception e){
                    view.showBankList(bankListEntity,"Exception");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or conversion failures never reach the retCode check. Here the view gets
                // the Throwable before loading is hidden, the reverse of the onNext order.
                view.showError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Saves or updates a bank entry through saveOrUpdateBank, using the same JSON-body flow as the
     * list request. The view receives "saveBankSuccess", "saveBankFailed" or "Exception" through
     * showSaveBankResult.
     */
    private void requestSaveBank(MerchantRepository merchantRepository, HashMap<String, Object> hm) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.lode));
        merchantRepository.saveOrUpdateBank(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(hm)), new Observer<CommonalityEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(CommonalityEntity commonalityEntity) {
                view.hideLoading();
                try {
                    if (commonalityEntity.getRetCode().equals("SUCCESS"))
                        view.showSaveBankResult(commonalityEntity, "saveBankSuccess");
                    else if (commonalityEntity.getRetCode().equals("FAILED"))
                        view.showSaveBankResult(commonalityEntity, "saveBankFailed");
                }catch (Exception e){
                    // The catch type is the same "Exception" string the list request uses. A view
                    // can tell the two apart only by which show method fired.
                    view.showSaveBankResult(commonalityEntity,"Exception");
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
