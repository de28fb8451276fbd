/*
 * Declares the gathering code request entry point, one result callback that receives a result tag,
 * and a separate callback for transport errors.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.core.mvp.MvpPresenter;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.model.GatheringCodeEntity;

import java.util.HashMap;

public interface GatheringCodeContract {

    interface Presenter extends MvpPresenter {

        void queryGatheringCode(HashMap<String,Object> map, String type);

    }

    interface View2 extends MvpView{

        void onGatheringCodeLoaded(GatheringCodeEntity gatheringCodeEntity, String type);
        void onGatheringCodeError(Throwable throwable);

    }
}
