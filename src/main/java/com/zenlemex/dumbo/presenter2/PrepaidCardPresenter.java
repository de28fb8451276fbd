/*
 * Lists prepaid cards or applies for one through MerchantRepository, reporting to a
 * PrepaidCardContract.View2. dispatch selects the request by type key. Each request shows a
 * loading message, posts the parameter map as a JSON body and maps the response's retCode to a
 * type string for showResult. Failures before a response go to showError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.PrepaidCardEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PrepaidCardPresenter extends BasePresenter<PrepaidCardContract.View2> implements PrepaidCardContract.Presenter {
    private Activity activity;

    public PrepaidCardPresenter(PrepaidCardContract.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    /**
     * "prepaidCardList" runs subPlatformPrepaidCard and "prepaidCardApply" runs applyPrepaidCard.
     * Matching is exact, and any other type sends nothing.
     */
    @Override
    public void dispatch(HashMap<String, Object> hm, String type) {
        MerchantRepository merchantRepository = new MerchantRepository();
        if ("prepaidCardList".equals(type))
            requestPrepaidCardList(merchantRepository, hm);
        else if ("prepaidCardApply".equals(type))
            requestPrepaidCardApply(merchantRepository, hm);
    }

    /**
     * Applies for a card through applyPrepaidCard. Its result types begin with a capital P, as in
     * "PrepaidCardApplySuccess", so a view must compare them case-sensitively as written.
     */
    private void requestPrepaidCardApply(MerchantRepository merchantRepository, HashMap<String, Object> hm) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        merchantRepository.applyPrepaidCard(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(hm)), new Observer<PrepaidCardEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(PrepaidCardEntity prepaidCardEntity) {
                view.hideLoading();
                try {
                    // Codes other than "SUCCESS" and "FAILED" end with loading hidden and no
                    // showResult. A null code throws in equals and becomes
                    // "PrepaidCardApplyException".
                    if (prepaidCardEntity.getRetCode().equals("SUCCESS"))
                        view.showResult(prepaidCardEntity, "PrepaidCardApplySuccess");
                    else if (prepaidCardEntity.getRetCode().equals("FAILED"))
                        view.showResult(prepaidCardEntity, "PrepaidCardApplyFailed");
                }catch (Exception e){
                    view.showResult(prepaidCardEntity,"PrepaidCardApplyException");
                }
            }

            @Override
            public void onError(Throwable e) {
                // The view gets the Throwable first, then loading is hidden. No showResult is sent
                // for this request.
                view.showError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The list request calls subPlatformPrepaidCard. Its results begin with a lower-case
     * "prepaidCardList", for example "prepaidCardListFailed".
     */
    private void requestPrepaidCardList(MerchantRepository merchantRepository, HashMap<String, Object> hm) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        merchantRepository.subPlatformPrepaidCard(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(hm)), new Observer<PrepaidCardEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(PrepaidCardEntity prepaidCardEntity) {
                view.hideLoading();
                try {
                    // The same two-code mapping as the apply request applies. Unmatched codes
                    // produce no callback.
                    if (prepaidCardEntity.getRetCode().equals("SUCCESS"))
                        view.showResult(prepaidCardEntity, "prepaidCardListSuccess");
                    else if (prepaidCardEntity.getRetCode().equals("FAILED"))
                        view.showResult(prepaidCardEntity, "prepaidCardListFailed");
                }catch (Exception e){
                    // A null retCode lands here, and the entity is still handed to the view.
                    view.showResult(prepaidCardEntity,"prepaidCardListException");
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
