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
 * entity and a TAG string naming the request and its outcome.
 */
public interface BillContract {
    interface BillView extends MvpView {
        void showBill(DealflowEntity dealflowEntity, String TAG);

        void showMerchantCode(ByMerchantCodeEntity byMerchantCodeEntity, String TAG);

        void showError(Throwable e);

        void showDeviceQuery(DeviceQueryEntity deviceQueryEntity, String TAG);

        void showDimensionList(DimensionListBeans dimensionListBeans, String TAG);
    }


    interface BillPresenter extends Presenter {
        /**
         * TYPE picks which request runs, and the map holds the request fields.
         */
        void fetch(HashMap<String, Object> RequestBean, String TYPE);


    }

}
