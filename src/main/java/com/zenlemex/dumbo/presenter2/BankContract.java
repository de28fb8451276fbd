/*
 * Declares the presenter and view pair for bank requests. A single dispatch entry point takes a
 * parameter map and a type key. The view has separate callbacks for a BankListEntity result, a
 * CommonalityEntity save result, and errors.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.BankListEntity;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.presenter.MvpView;

import java.util.HashMap;

public interface BankContract {
    interface Presenter extends com.zenlemex.dumbo.presenter.Presenter {
        void dispatch(HashMap<String, Object> hm, String type);
    }

    interface View2 extends MvpView {
        void showBankList(BankListEntity bankListEntity, String type);

        /**
         * Each result carries a type string, so one callback can tell success from failure without
         * reading the entity.
         */
        void showSaveBankResult(CommonalityEntity commonalityEntity, String type);

        void showError(Throwable e);
    }
}
