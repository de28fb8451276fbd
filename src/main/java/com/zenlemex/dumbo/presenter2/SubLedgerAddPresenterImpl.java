/*
 * Saves or updates a merchant's profit-split settings for one view. querySubLedgerAdd accepts only
 * the subLedgerAdd name; submitSubLedgerAdd then shows loading, serializes the map to JSON and
 * posts it to saveOrUpdateMerchantProfitSet. The observer hides loading, reads the reply's retCode
 * field directly and reports through onSubLedgerAdded with a tag, while transport errors go to
 * onSubLedgerError rather than a showError method.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.SubLedgerAddEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;

public class SubLedgerAddPresenterImpl extends BasePresenter<SubLedgerAddContract.View2> implements SubLedgerAddContract.Presenter {
    private Activity activity;

    public SubLedgerAddPresenterImpl(SubLedgerAddContract.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void querySubLedgerAdd(HashMap<String, Object> map, String queryType) {
        MerchantRepository repository = new MerchantRepository();
        // Any name other than subLedgerAdd, including null, sends nothing and leaves the view
        // unchanged.
        if ("subLedgerAdd".equals(queryType)) {
            submitSubLedgerAdd(repository, map);
        }
    }

    /**
     * 分账
     */
    private void submitSubLedgerAdd(MerchantRepository repository, HashMap<String, Object> map) {
        // Loading is shown before the request; onNext and onError each hide it again.
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.saveOrUpdateMerchantProfitSet(RequestBody.create(
                MediaType.parse("application/json"),
                new Gson().toJson(map)),
                new Observer<SubLedgerAddEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(SubLedgerAddEntity subLedgerAddEntity) {
                        view.hideLoading();
                        try {
                            // retCode is read as a field, not through a getter; SUCCESS and FAILED
                            // map to their own tags, and any other value produces no callback.
                            if (subLedgerAddEntity.retCode.equals("SUCCESS")) {
                                view.onSubLedgerAdded(subLedgerAddEntity, "subLedgerAddSuccess");//// 成功
                            } else if (subLedgerAddEntity.retCode.equals("FAILED")) {
                                view.onSubLedgerAdded(subLedgerAddEntity, "subLedgerAddFailed");//// 失败
                            }
                        } catch (Exception e) {
                            // A null retCode makes equals throw; the entity is then passed on with
                            // the bare tag Exception.
                            view.onSubLedgerAdded(subLedgerAddEntity, "Exception");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On error, onSubLedgerError comes before hideLoading, the reverse of the
                        // order on the success path.
                        view.onSubLedgerError(throwable);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
