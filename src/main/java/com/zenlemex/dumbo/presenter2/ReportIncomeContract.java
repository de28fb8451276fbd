/*
 * Pairs a report income presenter, which takes a parameter map and query type, with a view that
 * receives a ReportIncomeDetailsEntity plus a result tag or, when the request fails, a Throwable.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.ReportIncomeDetailsEntity;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.presenter.Presenter;

import java.util.HashMap;

public interface ReportIncomeContract {

    interface ReportIncomeContractView extends MvpView {
        void showReportIncome(ReportIncomeDetailsEntity response, String type);
        void showReportIncomeError(Throwable exception);
    }

    interface ReportIncomeContractPresenter extends Presenter {
        void requestReportIncome(HashMap<String, Object> map,String queryType);
    }
}
