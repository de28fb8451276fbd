/*
 * Queries help center content for the view. queryHelp accepts only the type "help" and posts the
 * map as JSON through getHelpCenter. Unlike the other loaders, each new subscription disposes the
 * previous one held in pending, so a reply can arrive only for the most recent request. Replies
 * are tagged from retCode and passed to onHelpLoaded.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.model.HelpEntity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HelpPresenter extends BasePresenter<HelpContract.View2> implements HelpContract.Presenter {

    public HelpPresenter(HelpContract.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    private Activity activity;
    /** The request still in flight, dropped when a newer one is sent. */
    private Disposable pending;

    @Override
    public void queryHelp(HashMap<String,Object> map, String type) {
        MerchantRepository repository =new MerchantRepository();

        if ("help".equals(type)) {
            loadHelp(repository,map);
        }
    }

    private void loadHelp(MerchantRepository repository,HashMap<String, Object> map) {
        // No loading message is shown before this request, yet onNext and onError still call
        // hideLoading.
        repository.getHelpCenter(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)), new Observer<HelpEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each keystroke sends a search, so only the latest one's reply is listed.
                if (pending != null) pending.dispose();
                // pending is not cleared when a reply arrives, so it may still refer to a finished
                // subscription when the next request disposes it.
                pending = d;
                // The superseded subscription was also added to the base presenter earlier and
                // stays registered there after being disposed here.
                addDisposable(d);
            }

            @Override
            public void onNext(HelpEntity entity) {
                view.hideLoading();
                try {
                    // Tags are helpSuccess and helpFailed. Any other retCode gives no callback,
                    // and a null entity or retCode is reported with Exception.
                    if (entity.getRetCode().equals("SUCCESS")){
                        view.onHelpLoaded(entity,"helpSuccess");
                    }else if (entity.getRetCode().equals("FAILED")){
                        view.onHelpLoaded(entity,"helpFailed");
                    }

                }catch (Exception e){
                    view.onHelpLoaded(entity,"Exception");
                }

            }

            @Override
            public void onError(Throwable e) {
                // A disposed request does not reach this method, so only errors from the latest
                // request are shown.
                view.onHelpError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
