/*
 * Sends a nickname update and reports the reply through showNicknameUpdate. fetch acts only on
 * type "nickname". The map is serialized to JSON and posted through a fresh MerchantRepository,
 * and the being_revised message stays up until onNext or onError hides it.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class NicknamePresenterImpl extends BasePresenter<NicknameContract.NicknameView> implements NicknameContract.NicknamePresenter {

    private Activity activity;

    public NicknamePresenterImpl(NicknameContract.NicknameView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void fetch(HashMap<String, Object> params, String type) {
        MerchantRepository merchantRepository = new MerchantRepository();
        if ("nickname".equals(type)) {
            updateNickname(merchantRepository, params);
        }


    }

    private void updateNickname(MerchantRepository merchantRepository, HashMap<String, Object> params) {

        view.showMessage(BaseApplication.getInstance().getString(R.string.being_revised));
        String jsonObject = new Gson().toJson(params);
        merchantRepository.updateNickname(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject), new Observer<CommonalityEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(CommonalityEntity commonalityEntity) {
                view.hideLoading();

                try {
                    // The tags here are "storeSuccess" and "storeFailed", not nickname-prefixed,
                    // so a view matching on tags must use these strings. Other retCode values give
                    // no callback. A null retCode, or an exception from showNicknameUpdate, leads
                    // to the "Exception" tag.
                    if (commonalityEntity.getRetCode().equals("SUCCESS")) {
                        view.showNicknameUpdate(commonalityEntity, "storeSuccess");
                    } else if (commonalityEntity.getRetCode().equals("FAILED")) {
                        view.showNicknameUpdate(commonalityEntity, "storeFailed");
                    }
                } catch (Exception e) {
                    view.showNicknameUpdate(commonalityEntity, "Exception");

                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parsing failures skip the tag path and reach showError, and the
                // loading message is hidden afterwards.
                view.showError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
