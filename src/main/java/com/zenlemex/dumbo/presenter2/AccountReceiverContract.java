package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.model.AccountReceiverEntity;

import java.util.HashMap;

/**
 * Delivers an AccountReceiverEntity with an outcome tag. Request failures go to showError instead.
 */
public interface AccountReceiverContract {
    interface AccountReceiverView extends MvpView {
        void showAccountReceiver(AccountReceiverEntity entity, String tag);

        void showError(Throwable e);

    }


    interface AccountReceiverPresenter extends Presenter {
        void fetch(HashMap<String, Object> params, String type);


    }

}
