/*
 * Binds a RedScoreFragment's refreshLayout and mRecycleView to the views with IDs refresh and
 * recycleView inside the given source view. unbind nulls both fields and drops the target, so
 * calling unbind a second time throws IllegalStateException.
 */
package com.zenlemex.dumbo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedScoreFragment_ViewBinding<T extends RedScoreFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RedScoreFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.mRecycleView = null;

        this.target = null;
    }
}
