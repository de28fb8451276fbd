/*
 * Wires the login screen's views into a LoginActivity and sends clicks on eight of them to the
 * activity's single Click(View) method. The constructor looks up each id in the source view, casts
 * it to the expected widget type and stores it in the matching activity field. Views that take
 * clicks are also kept in private fields so unbind can detach their listeners later. unbind
 * reverses everything: it nulls the activity fields, removes the eight listeners and clears
 * target, so a second call throws IllegalStateException.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.view.MClearEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; once it is null, the bindings count as
   * cleared.
   */
  protected T target;

  /**
   * Holds the register button only so unbind can remove its listener; the other private view
   * fields below do the same for their own ids.
   */
  private View viewRegister;

  private View viewLoginVerification;

  private View viewLoginMessage;

  private View viewRefreshCode;

  private View viewLogin;

  private View viewForgetPwd;

  private View viewRegisterAgreement;

  private View viewPrivacyAgreement;

  /**
   * Precondition: source must contain every id looked up here with the expected widget type.
   * ButterKnife's Utils fails with the given description string when an id is missing or has the
   * wrong type.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failure message says what depends
    // on this id.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mRegister' and method 'Click'");
    target.mRegister = Utils.castView(view, R.id.btn_register, "field 'mRegister'", TextView.class);
    viewRegister = view;
    // Every listener in this constructor forwards to the same target.Click, which tells the views
    // apart by v.getId(); the debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // These views only fill activity fields and get no listener, so unbind just nulls them.
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEdPhone'", MClearEditText.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEdCode'", MClearEditText.class);
    target.mEdVerification = Utils.findRequiredViewAsType(source, R.id.et_login_verification, "field 'mEdVerification'", MClearEditText.class);
    target.mEdPwd = Utils.findRequiredViewAsType(source, R.id.et_pd, "field 'mEdPwd'", MClearEditText.class);
    target.mLiLogin = Utils.findRequiredViewAsType(source, R.id.li_login, "field 'mLiLogin'", LinearLayout.class);
    target.mLiBottom = Utils.findRequiredViewAsType(source, R.id.li_bottom, "field 'mLiBottom'", LinearLayout.class);
    target.mLiAccount = Utils.findRequiredViewAsType(source, R.id.li_account, "field 'mLiAccount'", LinearLayout.class);
    target.mLiVerification = Utils.findRequiredViewAsType(source, R.id.li_verification_code, "field 'mLiVerification'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_verification, "field 'mTvVerification' and method 'Click'");
    target.mTvVerification = Utils.castView(view, R.id.tv_login_verification, "field 'mTvVerification'", TextView.class);
    viewLoginVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mHistory = Utils.findRequiredViewAsType(source, R.id.cb_history, "field 'mHistory'", CheckBox.class);
    target.mRadioGroupRole = Utils.findRequiredViewAsType(source, R.id.rg_login_role, "field 'mRadioGroupRole'", RadioGroup.class);
    target.mRbMerchant = Utils.findRequiredViewAsType(source, R.id.rb_login_merchant, "field 'mRbMerchant'", RadioButton.class);
    target.mRbSalesman = Utils.findRequiredViewAsType(source, R.id.rb_login_salesman, "field 'mRbSalesman'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_login_message, "field 'mLoginMessage' and method 'Click'");
    target.mLoginMessage = Utils.castView(view, R.id.tv_login_message, "field 'mLoginMessage'", TextView.class);
    viewLoginMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'mCodeView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_refresh_code, "field 'mRefreshCode' and method 'Click'");
    target.mRefreshCode = Utils.castView(view, R.id.img_refresh_code, "field 'mRefreshCode'", ImageView.class);
    viewRefreshCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mAgreementCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'mAgreementCheckBox'", CheckBox.class);
    // The login button gets a listener but no activity field, so this private reference is the
    // only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'Click'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'Click'");
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast when bindings were already cleared, instead of calling setOnClickListener on the
    // nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRegister = null;
    target.mEdPhone = null;
    target.mEdCode = null;
    target.mEdVerification = null;
    target.mEdPwd = null;
    target.mLiLogin = null;
    target.mLiBottom = null;
    target.mLiAccount = null;
    target.mLiVerification = null;
    target.mTvVerification = null;
    target.mHistory = null;
    target.mRadioGroupRole = null;
    target.mRbMerchant = null;
    target.mRbSalesman = null;
    target.mLoginMessage = null;
    target.mCodeView = null;
    target.mRefreshCode = null;
    target.mAgreementCheckBox = null;

    // Each anonymous listener captures target, so leaving it attached would keep the activity
    // reachable through its view.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLoginVerification.setOnClickListener(null);
    viewLoginVerification = null;
    viewLoginMessage.setOnClickListener(null);
    viewLoginMessage = null;
    viewRefreshCode.setOnClickListener(null);
    viewRefreshCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewRegisterAgreement.setOnClickListener(null);
    viewRegisterAgreement = null;
    viewPrivacyAgreement.setOnClickListener(null);
    viewPrivacyAgreement = null;

    // Cleared last, after the activity fields and listeners, so that a repeated unbind hits the
    // check above.
    this.target = null;
  }
}
