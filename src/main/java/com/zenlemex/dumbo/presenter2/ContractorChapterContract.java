/*
 * Defines the view and requester pair for three merchant requests: contractor counts, login-time
 * updates and chapter details. The requester takes the request fields plus a tag that picks the
 * call, and the view receives each reply with an outcome tag.
 */
package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.model.ChapterEntity;
import com.zenlemex.dumbo.model.ContractorEntity;
import com.zenlemex.dumbo.model.InitializationEntity;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.mvp.presenter.Presenter;

import java.util.HashMap;

public interface ContractorChapterContract {
    interface ContractorChapterView extends MvpView {
        void showError(Throwable e);

        void showContractor(ContractorEntity entity, String tag);

        void showLoginTime(InitializationEntity entity, String tag);

        void showChapter(ChapterEntity entity, String tag);
    }

    interface ContractorChapterRequester extends Presenter {
        void load(HashMap<String, Object> hashMap, String tag);
    }
}
