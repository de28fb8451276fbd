/*
 * Declares the store request entry point with two result callbacks, one for the store list and one
 * for the merchant code lookup, plus a shared error callback.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.core.mvp.MvpPresenter;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.model.ByMerchantCodeEntity;
import com.zenlemex.dumbo.model.StoreListEntity;

import java.util.HashMap;

public interface StoreContract {

    interface Presenter extends MvpPresenter {

        void queryStore(HashMap<String,Object> map, String type);

    }

    interface View2 extends MvpView{

        void onStoreLoaded(StoreListEntity storeList, String type);
        void onMerchantCodeLoaded(ByMerchantCodeEntity merchantCodeEntity, String type);
        void onStoreError(Throwable throwable);

    }
}
