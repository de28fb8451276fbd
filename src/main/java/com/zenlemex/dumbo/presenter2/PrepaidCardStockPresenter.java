/*
 * Queries prepaid card stock for the view. queryPrepaidCardStock accepts only the type
 * "cardStockQuery". It shows a loading message, posts the map as JSON through
 * queryPrepaidCardStock and hands the subscription to the base presenter. The reply's retCode
 * picks a tag for onPrepaidCardStockLoaded, and transport errors go to onPrepaidCardStockError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.model.PrepaidCardStockEntity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PrepaidCardStockPresenter extends BasePresenter<PrepaidCardStockContract.View2> implements PrepaidCardStockContract.Presenter {

    public PrepaidCardStockPresenter(PrepaidCardStockContract.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    private Activity activity;

    @Override
    public void queryPrepaidCardStock(HashMap<String,Object> map, String type) {
        MerchantRepository repository =new MerchantRepository();

        if ("cardStockQuery".equals(type)) {
            loadPrepaidCardStock(repository,map);
        }
    }

    private void loadPrepaidCardStock(MerchantRepository repository,HashMap<String, Object> map) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        // The map is serialized by Gson into a JSON object and sent as the request body.
        repository.queryPrepaidCardStock(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)), new Observer<PrepaidCardStockEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(PrepaidCardStockEntity entity) {
                view.hideLoading();
                try {
                    // Tags are prepaidCardTypeDataSuccess and prepaidCardTypeDataFailed. Any
                    // retCode other than SUCCESS or FAILED hides loading without a callback.
                    if (entity.getRetCode().equals("SUCCESS")){
                        view.onPrepaidCardStockLoaded(entity,"prepaidCardTypeDataSuccess");
                    }else if (entity.getRetCode().equals("FAILED")){
                        view.onPrepaidCardStockLoaded(entity,"prepaidCardTypeDataFailed");
                    }

                }catch (Exception e){
                    // The exception tag here is prepaidCardTypeDataException rather than the plain
                    // Exception used by the other presenters. It is also sent if the view callback
                    // above throws.
                    view.onPrepaidCardStockLoaded(entity,"prepaidCardTypeDataException");
                }

            }

            @Override
            public void onError(Throwable e) {
                // The error callback runs before hideLoading.
                view.onPrepaidCardStockError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
