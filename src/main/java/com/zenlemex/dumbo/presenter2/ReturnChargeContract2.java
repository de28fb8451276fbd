/*
 * Pairs a view that receives a ReturnChargeEntity with a string tag, or a Throwable, with a
 * presenter taking a parameter map and tag.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.model.ReturnChargeEntity;

import java.util.HashMap;

public interface ReturnChargeContract2 {
    interface View2 extends MvpView {
        void showReturnCharge(ReturnChargeEntity bean, String tag);

        void showError(Throwable e);
    }

    interface Presenter extends com.zenlemex.dumbo.core.presenter.Presenter {
        void request(HashMap<String, Object> params, String tag);
    }
}
