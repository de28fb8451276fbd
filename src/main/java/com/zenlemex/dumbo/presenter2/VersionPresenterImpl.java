/*
 * Checks the app version for one view. requestVersion accepts only the version name; queryVersion
 * shows a loading message, serializes the map to JSON and posts it to getAppVersion. The observer
 * hides loading and maps retCode to versionSuccess, versionFailed or Exception for showVersion,
 * while transport errors go to showError. This is the same flow as the version branch of
 * InitializationPresenterImpl, but on a view limited to version results.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.VersionEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;

public class VersionPresenterImpl extends BasePresenter<VersionContract.VersionView> implements VersionContract.VersionPresenter {
    private Activity activity;

    public VersionPresenterImpl(VersionContract.VersionView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void requestVersion(HashMap<String, Object> map, String queryType) {
        MerchantRepository repository = new MerchantRepository();
        // Only the exact name version sends a request; anything else, including null, is ignored.
        if ("version".equals(queryType)) {
            queryVersion(repository, map);
        }
    }

    /**
     * 查询版本信息
     */
    private void queryVersion(MerchantRepository repository, HashMap<String, Object> map) {
        // Loading is shown first and cleared in both onNext and onError.
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.getAppVersion(RequestBody.create(
                MediaType.parse("application/json"),
                new Gson().toJson(map)),
                new Observer<VersionEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(VersionEntity entity) {
                        // Hiding before the checks clears loading even when the checks throw or
                        // match neither branch.
                        view.hideLoading();
                        try {
                            if (entity.getRetCode().equals("SUCCESS")) {
                                view.showVersion(entity, "versionSuccess");
                            } else if (entity.getRetCode().equals("FAILED")) {
                                view.showVersion(entity, "versionFailed");
                            }
                        } catch (Exception e) {
                            // A null retCode makes the check throw, and the entity reaches the
                            // view with the bare tag Exception.
                            view.showVersion(entity, "Exception");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Transport errors give no version tag, only showError followed by
                        // hideLoading.
                        view.showError(throwable);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
