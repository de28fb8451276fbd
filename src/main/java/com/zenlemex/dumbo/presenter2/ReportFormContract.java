/*
 * Pairs a report form presenter, which takes a parameter map and query type, with a view that
 * receives a ReportFormEntity plus a result tag or a Throwable.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.ReportFormEntity;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.presenter.Presenter;

import java.util.HashMap;

public interface ReportFormContract {

    interface ReportFormContractView extends MvpView {
        void showReportForm(ReportFormEntity response, String type);

        void showReportFormError(Throwable exception);
    }

    interface ReportFormContractPresenter extends Presenter {
        void requestReportForm(HashMap<String, Object> map,String queryType);
    }
}
