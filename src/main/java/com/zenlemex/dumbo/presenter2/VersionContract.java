/*
 * Declares the version-check contract: a presenter entry point that takes a request map and a
 * request name, and a view that receives the tagged VersionEntity or an error.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.VersionEntity;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.mvp.presenter.Presenter;

import java.util.HashMap;

public interface VersionContract {
    interface VersionPresenter extends Presenter {
        void requestVersion(HashMap<String, Object> map, String requestName);
    }

    interface VersionView extends MvpView {
        void showVersion(VersionEntity entity, String requestName);

        void showError(Throwable e);
    }
}
