/*
 * Declares the login contract: the view receives a LoginEntity with a result tag or a Throwable,
 * and the presenter's login takes a parameter map and a tag.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.model.LoginEntity;

import java.util.HashMap;

/**
 * 登录
 */
public interface LoginContract {

    interface View2 extends MvpView {
        void showLogin(LoginEntity entity, String tag);

        void showError(Throwable t);
    }

    interface Presenter extends com.zenlemex.dumbo.core.presenter.Presenter {
        void login(HashMap<String, Object> map, String tag);
    }
}
