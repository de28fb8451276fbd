/*
 * Pairs a card list presenter, which takes a parameter map and query type, with a view that
 * receives either a CardListEntity plus a result tag or a Throwable.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.CardListEntity;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.presenter.Presenter;

import java.util.HashMap;

public interface CardListContract {

    interface CardListContractView extends MvpView {
        void showCardList(CardListEntity response, String type);

        void showCardListError(Throwable exception);
    }

    interface CardListContractPresenter extends Presenter {
        void requestCardList(HashMap<String, Object> map,String queryType);
    }
}
