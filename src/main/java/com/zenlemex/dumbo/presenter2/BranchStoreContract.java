/*
 * Declares the request entry point and the view callbacks for branch store work. The presenter
 * picks a request by a type string and answers through one of two result callbacks or the error
 * callback.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.core.mvp.MvpPresenter;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.model.BranchStoreEntity;
import com.zenlemex.dumbo.model.OpeningMerchantsEntity;

import java.util.HashMap;

public interface BranchStoreContract {

    interface Presenter extends MvpPresenter {

        void queryBranchStore(HashMap<String,Object> map, String type);

    }

    interface View2 extends MvpView{

        void onBranchStoreLoaded(BranchStoreEntity branchStoreEntity, String type);
        /**
         * Used only for the opening photo request; the branch store and branch photo requests both
         * answer through onBranchStoreLoaded.
         */
        void onOpeningPhotoLoaded(OpeningMerchantsEntity entity, String type);
        void onBranchError(Throwable throwable);

    }
}
