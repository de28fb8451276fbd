/*
 * Pairs a merchant list view, which gets the list reply or an error, with a requester whose load
 * takes the request fields and a tag that selects the call.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.MerchantListEntity;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.mvp.presenter.Presenter;

import java.util.HashMap;

public interface MerchantListContract {
    interface MerchantListView extends MvpView {
        void showError(Throwable e);

        void showMerchantList(MerchantListEntity entity, String tag);
    }

    interface MerchantListRequester extends Presenter {
        void load(HashMap<String, Object> hashMap, String tag);
    }
}
