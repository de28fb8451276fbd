package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.model.DeviceQueryEntity;

import java.util.HashMap;

/**
 * Query and add requests both answer through showDeviceQuery, with the tag naming the request and
 * outcome.
 */
public interface DeviceContract {
    interface DeviceView extends MvpView {

        void showDeviceQuery(DeviceQueryEntity deviceQueryEntity, String tag);

        void showError(Throwable e);

    }


    interface DevicePresenter extends Presenter {
        void fetch(HashMap<String, Object> params, String type);


    }

}
