/*
 * Declares the sub-ledger add request entry point, a result callback that receives a tag, and a
 * callback for transport errors.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.core.mvp.MvpPresenter;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.model.SubLedgerAddEntity;

import java.util.HashMap;

public interface SubLedgerAddContract {

    interface Presenter extends MvpPresenter {

        void querySubLedgerAdd(HashMap<String,Object> map, String type);

    }

    interface View2 extends MvpView{

        void onSubLedgerAdded(SubLedgerAddEntity subLedgerAddEntity, String type);
        void onSubLedgerError(Throwable throwable);

    }
}
