package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.model.ByMerchantCodeEntity;
import com.zenlemex.dumbo.model.DealflowEntity;
import com.zenlemex.dumbo.model.DeviceQueryEntity;
import com.zenlemex.dumbo.model.DimensionListBeans;

import java.util.HashMap;

/**
 * Pairs the bill screen's view callbacks with its presenter. Each show method gets the response
 * entity and a tag string naming the request and its outcome.
 */
public interface BillContract {
    interface BillView extends MvpView {
        void showBill(DealflowEntity dealflowEntity, String tag);

        void showMerchantCode(ByMerchantCodeEntity byMerchantCodeEntity, String tag);

        void showError(Throwable e);

        void showDeviceQuery(DeviceQueryEntity deviceQueryEntity, String tag);

        void showDimensionList(DimensionListBeans dimensionListBeans, String tag);
    }


    interface BillPresenter extends Presenter {
        /**
         * type picks which request runs, and the map holds the request fields.
         */
        void fetch(HashMap<String, Object> params, String type);


    }

}
