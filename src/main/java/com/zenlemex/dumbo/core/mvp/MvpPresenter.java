package com.zenlemex.dumbo.core.mvp;

/**
 * 契约中 Presenter 的父接口，成员都来自 presenter.Presenter。
 */
public interface MvpPresenter extends com.zenlemex.dumbo.presenter.Presenter {
}
