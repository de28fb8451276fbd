/*
 * Defines the contract for the start-up screen: one presenter entry point routed by request name,
 * and a view with separate callbacks for initialization data, version info, the merchant-code
 * lookup and errors, each result carrying a tag string.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.ByMerchantCodeEntity;
import com.zenlemex.dumbo.model.InitializationEntity;
import com.zenlemex.dumbo.model.VersionEntity;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.mvp.presenter.Presenter;

import java.util.HashMap;

public interface InitializationContract {
    interface InitializationPresenter extends Presenter {
        void requestInitialization(HashMap<String, Object> map, String requestName);
    }

    interface InitializationView extends MvpView {
        void showInitialization(InitializationEntity entity, String requestName);

        void showVersion(VersionEntity entity, String requestName);

        void showByMerchantCode(ByMerchantCodeEntity entity, String requestName);

        void showError(Throwable e);
    }
}
