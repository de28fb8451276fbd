package com.zenlemex.dumbo.presenter2;

import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.model.MessageEntity;

import java.util.HashMap;

/**
 * View callbacks and presenter for messages. The tag tells the view which request and which
 * outcome produced the entity.
 */
public interface MessageContract {
    interface MessageView extends MvpView {
        void showMessage(MessageEntity messageEntity, String tag);

        void showError(Throwable e);

    }


    interface MessagePresenter extends Presenter {
        void fetch(HashMap<String, Object> params, String type);


    }

}
