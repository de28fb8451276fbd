/*
 * Connects PrepaidCardApplicationRecordActivity's four bound fields to views in its layout and
 * wires the toolbar back icon to onFinishClicked through a debouncing listener. unbind clears the
 * fields, then the listener, then the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class PrepaidCardApplicationRecordActivity_ViewBinding<T extends PrepaidCardApplicationRecordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the back icon's listener.
     */
    private View viewToolbarLeft;

    @UiThread
    public PrepaidCardApplicationRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source, so a layout that lacks any of these
        // views fails during binding.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'onFinishClicked'");
        target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
        viewToolbarLeft = view;
        // Taps that arrive before the listener resets are dropped, so the screen closes only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFinishClicked();
            }
        });
        target.rvTitle = Utils.findRequiredViewAsType(source, R.id.title_rv, "field 'rvTitle'", RelativeLayout.class);
        target.rvApplicationCard = Utils.findRequiredViewAsType(source, R.id.rv_application_card, "field 'rvApplicationCard'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbarTitle = null;
        target.mToolbarBack = null;
        target.rvTitle = null;
        target.rvApplicationCard = null;

        viewToolbarLeft.setOnClickListener(null);
        viewToolbarLeft = null;

        this.target = null;
    }
}
