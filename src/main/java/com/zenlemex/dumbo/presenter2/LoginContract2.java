/*
 * Pairs a login view, which receives a LoginEntity, a CommonalityEntity for sent messages, or a
 * Throwable, with a presenter taking a parameter map and tag.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.model.LoginEntity;

import java.util.HashMap;

public interface LoginContract2 {
    interface View2 extends MvpView{
        void showLogin(LoginEntity bean, String tag);

        void showSendMessage(CommonalityEntity bean, String tag);

        void showError(Throwable e);
    }

    interface Presenter extends com.zenlemex.dumbo.core.presenter.Presenter {
        void request(HashMap<String, Object> params, String tag);
    }
}
