/*
 * One-method callback through which a dialog hands its chosen value back to the caller.
 */
package com.zenlemex.dumbo.view.dlg;

/**
 * 结果回调接口
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
