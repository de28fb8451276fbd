/*
 * Binds the title, back image, switch image and alert text of a MesageAlertActivity. Clicks on the
 * back image and the switch go to its Click method, which tells them apart by view id. unbind
 * clears the four fields and both listeners, and it throws if called a second time.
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

public class MesageAlertActivity_ViewBinding<T extends MesageAlertActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; viewImgPush serves the same purpose.
   */
  private View viewToolbarLeft;

  private View viewImgPush;

  @UiThread
  public MesageAlertActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // Looked up once and used both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_push, "field 'mPush' and method 'Click'");
    target.mPush = Utils.castView(view, R.id.img_push, "field 'mPush'", ImageView.class);
    viewImgPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // This is a required lookup, so binding fails with an exception if tv_alert is missing or has
    // another class.
    target.mAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'mAlert'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mPush = null;
    target.mAlert = null;

    // Detaching the listeners drops their captured reference to the target activity.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewImgPush.setOnClickListener(null);
    viewImgPush = null;

    this.target = null;
  }
}
