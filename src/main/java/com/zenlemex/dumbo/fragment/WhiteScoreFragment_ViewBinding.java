/*
 * Butter Knife view binding for WhiteScoreFragment. The constructor finds the required refresh and
 * list views in the inflated layout and assigns them to the fragment's fields, and unbind sets
 * those fields back to null.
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

public class WhiteScoreFragment_ViewBinding<T extends WhiteScoreFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WhiteScoreFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.refreshLayout = null;
        target.mRecycleView = null;

        this.target = null;
    }
}
