/*
 * Binds RegisterActivity's views and routes taps on six of them to the activity's Click method.
 * The constructor looks up each required view in source, puts the typed views into the activity's
 * fields and attaches a debouncing click listener to each clickable view. unbind undoes this: it
 * nulls the activity fields, detaches every listener and drops its own references. unbind can run
 * only once per binding, because it clears target at the end and throws when target is already
 * null.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.view.MClearEditText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * target stays non-null from construction until unbind, and unbind uses it as its only-once
   * guard.
   */
  protected T target;

  private View viewRegisterAuth;

  private View viewEtVerification;

  private View viewRegisterAgreement;

  private View viewToolbarBack;

  private View viewPrivacyAgreement;

  private View viewRegisterNext;

  /**
   * Each lookup throws if source lacks the id or the view has a different type, and the quoted
   * text names the field or method in that error; the whole constructor has to run on the UI
   * thread.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mEtPhone'", MClearEditText.class);
    // When a view both fills a field and gets a click listener, it is found once and then cast, so
    // the same View instance is kept in viewEtVerification for unbind.
    view = Utils.findRequiredView(source, R.id.et_register_verification, "field 'mEtVerification' and method 'Click'");
    target.mEtVerification = Utils.castView(view, R.id.et_register_verification, "field 'mEtVerification'", MClearEditText.class);
    viewEtVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_verification, "field 'mRegisterAuth' and method 'Click'");
    target.mRegisterAuth = Utils.castView(view, R.id.tv_register_verification, "field 'mRegisterAuth'", TextView.class);
    viewRegisterAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mLiRegister = Utils.findRequiredViewAsType(source, R.id.li_register, "field 'mLiRegister'", LinearLayout.class);
    target.mAgreementCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'mAgreementCheckBox'", CheckBox.class);
    // The agreement, privacy and next views only route clicks, and the activity has no field for
    // them, so these private fields are the only handle unbind has to detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'Click'");
    viewRegisterAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'Click'");
    viewPrivacyAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_next, "method 'Click'");
    viewRegisterNext = view;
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
    // A second unbind call reaches this line with target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhone = null;
    target.mEtVerification = null;
    target.mRegisterAuth = null;
    target.mToolbarBack = null;
    target.mLiRegister = null;
    target.mAgreementCheckBox = null;

    // Detaching the listeners drops the views' hold on the anonymous listeners, which reference
    // the activity through target.
    viewEtVerification.setOnClickListener(null);
    viewEtVerification = null;
    viewRegisterAuth.setOnClickListener(null);
    viewRegisterAuth = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewRegisterAgreement.setOnClickListener(null);
    viewRegisterAgreement = null;
    viewPrivacyAgreement.setOnClickListener(null);
    viewPrivacyAgreement = null;
    viewRegisterNext.setOnClickListener(null);
    viewRegisterNext = null;

    this.target = null;
  }
}
