/*
 * Binds the five @BindView fields of a ProceedsActivity to views found under a source view,
 * failing if an id is missing or has the wrong type. unbind clears those fields and the stored
 * target, and a second call throws.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class ProceedsActivity_ViewBinding<T extends ProceedsActivity> implements Unbinder {
    /**
     * Stays set until unbind, which uses it to detect a second call.
     */
    protected T target;

    @UiThread
    public ProceedsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
        target.mToolbarRemark = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarRemark'", TextView.class);
        target.mTvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'mTvModify'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, not silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mToolbarTitle = null;
        target.mToolbarBack = null;
        target.mToolbarRemark = null;
        target.mTvModify = null;
        target.mTvPhone = null;

        this.target = null;
    }
}
