/*
 * Declares the entry point for the MCC lookup and the qualification save, with a separate result
 * callback for each and one error callback shared by both.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.core.mvp.MvpPresenter;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.model.MccEntity;

import java.util.HashMap;

public interface MccQualificationContract {

    interface Presenter extends MvpPresenter {

        void queryMccQualification(HashMap<String,Object> map, String type);

    }

    interface View2 extends MvpView{

        void onMccLoaded(MccEntity entity, String type);
        void onQualificationLoaded(CommonalityEntity commonalityEntity, String type);
        /**
         * Receives transport errors from both requests, so the view cannot tell which one failed.
         */
        void onMccError(Throwable throwable);

    }
}
