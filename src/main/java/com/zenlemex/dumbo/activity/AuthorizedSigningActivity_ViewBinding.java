/*
 * Binds an AuthorizedSigningActivity to its layout. The constructor finds every required view by
 * id in source and stores it in the matching field of target. It then attaches debouncing click
 * listeners to the toolbar back button and the submit button; both forward to target.Click, which
 * tells them apart by view id. unbind nulls each of those fields, removes both listeners and drops
 * target, and calling it again throws IllegalStateException.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.view.MClearEditText;

public class AuthorizedSigningActivity_ViewBinding<T extends AuthorizedSigningActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * Held so unbind can remove the listener from the back button.
   */
  private View toolbarLeftView;

  /**
   * The submit button has no field on target; this reference exists only to attach its click
   * listener and later clear it.
   */
  private View submitView;

  @UiThread
  public AuthorizedSigningActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mAuthorizedNumber = Utils.findRequiredViewAsType(source, R.id.tv_authorized_number, "field 'mAuthorizedNumber'", TextView.class);
    target.mAuthorizedName = Utils.findRequiredViewAsType(source, R.id.tv_authorized_name, "field 'mAuthorizedName'", TextView.class);
    target.mAuthorizedAbbreviation = Utils.findRequiredViewAsType(source, R.id.tv_authorized_abbreviation, "field 'mAuthorizedAbbreviation'", TextView.class);
    // This single view lookup feeds both the mToolbarBack field and the click handler, and the
    // description string names both uses for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mWindowDate = Utils.findRequiredViewAsType(source, R.id.tv_window_date, "field 'mWindowDate'", TextView.class);
    target.mEtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'mEtFeedbackContent'", MClearEditText.class);
    target.mEtFeedbackNumber = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content_number, "field 'mEtFeedbackNumber'", TextView.class);
    target.mImgFeedBackDescribe = Utils.findRequiredViewAsType(source, R.id.img_feedback_describe, "field 'mImgFeedBackDescribe'", ImageView.class);
    // The description string names only the method, because nothing on target stores this view.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'Click'");
    submitView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mAuthorizedNumber = null;
    target.mAuthorizedName = null;
    target.mAuthorizedAbbreviation = null;
    target.mToolbarBack = null;
    target.mView = null;
    target.mSeekBar = null;
    target.mWindowDate = null;
    target.mEtFeedbackContent = null;
    target.mEtFeedbackNumber = null;
    target.mImgFeedBackDescribe = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
