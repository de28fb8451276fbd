/*
 * Binds FailApplyActivity's title, reason and back-icon fields and wires its Click handler. The
 * constructor finds each required view by id, and the back icon and apply button get debouncing
 * listeners that forward to target.Click. unbind nulls the fields, detaches both listeners and
 * clears target, so a second call throws IllegalStateException.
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

public class FailApplyActivity_ViewBinding<T extends FailApplyActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftView;

  /**
   * btn_apply is bound for clicks only. This field exists just so that unbind can detach its
   * listener.
   */
  private View btnApplyView;

  @UiThread
  public FailApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if toolbar_title is missing or is not a TextView, so the layout must provide both
    // text views.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuseReason, "field 'mRefuseReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    toolbarLeftView = view;
    // Rapid taps are debounced, so one burst reaches Click once and sends one reapply request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'Click'");
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The second-unbind guard relies on target being nulled at the end of the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mRefuseReason = null;
    target.mToolbarBack = null;

    // Detaching the listeners stops the views from holding the target through the anonymous
    // listeners.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;

    this.target = null;
  }
}
