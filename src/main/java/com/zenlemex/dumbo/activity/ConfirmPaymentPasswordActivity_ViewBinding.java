/*
 * Binds the confirm-payment-password screen's views to its activity. The constructor looks up the
 * back button and the separated edit text inside the source view and stores them in the activity's
 * fields. It also routes back-button taps to the activity's Click method. unbind reverses all of
 * this and can run only once.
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

public class ConfirmPaymentPasswordActivity_ViewBinding<T extends ConfirmPaymentPasswordActivity> implements Unbinder {
  protected T target;

  private View viewToolbarLeft;

  @UiThread
  public ConfirmPaymentPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks toolbar_left, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Click(clickedView);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.ed_affirm_underline, "field 'mEditText'", SeparatedEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarBack = null;
    target.mEditText = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;

    this.target = null;
  }
}
