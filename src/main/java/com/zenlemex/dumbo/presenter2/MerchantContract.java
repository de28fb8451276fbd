/*
 * Pairs a merchant presenter with a view that has one callback per response type. Merchant types,
 * addresses and saved merchant base data each arrive with a result tag, while failures share one
 * error callback that takes a Throwable.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.AddresEntity;
import com.zenlemex.dumbo.model.MerchantsTypeEntity;
import com.zenlemex.dumbo.model.SaveMerchantsEntity;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.presenter.Presenter;

import java.util.HashMap;

public interface MerchantContract {

    interface MerchantContractView extends MvpView {
        void showMerchantType(MerchantsTypeEntity response, String type);

        void showAddress(AddresEntity response, String type);

        void showSaveMerchant(SaveMerchantsEntity response, String type);

        void showMerchantError(Throwable exception);
    }

    interface MerchantContractPresenter extends Presenter {
        void requestMerchant(HashMap<String, Object> map,String queryType);
    }
}
