/*
 * Declares the presenter and view pair for sharing. dispatch takes a parameter map and a type key.
 * The view receives a ShareEntity tagged with a type string, or a Throwable.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.ShareEntity;
import com.zenlemex.dumbo.presenter.MvpView;

import java.util.HashMap;

public interface ShareContract {
    interface Presenter extends com.zenlemex.dumbo.presenter.Presenter {
        void dispatch(HashMap<String, Object> hm, String type);
    }

    interface View2 extends MvpView {
        void showResult(ShareEntity entity, String type);

        void showError(Throwable e);
    }
}
