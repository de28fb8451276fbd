package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.model.AccountReceiverAddEntity;

import java.util.HashMap;

/**
 * Contract for saving or updating a sub-account receiver. The outcome reaches the view only as the
 * tag passed with the entity.
 */
public interface AccountReceiverAddContract {
    interface AccountReceiverAddView extends MvpView {
        void showAccountReceiverAdd(AccountReceiverAddEntity entity, String tag);

        void showError(Throwable e);

    }


    interface AccountReceiverAddPresenter extends Presenter {
        void fetch(HashMap<String, Object> params, String type);


    }

}
