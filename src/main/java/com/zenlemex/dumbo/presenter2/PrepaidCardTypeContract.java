/*
 * Declares the prepaid-card-type contract: the view receives a PrepaidCardTypeEntity with a tag or
 * a Throwable, and the presenter loads from a parameter map selected by a tag.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.model.PrepaidCardTypeEntity;

import java.util.HashMap;

/**
 * 预付卡类型
 */
public interface PrepaidCardTypeContract {

    interface View2 extends MvpView {
        void showCardTypes(PrepaidCardTypeEntity entity, String tag);
        void showError(Throwable t);
    }

    interface Presenter extends com.zenlemex.dumbo.core.presenter.Presenter {
        void load(HashMap<String, Object> map, String tag);
    }
}
