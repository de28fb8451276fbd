/*
 * Binds SubmittedActivity's toolbar views and the plain mView and routes clicks on the back icon
 * and submit button to Click through debouncing listeners; unbind clears the fields and both
 * listeners.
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

/**
 * target stays set from the constructor until unbind, which then nulls it.
 */
public class SubmittedActivity_ViewBinding<T extends SubmittedActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back icon's listener; the next field does the same for the
   * button.
   */
  private View view2131231545;

  private View view2131230829;

  @UiThread
  public SubmittedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    view2131231545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // mView is a plain View, so no type cast is needed, and it takes no clicks.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    // The button has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_submission, "method 'Click'");
    view2131230829 = view;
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
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    // Every bound field is nulled, including mView.
    target.mView = null;

    view2131231545.setOnClickListener(null);
    view2131231545 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;

    // Nulls target last, after the listeners referring to it are removed.
    this.target = null;
  }
}
