/*
 * Declares the incoming-parts contract: a presenter entry point that takes a request map and a
 * request name, and a view that receives the tagged entity or an error.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.IncomingPartsEntity;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.mvp.presenter.Presenter;

import java.util.HashMap;

public interface IncomingPartsContract {
    interface IncomingPartsPresenter extends Presenter {
        void queryIncomingParts(HashMap<String, Object> map, String requestName);
    }

    interface IncomingPartsView extends MvpView {
        void showIncomingParts(IncomingPartsEntity entity, String requestName);

        void showError(Throwable e);
    }
}
