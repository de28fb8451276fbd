/*
 * Pairs an information presenter, which takes a parameter map and query type, with a view that
 * receives an InformationEntity plus a result tag or, when the request fails, a Throwable.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.InformationEntity;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.presenter.Presenter;

import java.util.HashMap;

public interface InformationContract {

    interface InformationContractView extends MvpView {
        void showInformation(InformationEntity response, String type);
        void showInformationError(Throwable exception);
    }

    interface InformationContractPresenter extends Presenter {
        void requestInformation(HashMap<String, Object> map,String queryType);
    }
}
