/*
 * Attaches a DeviceMoreActivity to its layout. The constructor fills mToolbarTitle, mToolbarBack,
 * mRecycleView and mView from source by id, and each lookup fails if its id is absent. Clicks on
 * the back arrow go to target.Click through a debouncing listener. unbind clears those four fields
 * and the listener, then nulls target, so a repeat call throws.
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

public class DeviceMoreActivity_ViewBinding<T extends DeviceMoreActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back-arrow view so that unbind can remove its listener after the target's fields
     * are cleared.
     */
    private View viewToolbarLeft;

    @UiThread
    public DeviceMoreActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
        target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
        viewToolbarLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.re_voice_view, "field 'mRecycleView'", RecyclerView.class);
        // mView is a plain View, so it is found without a type cast.
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbarTitle = null;
        target.mToolbarBack = null;
        target.mRecycleView = null;
        target.mView = null;

        viewToolbarLeft.setOnClickListener(null);
        viewToolbarLeft = null;

        this.target = null;
    }
}
