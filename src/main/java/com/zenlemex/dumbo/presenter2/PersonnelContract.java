/*
 * Declares the staff-management contract. Its view has separate callbacks for the staff list
 * (PersonnelEntity) and for deletion results (CommonalityEntity), each with a tag, plus showError;
 * the presenter loads by parameter map and tag.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.model.PersonnelEntity;

import java.util.HashMap;

/**
 * 人员管理
 */
public interface PersonnelContract {

    interface View2 extends MvpView {
        void showPersonnel(PersonnelEntity entity, String tag);
        void showDeletePersonResult(CommonalityEntity entity, String tag);
        void showError(Throwable e);
    }

    interface Presenter extends com.zenlemex.dumbo.core.presenter.Presenter {
        void load(HashMap<String, Object> map, String tag);
    }
}
