/*
 * Declares the split-account contract. Its view has one callback for the split-account list
 * (SeparateAccountEntity) and another for add results (SubLedgerAddEntity), each tagged, plus
 * showError; the presenter loads by parameter map and tag.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.model.SeparateAccountEntity;
import com.zenlemex.dumbo.model.SubLedgerAddEntity;

import java.util.HashMap;

/**
 * 分账列表的查询和添加分账
 */
public interface SubLedgerContract {

    interface View2 extends MvpView {
        void showSeparateAccount(SeparateAccountEntity entity, String tag);
        void showSubLedgerAdd(SubLedgerAddEntity entity, String tag);
        void showError(Throwable e);
    }

    interface Presenter extends com.zenlemex.dumbo.core.presenter.Presenter {
        void load(HashMap<String, Object> map, String tag);
    }
}
