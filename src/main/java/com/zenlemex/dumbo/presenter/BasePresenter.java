/*
 * Keeps a view reference and collects RxJava subscriptions into one CompositeDisposable;
 * detachView drops the view and disposes every collected subscription.
 */
package com.zenlemex.dumbo.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<V extends MvpView> implements Presenter {

    protected V view;

    private CompositeDisposable disposables;

    public BasePresenter(V view) {
        this.view = view;
        start(); //这行代码表示代理类开始工作
    }

    @Override
    public void start() {

    }

    @Override
    public void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void detachView() {
        view = null;
        clearDisposables();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // A disposed composite disposes anything added to it at once, so after detachView a fresh
        // one is made for new subscriptions.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }
}
