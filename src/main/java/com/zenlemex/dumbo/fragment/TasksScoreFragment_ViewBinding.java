/*
 * Binds the two views of TasksScoreFragment. The constructor finds refresh and recycleView in the
 * given view, checks their types and stores them in the fragment's fields. unbind sets both fields
 * and the held target to null, so a second call finds no target and throws IllegalStateException.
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

public class TasksScoreFragment_ViewBinding<T extends TasksScoreFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TasksScoreFragment_ViewBinding(T target, View source) {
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
