/*
 * Wires SetLoginPasswordActivity's two password fields, confirm button, back icon and keyboard
 * container from a layout. Taps on the button and the back icon go through debouncing listeners to
 * the activity's Click, which switches on the view id. unbind detaches those listeners, clears
 * every bound field and may run only once.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.view.MClearEditText;

public class SetLoginPasswordActivity_ViewBinding<T extends SetLoginPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set in the constructor.
   */
  private View changePasswordView;

  private View toolbarLeftView;

  @UiThread
  public SetLoginPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mNewPd = Utils.findRequiredViewAsType(source, R.id.et_set_new_password, "field 'mNewPd'", MClearEditText.class);
    target.mAffirmNewPd = Utils.findRequiredViewAsType(source, R.id.et_affirm_new_password, "field 'mAffirmNewPd'", MClearEditText.class);
    // The description string names the field and method in the error raised if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'mChangePd' and method 'Click'");
    target.mChangePd = Utils.castView(view, R.id.btn_change_password, "field 'mChangePd'", Button.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    target.mLiSetPd = Utils.findRequiredViewAsType(source, R.id.li_set_password, "field 'mLiSetPd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNewPd = null;
    target.mAffirmNewPd = null;
    target.mChangePd = null;
    target.mToolbarBack = null;
    target.mLiSetPd = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;

    this.target = null;
  }
}
