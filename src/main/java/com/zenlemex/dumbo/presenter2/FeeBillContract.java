/*
 * Pairs a fee bill view, which receives the reply or an error, with a requester whose load takes
 * the request fields and a tag naming the call.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.FeeBillEntity;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.mvp.presenter.Presenter;

import java.util.HashMap;

public interface FeeBillContract {
    interface FeeBillView extends MvpView {
        void showError(Throwable e);

        void showFeeBill(FeeBillEntity entity, String tag);
    }

    interface FeeBillRequester extends Presenter {
        void load(HashMap<String, Object> hashMap, String tag);
    }
}
