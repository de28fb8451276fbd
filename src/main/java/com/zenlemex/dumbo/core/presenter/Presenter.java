package com.zenlemex.dumbo.core.presenter;

/**
 * 契约中 Presenter 的父接口，成员都来自 presenter.Presenter。
 */
public interface Presenter extends com.zenlemex.dumbo.presenter.Presenter {
}
