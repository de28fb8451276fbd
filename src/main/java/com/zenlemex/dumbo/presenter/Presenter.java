/*
 * Presenter lifecycle contract: start, track and clear RxJava disposables, and detach the view.
 */
package com.zenlemex.dumbo.presenter;

import io.reactivex.disposables.Disposable;

public interface Presenter {

    /**
     * 初始化
     */
    void start();

    void addDisposable(Disposable disposable);

    void clearDisposables();

    void detachView();
}
