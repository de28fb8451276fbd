package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.model.CommonalityEntity;

import java.util.HashMap;

/**
 * One callback takes a CommonalityEntity with a tag. Failures of the call itself go to showError
 * instead.
 */
public interface CommonalityContract {
    interface CommonalityView extends MvpView {
        void showCommonality(CommonalityEntity commonalityEntity, String tag);

        void showError(Throwable e);

    }


    interface CommonalityPresenter extends Presenter {
        void fetch(HashMap<String, Object> params, String type);


    }

}
