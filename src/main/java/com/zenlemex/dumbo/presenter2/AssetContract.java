/*
 * Declares the presenter and view pair for asset requests. The presenter takes a parameter map and
 * a type key. The view gets back a BuAessetEntity tagged with a type string, or a Throwable.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.BuAessetEntity;
import com.zenlemex.dumbo.presenter.MvpView;

import java.util.HashMap;

public interface AssetContract {
    interface Presenter extends com.zenlemex.dumbo.presenter.Presenter {
        void dispatch(HashMap<String, Object> hm, String type);
    }

    interface View2 extends MvpView {
        void showResult(BuAessetEntity entity, String type);

        void showError(Throwable e);
    }
}
