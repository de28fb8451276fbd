/*
 * Builds a JSON body from the caller's map, posts it through a fresh MerchantRepository and hands
 * the parsed MessageEntity to the view. The tag is made of the request name and the retCode
 * outcome. fetch selects getSystemMessage for "message" and updateMessageFlag for "updateFlag",
 * and any other type does nothing. Only the message load shows a loading message first, yet both
 * requests call hideLoading on every reply and error.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.model.MessageEntity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Presenter for loading messages and updating a message flag. Both report through showMessage and
 * are told apart by tag.
 */
public class MessagePresenterImpl extends BasePresenter<MessageContract.MessageView> implements MessageContract.MessagePresenter {

    private Activity activity;

    public MessagePresenterImpl(MessageContract.MessageView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void fetch(HashMap<String, Object> params, String type) {
        MerchantRepository merchantRepository = new MerchantRepository();
        if ("message".equals(type)) {
            loadMessage(merchantRepository, params);
        } else if ("updateFlag".equals(type)) {
            updateFlag(merchantRepository, params);
        }
    }

    private void loadMessage(MerchantRepository merchantRepository, HashMap<String, Object> params) {

        // This one-argument showMessage with a String is not the showMessage(MessageEntity,
        // String) declared in MessageView, which receives the reply below.
        view.showMessage(BaseApplication.getInstance().getString(R.string.lode));
        String jsonObject = new Gson().toJson(params);
        merchantRepository.getSystemMessage(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject), new Observer<MessageEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(MessageEntity messageEntity) {
                view.hideLoading();

                try {
                    // A retCode of "SUCCESS" yields "messageSuccess" and "FAILED" yields
                    // "messageFailed", while other values send nothing. A null retCode, or an
                    // exception from showMessage, goes to the catch, which sends the entity tagged
                    // "Exception".
                    if (messageEntity.getRetCode().equals("SUCCESS")) {
                    view.showMessage(messageEntity, "messageSuccess");
                    } else if (messageEntity.getRetCode().equals("FAILED")) {
                        view.showMessage(messageEntity, "messageFailed");
                    }
                } catch (Exception e) {
                    view.showMessage(messageEntity, "Exception");

                }
            }

            @Override
            public void onError(Throwable e) {
                view.showError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * No loading message is shown before this request, but onNext and onError still call
     * hideLoading.
     */
    private void updateFlag(MerchantRepository merchantRepository, HashMap<String, Object> params) {

        String jsonObject = new Gson().toJson(params);
        merchantRepository.updateMessageFlag(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject), new Observer<MessageEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(MessageEntity messageEntity) {
                view.hideLoading();

                try {
                    if (messageEntity.getRetCode().equals("SUCCESS")) {
                        // The tags "updateFlagSuccess" and "updateFlagFailed" keep this reply
                        // apart from a message load. The catch, however, uses the same "Exception"
                        // tag as loadMessage.
                        view.showMessage(messageEntity, "updateFlagSuccess");
                    } else if (messageEntity.getRetCode().equals("FAILED")) {
                        view.showMessage(messageEntity, "updateFlagFailed");
                    }
                } catch (Exception e) {
                    view.showMessage(messageEntity, "Exception");

                }
            }

            @Override
            public void onError(Throwable e) {
                view.showError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });

    }

}
