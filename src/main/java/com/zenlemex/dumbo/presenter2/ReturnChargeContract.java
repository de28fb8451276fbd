/*
 * Declares the return-charge contract: the presenter entry point takes a request map and a request
 * name, and the view receives the tagged entity or an error.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.ReturnChargeEntity;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.mvp.presenter.Presenter;

import java.util.HashMap;

public interface ReturnChargeContract {
    interface ReturnChargePresenter extends Presenter {
        void queryReturnCharge(HashMap<String, Object> map, String requestName);
    }

    interface ReturnChargeView extends MvpView {
        void showReturnCharge(ReturnChargeEntity entity, String requestName);

        void showError(Throwable e);
    }
}
