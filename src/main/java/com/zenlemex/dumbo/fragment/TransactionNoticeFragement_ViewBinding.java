/*
 * Butter Knife view binding for TransactionNoticeFragement. The constructor finds the required
 * list and refresh views in the inflated layout and assigns them to the fragment's fields, and
 * unbind sets those fields back to null.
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

public class TransactionNoticeFragement_ViewBinding<T extends TransactionNoticeFragement> implements Unbinder {
    protected T target;

    @UiThread
    public TransactionNoticeFragement_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_transaction_message, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.recyclerView = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
