/*
 * Links MessageParticularsActivity's fields to views inside a source view, including include_bg,
 * which is stored as a plain View. toolbar_left clicks reach Click through a debouncing listener.
 * Every lookup is required, so a missing id fails at binding time. unbind nulls all six fields,
 * detaches the listener and clears target; a further unbind throws IllegalStateException.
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

public class MessageParticularsActivity_ViewBinding<T extends MessageParticularsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept solely so unbind can remove the click listener.
   */
  private View toolbarBackView;

  @UiThread
  public MessageParticularsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'mTvMessageTitle'", TextView.class);
    target.mTvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'mTvMessageTime'", TextView.class);
    target.mTvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'mTvMessageContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Click(clickedView);
      }
    });
    // Uses findRequiredView without a cast, since the field is typed as View.
    target.view = Utils.findRequiredView(source, R.id.include_bg, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mTvMessageTitle = null;
    target.mTvMessageTime = null;
    target.mTvMessageContent = null;
    target.mToolbarBack = null;
    target.view = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    this.target = null;
  }
}
