/*
 * Pairs a presenter that takes a request map and a request name with a view that receives the
 * merchant-code result, tagged by a request name, or the error.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.ByMerchantCodeEntity;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.mvp.presenter.Presenter;

import java.util.HashMap;

public interface ByMerchantContract {
    interface ByMerchantPresenter extends Presenter {
        void requestByMerchant(HashMap<String, Object> map, String requestName);
    }

    interface ByMerchantView extends MvpView {
        void showByMerchantCode(ByMerchantCodeEntity entity, String requestName);

        void showError(Throwable e);
    }
}
