/*
 * Declares the presenter and view pair for feedback. dispatch takes a parameter map and a type
 * key. The view receives a FeedBackEntity tagged with a type string, or a Throwable.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.FeedBackEntity;
import com.zenlemex.dumbo.presenter.MvpView;

import java.util.HashMap;

public interface FeedBackContract {
    interface Presenter extends com.zenlemex.dumbo.presenter.Presenter {
        void dispatch(HashMap<String, Object> hm, String type);
    }

    interface View2 extends MvpView {
        void showResult(FeedBackEntity feedBackEntity, String type);

        void showError(Throwable e);
    }
}
