/*
 * Connects the rules screen's back button to its activity. The constructor fills mToolbarBack and
 * sends debounced clicks to Click, and unbind clears the field, the listener and then the target.
 * A second unbind throws, because target is already null.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class RulesActivity_ViewBinding<T extends RulesActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach the listener from the same view it was set on.
     */
    private View toolbarLeftView;

    @UiThread
    public RulesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
        target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
        toolbarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbarBack = null;

        // Removing the listener releases the anonymous listener's reference to target.
        toolbarLeftView.setOnClickListener(null);
        toolbarLeftView = null;

        this.target = null;
    }
}
