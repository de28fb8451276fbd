/*
 * Loads the merchant's split-account list and saves split-account settings for the view. load
 * creates a repository and sends the separate tag to querySeparateAccount and the subLedgerAdd tag
 * to addSubLedger; each posts the parameter map as JSON, to getMerchantProfitSet or
 * saveOrUpdateMerchantProfitSet respectively. The list answer goes to showSeparateAccount and the
 * save answer to showSubLedgerAdd, each with a result tag, and stream errors from either go to
 * showError. Both show the loading text first and call hideLoading on response or error.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.model.SeparateAccountEntity;
import com.zenlemex.dumbo.model.SubLedgerAddEntity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;

/**
 * 分账列表的查询和添加
 */
public class SubLedgerPresenter extends BasePresenter<SubLedgerContract.View2> implements SubLedgerContract.Presenter {

    private Activity activity;

    public SubLedgerPresenter(SubLedgerContract.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }


    /**
     * 获取分账列表
     *
     * @param repository 分账列表数据获取
     * @param map        请求参数
     */
    private void querySeparateAccount(MerchantRepository repository, HashMap<String, Object> map) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.getMerchantProfitSet(
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)),
                new Observer<SeparateAccountEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered through the base presenter's
                        // addDisposable before any result arrives.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(SeparateAccountEntity entity) {
                        view.hideLoading();
                        try {
                            // retCode is read here as a field, not through a getter. "SUCCESS"
                            // gives separateSuccess and "FAILED" gives separateFailed; any other
                            // value makes no call, and a null entity or null retCode is reported
                            // as "Exception".
                            if (entity.retCode.equals("SUCCESS")) {
                                view.showSeparateAccount(entity, "separateSuccess");
                            } else if (entity.retCode.equals("FAILED")) {
                                view.showSeparateAccount(entity, "separateFailed");
                            }
                        } catch (Exception e) {
                            view.showSeparateAccount(entity, "Exception");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request reaches showError rather than showSeparateAccount, so
                        // the list callback never sees stream errors.
                        view.showError(e);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                }

        );
    }

    /**
     * 添加分账
     */
    private void addSubLedger(MerchantRepository repository, HashMap<String, Object> map) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.saveOrUpdateMerchantProfitSet(
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)),
                new Observer<SubLedgerAddEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the base presenter through addDisposable as soon as the
                        // request subscribes.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(SubLedgerAddEntity entity) {
                        view.hideLoading();
                        try {
                            // subLedgerAddSuccess and subLedgerAddFailed follow the same retCode
                            // rules. An exception during the check is reported through
                            // showSubLedgerAdd with "Exception".
                            if (entity.retCode.equals("SUCCESS")) {
                                view.showSubLedgerAdd(entity, "subLedgerAddSuccess");
                            } else if (entity.retCode.equals("FAILED")) {
                                view.showSubLedgerAdd(entity, "subLedgerAddFailed");
                            }
                        } catch (Exception e) {
                            view.showSubLedgerAdd(entity, "Exception");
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
    public void load(HashMap<String, Object> map, String tag) {
        // Tags are matched exactly. Anything other than separate or subLedgerAdd sends no request
        // and makes no view call.
        MerchantRepository repository = new MerchantRepository();
        if ("separate".equals(tag)) {
            querySeparateAccount(repository, map);
        } else if("subLedgerAdd".equals(tag)){
            addSubLedger(repository, map);
        }
    }
}
