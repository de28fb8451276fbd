package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.model.CommonalityEntity;

import java.util.HashMap;

/**
 * One callback takes a CommonalityEntity with a TAG. Failures of the call itself go to showError
 * instead.
 */
public interface CommonalityContract {
    interface CommonalityView extends MvpView {
        void showCommonality(CommonalityEntity commonalityEntity, String TAG);

        void showError(Throwable e);

    }


    interface CommonalityPresenter extends Presenter {
        void fetch(HashMap<String, Object> RequestBean, String TYPE);


    }

}
