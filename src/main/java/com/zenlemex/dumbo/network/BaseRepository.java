/*
 * Each repository instance creates its own RetrofitHolder and exposes its Retrofit to subclasses.
 * subscribe runs an Observable on the RxJava io scheduler and delivers every result and error to
 * the observer on the Android main thread.
 */
package com.zenlemex.dumbo.network;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 仓库基类：提供 Retrofit，并把请求放到 IO 线程执行、结果回到主线程交给观察者。
 */
public class BaseRepository {

    private final RetrofitHolder retrofitHolder = new RetrofitHolder();

    protected Retrofit getRetrofit() {
        return retrofitHolder.getRetrofit();
    }

    protected <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        // subscribeOn picks where the upstream work runs, and observeOn picks where the observer
        // is called. Without observeOn, the callbacks would run on an io thread and could not
        // update views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
