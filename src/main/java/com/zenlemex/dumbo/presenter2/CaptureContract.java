package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.model.CaptureEntity;

import java.util.HashMap;

/**
 * Scan and order results both arrive through showCapture, and the tag string tells them apart.
 */
public interface CaptureContract {
    interface CaptureView extends MvpView {
        void showCapture(CaptureEntity scanEntity, String tag);

        void showError(Throwable e);

    }


    interface CapturePresenter extends Presenter {
        void fetch(HashMap<String, Object> params, String type);


    }

}
