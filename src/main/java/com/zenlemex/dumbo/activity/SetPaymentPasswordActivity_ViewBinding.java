/*
 * Wires SetPaymentPasswordActivity's views. It looks up the back button and the password field in
 * the source view and assigns them to the target's fields. Back-button taps go to Click through a
 * debouncing listener. unbind clears both fields and the listener, and a second call throws
 * IllegalStateException.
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
import com.zenlemex.dumbo.widget.SeparatedEditText;

public class SetPaymentPasswordActivity_ViewBinding<T extends SetPaymentPasswordActivity> implements Unbinder {
  protected T target;

  private View toolbarBackView;

  @UiThread
  public SetPaymentPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One required lookup serves both the field and the click handler, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Click(clickedView);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.ed_setpay_underline, "field 'mEditText'", SeparatedEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarBack = null;
    target.mEditText = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the unbound activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    this.target = null;
  }
}
