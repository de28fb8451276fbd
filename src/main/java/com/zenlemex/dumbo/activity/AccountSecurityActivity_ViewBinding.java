/*
 * Builds the ButterKnife view binding for AccountSecurityActivity. For each field and each id in
 * its @OnClick list, the constructor finds the required view in source, stores it on target and
 * attaches a click listener that forwards to target.Click. Views that get a listener are also kept
 * in private fields, so unbind can detach the listeners. unbind then nulls the activity's view
 * fields, removes the listeners and drops target, so a second unbind throws IllegalStateException.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class AccountSecurityActivity_ViewBinding<T extends AccountSecurityActivity> implements Unbinder {
  /**
   * Held from construction until unbind; unbind uses it becoming null to reject a second call.
   */
  protected T target;

  /**
   * The private view fields exist only so unbind can remove listeners. Views bound without a click
   * handler, like li_setting or tv_alert, are not kept here.
   */
  private View viewToolbarLeft;

  private View viewLanguage;

  private View viewNotPaymentPassword;

  private View viewForgetPaymentPassword;

  private View viewChangePaymentPassword;

  private View viewSetEquipment;

  private View viewPush;

  private View viewNotForgetPassword;

  private View viewNotLoginPassword;

  private View viewExitLogin;

  private View viewForgetPassword;

  private View viewLoginPassword;

  @UiThread
  public AccountSecurityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup by id and the typed cast are separate steps, because the same view also receives
    // a click listener below.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before they reach Click, so
    // a double tap on a row doesn't start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_language, "field 'mLanguage' and method 'Click'");
    target.mLanguage = Utils.castView(view, R.id.li_language, "field 'mLanguage'", LinearLayout.class);
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // Views without click handling are found and cast in one call and never stored in this class.
    target.mSetting = Utils.findRequiredViewAsType(source, R.id.li_setting, "field 'mSetting'", LinearLayout.class);
    target.mNotSetting = Utils.findRequiredViewAsType(source, R.id.li_setting_not, "field 'mNotSetting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.li_setting_not_payment_password, "field 'mPaymentPd' and method 'Click'");
    target.mPaymentPd = Utils.castView(view, R.id.li_setting_not_payment_password, "field 'mPaymentPd'", LinearLayout.class);
    viewNotPaymentPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_setting_establishes_forgent_payment_password, "field 'mEstablishesForgentPaymentPd' and method 'Click'");
    target.mEstablishesForgentPaymentPd = Utils.castView(view, R.id.li_setting_establishes_forgent_payment_password, "field 'mEstablishesForgentPaymentPd'", LinearLayout.class);
    viewForgetPaymentPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_setting_establishes_change_payment_password, "field 'mEstablishesChangePaymentPd' and method 'Click'");
    target.mEstablishesChangePaymentPd = Utils.castView(view, R.id.li_setting_establishes_change_payment_password, "field 'mEstablishesChangePaymentPd'", LinearLayout.class);
    viewChangePaymentPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_set_equipment, "field 'mSetEquipment' and method 'Click'");
    target.mSetEquipment = Utils.castView(view, R.id.li_set_equipment, "field 'mSetEquipment'", LinearLayout.class);
    viewSetEquipment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mSetCollection = Utils.findRequiredViewAsType(source, R.id.li_set_collection, "field 'mSetCollection'", LinearLayout.class);
    // These fields are declared as plain View, so no cast is needed.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mViewEstablishesForgentPaymentPd = Utils.findRequiredView(source, R.id.view_setting_establishes_forgent_payment_password, "field 'mViewEstablishesForgentPaymentPd'");
    target.mViewEstablishesChangePaymentPd = Utils.findRequiredView(source, R.id.view_setting_establishes_change_payment_password, "field 'mViewEstablishesChangePaymentPd'");
    target.mAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'mAlert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_push, "field 'mPush' and method 'Click'");
    target.mPush = Utils.castView(view, R.id.img_push, "field 'mPush'", ImageView.class);
    viewPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // The logout button and the rows from here on have only a click binding and no field on the
    // activity, so unbind only removes their listeners.
    view = Utils.findRequiredView(source, R.id.btn_exit_login, "method 'Click'");
    viewExitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_setting_not_forget_password, "method 'Click'");
    viewNotForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_setting_not_login_password, "method 'Click'");
    viewNotLoginPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_setting_establishes_forgent_password, "method 'Click'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_setting_establishes_login_password, "method 'Click'");
    viewLoginPassword = view;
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
    // Guards against double unbinding, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding its views after unbind; code using them
    // afterwards gets null.
    target.mToolbarBack = null;
    target.mLanguage = null;
    target.mSetting = null;
    target.mNotSetting = null;
    target.mPaymentPd = null;
    target.mEstablishesForgentPaymentPd = null;
    target.mEstablishesChangePaymentPd = null;
    target.mSetEquipment = null;
    target.mSetCollection = null;
    target.mView = null;
    target.mViewEstablishesForgentPaymentPd = null;
    target.mViewEstablishesChangePaymentPd = null;
    target.mAlert = null;
    target.mPush = null;

    // Removing each listener drops the anonymous class's reference to target, so the views no
    // longer keep the activity alive.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewNotPaymentPassword.setOnClickListener(null);
    viewNotPaymentPassword = null;
    viewForgetPaymentPassword.setOnClickListener(null);
    viewForgetPaymentPassword = null;
    viewChangePaymentPassword.setOnClickListener(null);
    viewChangePaymentPassword = null;
    viewSetEquipment.setOnClickListener(null);
    viewSetEquipment = null;
    viewPush.setOnClickListener(null);
    viewPush = null;
    viewExitLogin.setOnClickListener(null);
    viewExitLogin = null;
    viewNotForgetPassword.setOnClickListener(null);
    viewNotForgetPassword = null;
    viewNotLoginPassword.setOnClickListener(null);
    viewNotLoginPassword = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewLoginPassword.setOnClickListener(null);
    viewLoginPassword = null;

    // Marks the binding as cleared for the guard at the top.
    this.target = null;
  }
}
