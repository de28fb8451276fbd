/*
 * Fetches chapter details through the repository's getXiangZhangDetailed call and reports them to
 * a ChapterContractView. The public requestChapter overload filters on the "chapter" type and
 * delegates to the private overload with a fresh repository. That overload shows a loading message
 * and sends the map as JSON. It maps retCode to "chapterSuccess", "chapterFailed" or "Exception",
 * and stream errors go to showChapterError.
 */
package com.zenlemex.dumbo.presenter2;

import android.app.Activity;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.ChapterEntity;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChapterPresenter extends BasePresenter<ChapterContract.ChapterContractView> implements ChapterContract.ChapterContractPresenter {

    private Activity activity;

    public ChapterPresenter(ChapterContract.ChapterContractView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    /**
     * This private overload differs from the public one by its extra repository parameter, so the
     * public call resolves here instead of recursing.
     */
    private void requestChapter(MerchantRepository repository,HashMap<String, Object> map){
        view.showMessage(BaseApplication.getInstance().getString(R.string.loading));
        repository.getXiangZhangDetailed(
                RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(map)),
                new Observer<ChapterEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ChapterEntity value) {
                        view.hideLoading();
                        // Loading is hidden before the check, so an unmatched retCode leaves the
                        // screen idle with no chapter callback.
                        try {
                            if (value.getRetCode().equals("SUCCESS")){
                                view.showChapter(value,"chapterSuccess");
                            }else if (value.getRetCode().equals("FAILED")){
                                view.showChapter(value,"chapterFailed");
                            }
                        }catch (Exception e){
                            view.showChapter(value,"Exception");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                          view.showChapterError(e);
                          view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    @Override
    public void requestChapter(HashMap<String, Object> map, String queryType) {
        MerchantRepository repository = new MerchantRepository();
        // Only the exact "chapter" type triggers a request; null or any other value returns
        // silently.
        if ("chapter".equals(queryType)){
            requestChapter(repository,map);
        }
    }
}
