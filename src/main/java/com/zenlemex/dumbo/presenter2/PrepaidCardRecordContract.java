/*
 * Declares the card-operation-record contract: the view receives a PrepaidCardRecordEntity with a
 * tag or a Throwable, and the presenter loads from a parameter map and a tag.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.model.PrepaidCardRecordEntity;

import java.util.HashMap;

/**
 * 卡操作记录
 */
public interface PrepaidCardRecordContract {

    interface View2 extends MvpView {
        void showRecords(PrepaidCardRecordEntity entity, String tag);
        void showError(Throwable e);
    }

    interface Presenter extends com.zenlemex.dumbo.core.presenter.Presenter {
        void load(HashMap<String, Object> map, String tag);
    }
}
