/*
 * Looks up the salesman screen's bottom bar and content frame by id and stores them in the
 * activity's fields, and unbind nulls both and then the target. No click listeners are set, so
 * there is nothing else to detach. A second unbind throws because target is already null.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.widget.bottombar.BottomBarLayout;

public class SalesmanActivity_ViewBinding<T extends SalesmanActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SalesmanActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class.
        target.mBottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bbl, "field 'mBottomBarLayout'", BottomBarLayout.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBottomBarLayout = null;
        target.mFlContent = null;

        this.target = null;
    }
}
