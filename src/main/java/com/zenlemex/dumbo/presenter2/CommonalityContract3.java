/*
 * Pairs a view that receives a CommonalityEntity with a string tag, or a Throwable, with a
 * presenter that takes a parameter map and tag.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.model.CommonalityEntity;

import java.util.HashMap;

public interface CommonalityContract3 {
    interface View2 extends MvpView {
        void showCommonality(CommonalityEntity bean, String tag);

        void showError(Throwable e);
    }

    interface Presenter extends com.zenlemex.dumbo.core.presenter.Presenter {
        void request(HashMap<String, Object> params, String tag);
    }
}
