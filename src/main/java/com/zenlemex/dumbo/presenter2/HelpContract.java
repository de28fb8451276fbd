/*
 * Declares the help request entry point and the view callbacks for a help result with its tag or a
 * transport error.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.core.mvp.MvpPresenter;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.model.HelpEntity;

import java.util.HashMap;

public interface HelpContract {

    interface Presenter extends MvpPresenter {

        void queryHelp(HashMap<String,Object> map, String type);

    }

    interface View2 extends MvpView{

        void onHelpLoaded(HelpEntity helpEntity, String type);
        void onHelpError(Throwable throwable);

    }
}
