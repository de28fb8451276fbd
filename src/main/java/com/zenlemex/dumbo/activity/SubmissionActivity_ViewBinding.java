/*
 * Binds SubmissionActivity's toolbar title and back icon and forwards clicks on the back icon and
 * the submit button to Click through debouncing listeners; unbind clears the fields and listeners.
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
 * The two View fields keep the clickable views so unbind can remove their listeners.
 */
public class SubmissionActivity_ViewBinding<T extends SubmissionActivity> implements Unbinder {
  protected T target;

  private View view2131231545;

  private View view2131230829;

  @UiThread
  public SubmissionActivity_ViewBinding(final T target, View source) {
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
    // The submit button has no field in the activity, so it is only found, kept here and given a
    // listener.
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
    // Throws on a second unbind because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;

    view2131231545.setOnClickListener(null);
    view2131231545 = null;
    // Removing the listener drops the reference it holds to target.
    view2131230829.setOnClickListener(null);
    view2131230829 = null;

    this.target = null;
  }
}
