/*
 * Declares the dimension-detail contract: the view receives a DimensionDetailsReceiverBean with a
 * result tag or a Throwable, and the presenter loads with a parameter map and a tag.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.model.DimensionDetailsReceiverBean;

import java.util.HashMap;

/**
 * 维度明细
 */
public interface DimensionDetailsContract {

    interface View2 extends MvpView{
        void showDimensionDetails(DimensionDetailsReceiverBean bean, String tag);
        void showError(Throwable e);
    }
    interface Presenter extends com.zenlemex.dumbo.core.presenter.Presenter {
        void load(HashMap<String, Object> map, String tag);
    }
}
