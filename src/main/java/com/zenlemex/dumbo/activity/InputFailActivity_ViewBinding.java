/*
 * Binds the three views of the rejection screen into fields of the activity and forwards taps on
 * the toolbar back icon to its Click method; unbind clears those fields and removes the listener.
 * The constructor must run on an inflated layout, and unbind may be called at most once.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class InputFailActivity_ViewBinding<T extends InputFailActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftView;

  @UiThread
  public InputFailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuseReason, "field 'mRefuseReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    // Kept only so unbind can detach the listener; the same instance is also stored as
    // mToolbarBack.
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the captured target directly, so taps keep reaching the activity until unbind
        // removes this listener.
        target.Click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first makes a second unbind throw "Bindings already cleared." rather
    // than repeating the work.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRefuseReason = null;
    target.mToolbarBack = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
