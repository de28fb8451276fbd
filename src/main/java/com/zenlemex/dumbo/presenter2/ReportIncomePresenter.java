/*
 * Loads income report breakdowns, either by pay type or by store, and hands them to a report view.
 * requestReportIncome picks the call by tag and sends the parameter map as a Gson JSON body
 * through a MerchantRepository made per call. Each Observer registers its Disposable with the base
 * presenter and hides loading on a response. It maps retCode to a tag for showReportIncome, while
 * stream errors go to showReportIncomeError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.model.ReportIncomeDetailsEntity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class ReportIncomePresenter extends BasePresenter<ReportIncomeContract.ReportIncomeContractView> implements ReportIncomeContract.ReportIncomeContractPresenter {
    private Activity activity;

    public ReportIncomePresenter(ReportIncomeContract.ReportIncomeContractView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    /**
     * Tags are matched exactly; "queryPayTypeDetailed" and "queryStoreDetailed" are the only ones
     * acted on, and the view receives that same tag with a Success, Failed or Exception suffix.
     */
    @Override
    public void requestReportIncome(HashMap<String, Object> params, String tag) {
        MerchantRepository repository = new MerchantRepository();
        if ("queryPayTypeDetailed".equals(tag)) {
            requestPayTypeDetailed(repository, params);
        } else if ("queryStoreDetailed".equals(tag)) {
            requestStoreDetailed(repository, params);
        }
    }

    private void requestPayTypeDetailed(MerchantRepository repository, HashMap<String, Object> params) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.queryPayTypeDetailed(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(params)), new Observer<ReportIncomeDetailsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ReportIncomeDetailsEntity baseBean) {
                view.hideLoading();
                try {
                    // For tag "queryPayTypeDetailed", retCode "SUCCESS" gives
                    // "queryPayTypeDetailedSuccess"; a retCode like "PENDING" gives no view call;
                    // a null retCode or bean throws and is reported as
                    // "queryPayTypeDetailedException".
                    if (baseBean.getRetCode().equals("SUCCESS")) {
                        view.showReportIncome(baseBean, "queryPayTypeDetailedSuccess");
                    } else if (baseBean.getRetCode().equals("FAILED")) {
                        view.showReportIncome(baseBean, "queryPayTypeDetailedFailed");
                    }
                } catch (Exception e) {
                    view.showReportIncome(baseBean, "queryPayTypeDetailedException");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are shown before loading is hidden, the reverse of the onNext order.
                view.showReportIncomeError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Same flow as requestPayTypeDetailed but against queryStoreDetailed; both parse a
     * ReportIncomeDetailsEntity, so the view must use the tag, not the bean type, to tell the two
     * breakdowns apart.
     */
    private void requestStoreDetailed(MerchantRepository repository, HashMap<String, Object> params) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.queryStoreDetailed(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(params)), new Observer<ReportIncomeDetailsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ReportIncomeDetailsEntity baseBean) {
                view.hideLoading();
                try {
                    if (baseBean.getRetCode().equals("SUCCESS")) {
                        view.showReportIncome(baseBean, "queryStoreDetailedSuccess");
                    } else if (baseBean.getRetCode().equals("FAILED")) {
                        view.showReportIncome(baseBean, "queryStoreDetailedFailed");
                    }
                } catch (Exception e) {
                    view.showReportIncome(baseBean, "queryStoreDetailedException");
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showReportIncomeError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
