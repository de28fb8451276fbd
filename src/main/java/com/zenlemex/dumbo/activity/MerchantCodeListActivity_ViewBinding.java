/*
 * Connects MerchantCodeListActivity's views the ButterKnife way: the constructor finds each id in
 * source, assigns the matching field and gives the back icon a DebouncingOnClickListener that
 * forwards to Click. unbind undoes this by clearing the four fields and the click listener. A
 * second unbind call throws IllegalStateException, because target is already null.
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

public class MerchantCodeListActivity_ViewBinding<T extends MerchantCodeListActivity> implements Unbinder {
    protected T target;

    private View toolbarLeftView;

    @UiThread
    public MerchantCodeListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
        target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
        // Kept so unbind can still detach the click listener after target.mToolbarBack has been
        // set to null.
        toolbarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Click(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_merchatcode, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mToolbarTitle = null;
        target.mToolbarBack = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        toolbarLeftView.setOnClickListener(null);
        toolbarLeftView = null;

        this.target = null;
    }
}
