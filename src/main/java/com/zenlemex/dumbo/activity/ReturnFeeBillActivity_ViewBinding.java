/*
 * Binds the return-fee bill screen's toolbar, divider view, refresh layout and list into an
 * activity's fields, and routes back-button clicks to the activity's Click method. The constructor
 * looks up each view by id in the source view, and ButterKnife's lookup throws if an id is absent
 * or the view has the wrong class. The back view is also kept in toolbarLeftView so unbind can
 * detach its listener. unbind may run only once, because a second call finds target null and
 * throws.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReturnFeeBillActivity_ViewBinding<T extends ReturnFeeBillActivity> implements Unbinder {
    protected T target;
    /**
     * Holds the back view only so unbind can remove the click listener set on it.
     */
    private View toolbarLeftView;

    @UiThread
    public ReturnFeeBillActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
        target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
        toolbarLeftView = view;
        // The debouncing listener ignores repeat clicks that arrive before it re-enables itself,
        // so a quick double tap reaches Click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_return_fee_bill, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbarBack = null;
        target.mToolbarTitle = null;
        target.mView = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        // Clearing the listener drops the anonymous class's hold on target, so the view no longer
        // keeps the activity reachable.
        toolbarLeftView.setOnClickListener(null);
        toolbarLeftView = null;

        this.target = null;
    }
}
