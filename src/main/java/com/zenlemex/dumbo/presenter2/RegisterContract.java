/*
 * Declares the registration contract: the presenter submits a request map under a request name,
 * and the view receives the tagged registration result or an error.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.RegisterEntity;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.mvp.presenter.Presenter;

import java.util.HashMap;

public interface RegisterContract {
    interface RegisterPresenter extends Presenter {
        void register(HashMap<String, Object> map, String requestName);
    }

    interface RegisterView extends MvpView {
        void showRegister(RegisterEntity entity, String requestName);

        void showError(Throwable e);
    }
}
