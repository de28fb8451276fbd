/*
 * Pairs a chapter presenter, which takes a parameter map and query type, with a view that receives
 * a ChapterEntity plus a result tag or, on failure, a Throwable.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.ChapterEntity;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.presenter.Presenter;

import java.util.HashMap;

public interface ChapterContract {

    interface ChapterContractView extends MvpView {
        void showChapter(ChapterEntity response, String type);
        void showChapterError(Throwable exception);
    }

    interface ChapterContractPresenter extends Presenter {
        void requestChapter(HashMap<String, Object> map,String queryType);
    }
}
