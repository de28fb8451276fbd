/*
 * Declares the prepaid-card contract: a presenter entry point taking a request map and a request
 * name, and a view that receives the tagged query result or an error.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.PrepaidCardDataQueryEntity;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.mvp.presenter.Presenter;

import java.util.HashMap;

public interface PrepaidCardContract2 {
    interface PrepaidCardPresenter extends Presenter {
        void queryPrepaidCard(HashMap<String, Object> map, String requestName);
    }

    interface PrepaidCardView extends MvpView {
        void showPrepaidCardData(PrepaidCardDataQueryEntity entity, String requestName);

        void showError(Throwable e);
    }
}
