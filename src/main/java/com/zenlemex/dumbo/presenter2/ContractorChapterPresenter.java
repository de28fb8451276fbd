/*
 * Turns a field map into a JSON request body and sends it through a new MerchantRepository to one
 * of three endpoints, chosen by the tag passed to load. Each fetch shows a message on the view and
 * registers its subscription through the inherited addDisposable. On a reply it hides loading and
 * forwards the entity to the matching show method, with a tag built from the request name and the
 * reply's retCode. Errors from the stream go to showError instead.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.ChapterEntity;
import com.zenlemex.dumbo.model.ContractorEntity;
import com.zenlemex.dumbo.model.InitializationEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class ContractorChapterPresenter extends BasePresenter<ContractorChapterContract.ContractorChapterView> implements ContractorChapterContract.ContractorChapterRequester {
    private Activity activity;

    public ContractorChapterPresenter(ContractorChapterContract.ContractorChapterView view, Activity activity) {
        super(view);
        this.activity = activity;
    }


    /**
     * A fresh repository is created on every call, and the tag is matched exactly and
     * case-sensitively. Any tag other than "contractor", "loginTime" or "chapter" sends nothing
     * and calls nothing on the view.
     */
    @Override
    public void load(HashMap<String, Object> hashMap, String tag) {
        MerchantRepository repository = new MerchantRepository();
        if ("contractor".equals(tag)) {
            fetchContractor(repository, hashMap);
        } else if ("loginTime".equals(tag)) {
            fetchLoginTime(repository, hashMap);
        } else if ("chapter".equals(tag)) {
            fetchChapter(repository, hashMap);
        }
    }

    /**
     * 签约商户数统计
     */
    private void fetchContractor(MerchantRepository repository, HashMap<String, Object> hashMap) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.lode));
        // Gson serializes the whole map into the JSON body, so every key and value given to load
        // is sent as it is; an empty map becomes {}.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(hashMap));
        repository.getSignMerchantCount(body, new Observer<ContractorEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with the inherited addDisposable so the base
                // presenter holds it alongside the others.
                addDisposable(d);
            }

            @Override
            public void onNext(ContractorEntity entity) {
                // hideLoading runs before the retCode check, so it is called even when the reply
                // carries neither "SUCCESS" nor "FAILED"; in that case no show method runs.
                view.hideLoading();
                try {
                    if (entity.getRetCode().equals("SUCCESS")) {
                        view.showContractor(entity, "contractorSuccess");
                    } else if (entity.getRetCode().equals("FAILED")) {
                        view.showContractor(entity, "contractorFailed");
                    }
                } catch (Exception e) {
                    view.showContractor(entity, "contractorException");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any error from the repository's stream arrives here instead of in onNext, so the
                // view gets the Throwable and no showContractor call.
                view.showError(e);
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 登录时间更新
     */
    private void fetchLoginTime(MerchantRepository repository, HashMap<String, Object> hashMap) {
        // Uses the R.string.loading resource, where the contractor request uses R.string.lode.
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(hashMap));
        repository.updateUserLoginTime(body, new Observer<InitializationEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(InitializationEntity entity) {
                view.hideLoading();
                try {
                    if (entity.getRetCode().equals("SUCCESS")) {
                        view.showLoginTime(entity, "loginTimeSuccess");
                    } else if (entity.getRetCode().equals("FAILED")) {
                        view.showLoginTime(entity, "loginTimeFailed");
                    }
                } catch (Exception e) {
                    view.showLoginTime(entity, "Exception");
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
     * Requests chapter details through getXiangZhangDetailed and reports chapterSuccess,
     * chapterFailed or "Exception" to showChapter, following the same steps as the other two
     * fetches.
     */
    private void fetchChapter(MerchantRepository repository, HashMap<String, Object> hashMap) {
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(hashMap));
        repository.getXiangZhangDetailed(body, new Observer<ChapterEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ChapterEntity entity) {
                view.hideLoading();
                try {
                    if (entity.getRetCode().equals("SUCCESS")) {
                        view.showChapter(entity, "chapterSuccess");
                    } else if (entity.getRetCode().equals("FAILED")) {
                        view.showChapter(entity, "chapterFailed");
                    }
                } catch (Exception e) {
                    view.showChapter(entity, "Exception");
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
