/*
 * Fills SettlementFragment's refreshLayout and mRecycleView from the inflated source view and
 * clears them again in unbind, which throws on a second call. Each lookup throws
 * IllegalStateException if the id is missing or the view has another type.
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

public class SettlementFragment_ViewBinding<T extends SettlementFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SettlementFragment_ViewBinding(T target, View source) {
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

        // Setting target to null marks the binding as cleared for the check above.
        this.target = null;
    }
}
