/*
 * Runs the prepaid-card data query for one view. queryPrepaidCard accepts only the prepaidCardData
 * name, serializes the map into a JSON body and posts it to queryPrepaidCardOrder. The observer
 * registers its subscription through addDisposable, hides the loading message and maps retCode to
 * a tag for showPrepaidCardData, while transport errors go to showError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.PrepaidCardDataQueryEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;

public class PrepaidCardPresenterImpl extends BasePresenter<PrepaidCardContract2.PrepaidCardView> implements PrepaidCardContract2.PrepaidCardPresenter {
    private Activity activity;

    public PrepaidCardPresenterImpl(PrepaidCardContract2.PrepaidCardView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void queryPrepaidCard(HashMap<String, Object> map, String queryType) {
        MerchantRepository repository = new MerchantRepository();
        // Any name other than prepaidCardData, including null, sends nothing and leaves the view
        // untouched.
        if ("prepaidCardData".equals(queryType)) {
            queryPrepaidCardData(repository, map);
        }
    }

    /**
     * 预付卡数据查询
     */
    private void queryPrepaidCardData(MerchantRepository repository, HashMap<String, Object> map) {
        // Loading is shown before the request; onNext and onError each hide it, whichever way the
        // request ends.
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.queryPrepaidCardOrder(RequestBody.create(
                MediaType.parse("application/json"),
                new Gson().toJson(map)),
                new Observer<PrepaidCardDataQueryEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(PrepaidCardDataQueryEntity entity) {
                        // Hiding loading before the checks means it is cleared even if the checks
                        // throw or match no branch.
                        view.hideLoading();
                        try {
                            // SUCCESS gives prepaidCardDataSuccess and FAILED gives
                            // prepaidCardDataFailed; any other retCode produces no view call.
                            if (entity.getRetCode().equals("SUCCESS")){
                                view.showPrepaidCardData(entity, "prepaidCardDataSuccess");//查询成功
                            }else if (entity.getRetCode().equals("FAILED")){
                                view.showPrepaidCardData(entity, "prepaidCardDataFailed");
                            }
                        } catch (Exception e) {
                            view.showPrepaidCardData(entity, "prepaidCardDataException");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On error, showError comes before hideLoading, the reverse of the order
                        // on the success path.
                        view.showError(throwable);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
