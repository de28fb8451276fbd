/*
 * Queries the staff list and deletes staff members for the view. load builds a repository and
 * routes the personnel tag to queryPersonnel and the delPerson tag to deletePerson; each sends the
 * parameter map as a JSON body, to selectStaff or deleteStaff respectively. Query responses go to
 * showPersonnel and deletion responses to showDeletePersonResult, each with a result tag, while
 * stream errors from either go to showError. A progress text is shown before each request, and
 * hideLoading is called after either outcome.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.model.PersonnelEntity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;

/**
 * 人员管理表单处理
 */
public class PersonnelPresenter extends BasePresenter<PersonnelContract.View2> implements PersonnelContract.Presenter {

    private Activity activity;

    public PersonnelPresenter(PersonnelContract.View2 view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    private void queryPersonnel(MerchantRepository repository, HashMap<String, Object> map) {
        // The list query reads the R.string.lode resource, whereas deletion uses R.string.loading.
        view.showMessage(BaseApplication.getInstance().getString(R.string.lode));
        repository.selectStaff(
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)),
                new Observer<PersonnelEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base presenter's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(PersonnelEntity personnelEntity) {
                        view.hideLoading();

                        try {
                            // "SUCCESS" maps to personSuccess and "FAILED" to personFailed; any
                            // other retCode produces no view call. A null entity or null retCode
                            // is caught and forwarded with the "Exception" tag.
                            if (personnelEntity.getRetCode().equals("SUCCESS")) {
                                view.showPersonnel(personnelEntity, "personSuccess");
                            } else if (personnelEntity.getRetCode().equals("FAILED")) {
                                view.showPersonnel(personnelEntity, "personFailed");
                            }
                        } catch (Exception e) {
                            view.showPersonnel(personnelEntity, "Exception");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // showError is called before hideLoading, here and in deletePerson.
                        view.showError(e);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    /**
     * 删除人员信息
     */
    private void deletePerson(MerchantRepository repository, HashMap<String, Object> map) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.deleteStaff(
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)),
                new Observer<CommonalityEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonalityEntity entity) {
                        view.hideLoading();
                        try {
                            // Deletion uses delPersonSuccess and delPersonFailed under the same
                            // retCode rules. Its "Exception" tag is shared with the query but
                            // arrives through showDeletePersonResult, so the callback tells which
                            // operation failed.
                            if (entity.getRetCode().equals("SUCCESS")) {
                                view.showDeletePersonResult(entity, "delPersonSuccess");
                            } else if (entity.getRetCode().equals("FAILED")) {
                                view.showDeletePersonResult(entity, "delPersonFailed");
                            }


                        } catch (Exception e) {
                            view.showDeletePersonResult(entity, "Exception");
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
                }
        );
    }

    @Override
    public void load(HashMap<String, Object> map, String tag) {
        // Any tag other than personnel or delPerson sends nothing and leaves the view uninformed.
        MerchantRepository repository = new MerchantRepository();
        if ("personnel".equals(tag)) {
            queryPersonnel(repository, map);
        } else if ("delPerson".equals(tag)) {
            deletePerson(repository, map);
        }
    }

}
