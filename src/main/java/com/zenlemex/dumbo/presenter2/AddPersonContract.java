/*
 * Declares the staff-adding contract: the view receives a CommonalityEntity result with a tag or a
 * Throwable, and the presenter's load takes a parameter map and a tag.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.model.CommonalityEntity;

import java.util.HashMap;

/**
 * 人员添加
 */
public interface AddPersonContract {

    interface View2 extends MvpView {
        void showAddPersonResult(CommonalityEntity entity, String tag);
        void showError(Throwable e);
    }

    interface Presenter extends com.zenlemex.dumbo.core.presenter.Presenter {
        void load(HashMap<String, Object> map, String tag);
    }
}
