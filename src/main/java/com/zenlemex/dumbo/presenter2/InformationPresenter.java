/*
 * Fetches merchant information and records reads, reporting results to an information view.
 * requestInformation chooses by tag between getInformation and informationReadAdd on a
 * MerchantRepository made per call, sending the parameter map as a Gson JSON body. Each Observer
 * registers its Disposable with the base presenter and hides loading on a response. It then maps
 * retCode "SUCCESS" or "FAILED" to a tag for showInformation, while stream errors go to
 * showInformationError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.model.InformationEntity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class InformationPresenter extends BasePresenter<InformationContract.InformationContractView> implements InformationContract.InformationContractPresenter {
    private Activity activity;

    public InformationPresenter(InformationContract.InformationContractView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    /**
     * Only "information" and "readAdd" start a request; any other tag, or null, does nothing, and
     * no loading message is shown.
     */
    @Override
    public void requestInformation(HashMap<String, Object> params, String tag) {
        MerchantRepository repository = new MerchantRepository();
        if ("information".equals(tag)) {
            loadInformation(repository, params);
        } else if ("readAdd".equals(tag)){
            requestReadAdd(repository, params);
        }
    }

    private void loadInformation(MerchantRepository repository, HashMap<String, Object> params) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.getInformation(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(params)), new Observer<InformationEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(InformationEntity baseBean) {
                view.hideLoading();
                try {
                    // Any retCode other than the two exact strings produces no showInformation
                    // call, though loading is already hidden; a null retCode throws inside the try
                    // and becomes the "Exception" tag.
                    if (baseBean.getRetCode().equals("SUCCESS")) {
                        view.showInformation(baseBean, "informationSuccess");
                    } else if (baseBean.getRetCode().equals("FAILED")) {
                        view.showInformation(baseBean, "informationFailed");
                    }
                } catch (Exception e) {
                    view.showInformation(baseBean, "Exception");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stream errors use showInformationError, not showInformation, and are shown
                // before loading is hidden.
                view.showInformationError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Records a read through informationReadAdd; the response is parsed as an InformationEntity
     * and tagged "readAddSuccess" or "readAddFailed". Failures in the try share "Exception" with
     * loadInformation, so that tag alone does not say which call failed.
     */
    private void requestReadAdd(MerchantRepository repository, HashMap<String, Object> params) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.informationReadAdd(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(params)), new Observer<InformationEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(InformationEntity baseBean) {
                view.hideLoading();
                try {
                    if (baseBean.getRetCode().equals("SUCCESS")) {
                        view.showInformation(baseBean, "readAddSuccess");
                    } else if (baseBean.getRetCode().equals("FAILED")) {
                        view.showInformation(baseBean, "readAddFailed");
                    }
                } catch (Exception e) {
                    view.showInformation(baseBean, "Exception");
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showInformationError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
