/*
 * Loads asset details for the view through MerchantRepository. dispatch accepts only the type
 * "buAssets". The loader posts the map as JSON and sends the reply to showResult with a tag chosen
 * from retCode, or sends a transport error to showError. The subscription's disposable is handed
 * to the base presenter.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.model.BuAessetEntity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BuAssetsPresenter extends BasePresenter<AssetContract.View2> implements AssetContract.Presenter {

    public BuAssetsPresenter(AssetContract.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    private Activity activity;

    @Override
    public void dispatch(HashMap<String,Object> map, String type) {
        MerchantRepository repository =new MerchantRepository();

        if ("buAssets".equals(type)) {
            loadBuAssets(repository,map);
        }
    }

    private void loadBuAssets(MerchantRepository repository,HashMap<String,Object> map) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.getBuAssetDetails(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)), new Observer<BuAessetEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BuAessetEntity entity) {
                view.hideLoading();
                try {
                        // A retCode other than SUCCESS or FAILED hides loading but calls
                        // showResult not at all. A null entity or retCode lands in the catch
                        // below.
                        if (entity.getRetCode().equals("SUCCESS")){
                            view.showResult(entity,"buAssetsSuccess");
                        }else if (entity.getRetCode().equals("FAILED")){
                            view.showResult(entity,"buAssetsFailed");
                        }

                }catch (Exception e){
                    // Also reached if showResult itself throws, in which case the view receives
                    // the entity a second time, tagged Exception.
                    view.showResult(entity,"Exception");
                }

            }

            @Override
            public void onError(Throwable e) {
                // showError runs before the loading message is hidden.
                view.showError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
