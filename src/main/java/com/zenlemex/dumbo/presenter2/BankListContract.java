/*
 * Declares the bank-list contract: the presenter takes a request map and a request name, and the
 * view receives a bank list, a replacement-binding result or an error, each result tagged by a
 * request name.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.BankListEntity;
import com.zenlemex.dumbo.model.RelpaceBindingEntity;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.mvp.presenter.Presenter;

import java.util.HashMap;

public interface BankListContract {
    interface BankListPresenter extends Presenter {
        void queryBankList(HashMap<String, Object> map, String requestName);
    }

    interface BankListView extends MvpView {
        void showBankList(BankListEntity entity, String requestName);

        void showReplaceBinding(RelpaceBindingEntity entity, String requestName);

        void showError(Throwable e);
    }
}
