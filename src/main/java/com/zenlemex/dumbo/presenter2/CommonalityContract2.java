/*
 * Declares a general-purpose contract whose view receives a CommonalityEntity with a tag or a
 * Throwable, and whose presenter loads from a parameter map selected by a tag.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.model.CommonalityEntity;

import java.util.HashMap;

public interface CommonalityContract2 {

    interface View2 extends MvpView {
        void showResult(CommonalityEntity commonalityEntity, String tag);
        void showError(Throwable e);
    }

    interface Presenter extends com.zenlemex.dumbo.core.presenter.Presenter {
        void load(HashMap<String, Object> map, String tag);
    }
}
