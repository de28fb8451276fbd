/*
 * Declares the prepaid card stock query entry point, a result callback that receives a tag, and a
 * callback for transport errors.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.core.mvp.MvpPresenter;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.model.PrepaidCardStockEntity;

import java.util.HashMap;

public interface PrepaidCardStockContract {

    interface Presenter extends MvpPresenter {

        void queryPrepaidCardStock(HashMap<String,Object> map, String type);

    }

    interface View2 extends MvpView{

        void onPrepaidCardStockLoaded(PrepaidCardStockEntity entity, String type);
        void onPrepaidCardStockError(Throwable throwable);

    }
}
