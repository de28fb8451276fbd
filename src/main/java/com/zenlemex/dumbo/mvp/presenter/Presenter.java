package com.zenlemex.dumbo.mvp.presenter;

/**
 * 契约中 Presenter 的父接口，成员都来自 presenter.Presenter。
 */
public interface Presenter extends com.zenlemex.dumbo.presenter.Presenter {
}
