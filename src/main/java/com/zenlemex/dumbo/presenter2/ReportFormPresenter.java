/*
 * Queries report form data and reports it to a ReportFormContractView. The public
 * requestReportForm overload accepts only the "queryReportForm" type and calls the private
 * overload with a new repository. That overload shows a loading message and posts the map as JSON
 * to queryReportForm. It routes the retCode into "queryReportFormSuccess", "queryReportFormFailed"
 * or "queryReportFormException", and stream errors go to showReportFormError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.ReportFormEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportFormPresenter extends BasePresenter<ReportFormContract.ReportFormContractView> implements ReportFormContract.ReportFormContractPresenter {

    private Activity activity;

    public ReportFormPresenter(ReportFormContract.ReportFormContractView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    /**
     * The extra repository parameter sets this private overload apart from the public one, so the
     * call from requestReportForm(map, type) lands here instead of recursing.
     */
    private void requestReportForm(MerchantRepository repository, HashMap<String, Object> map){
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.queryReportForm(
                RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(map)),
                new Observer<ReportFormEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ReportFormEntity value) {
                        view.hideLoading();
                        // Only an exact "SUCCESS" or "FAILED" reaches the view, and other codes
                        // stop after hideLoading. A null value or retCode is caught and reported
                        // with the exception tag.
                        try {
                            if (value.getRetCode().equals("SUCCESS")){
                                view.showReportForm(value,"queryReportFormSuccess");
                            }else if (value.getRetCode().equals("FAILED")){
                                view.showReportForm(value,"queryReportFormFailed");
                            }
                        }catch (Exception e){
                            view.showReportForm(value, "queryReportFormException");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                         // Errors skip the retCode routing entirely; the view gets the Throwable,
                         // and then loading is hidden.
                         view.showReportFormError(e);
                         view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    @Override
    public void requestReportForm(HashMap<String, Object> map, String type) {
        MerchantRepository repository = new MerchantRepository();
        // A null or different type returns without sending any request.
        if ("queryReportForm".equals(type)){
            requestReportForm(repository,map);
        }
    }
}
