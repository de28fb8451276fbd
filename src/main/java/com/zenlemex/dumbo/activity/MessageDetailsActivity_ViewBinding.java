/*
 * Connects MessageDetailsActivity's annotated fields to views found inside a source view, and
 * sends toolbar_left clicks to the activity's Click method. The constructor looks up each id and
 * casts it to the field's type. unbind later clears those fields and the listener; a second unbind
 * throws IllegalStateException.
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

public class MessageDetailsActivity_ViewBinding<T extends MessageDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the toolbar_left view.
   */
  private View toolbarBackView;

  @UiThread
  public MessageDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    View view;
    // The description string names both the field and the Click method that depend on this id; it
    // is used in the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    toolbarBackView = view;
    // A debouncing listener, so rapid repeated taps do not each reach Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Click(clickedView);
      }
    });
    target.mMessageWechatTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_wechat_Ipput, "field 'mMessageWechatTitle'", TextView.class);
    target.mMessageLogo = Utils.findRequiredViewAsType(source, R.id.img_message_logo, "field 'mMessageLogo'", ImageView.class);
    target.mMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'mMessageTime'", TextView.class);
    target.mMessageCode = Utils.findRequiredViewAsType(source, R.id.img_message_wechat_code, "field 'mMessageCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mMessageWechatTitle = null;
    target.mMessageLogo = null;
    target.mMessageTime = null;
    // The fields are nulled before the listener is removed and target cleared; after that, only a
    // new binding can restore them.
    target.mMessageCode = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    this.target = null;
  }
}
