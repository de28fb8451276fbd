package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.model.CommonalityEntity;

import java.util.HashMap;

/**
 * The nickname update answers through showNicknameUpdate with a tag naming the outcome, and failed
 * calls go to showError.
 */
public interface NicknameContract {
    interface NicknameView extends MvpView {
        void showNicknameUpdate(CommonalityEntity commonalityEntity, String tag);

        void showError(Throwable e);

    }


    interface NicknamePresenter extends Presenter {
        void fetch(HashMap<String, Object> params, String type);


    }

}
