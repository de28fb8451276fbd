/*
 * Connects an AuthenticationCenterActivity to its inflated layout. The constructor finds each view
 * by id in source, stores it in the matching field of target, and sends clicks on the toolbar back
 * button to target.Click. unbind undoes this: it nulls those fields, detaches the click listener
 * and drops target, so a binding can be cleared only once and a second unbind throws.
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

public class AuthenticationCenterActivity_ViewBinding<T extends AuthenticationCenterActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener installed on the toolbar back view.
   */
  private View toolbarLeftView;

  @UiThread
  public AuthenticationCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_auth_center_name, "field 'mName'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.tv_auth_center_number, "field 'mNumber'", TextView.class);
    target.mMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_auth_center_merchant_name, "field 'mMerchantName'", TextView.class);
    target.mMerchantNumber = Utils.findRequiredViewAsType(source, R.id.tv_auth_center_merchant_number, "field 'mMerchantNumber'", TextView.class);
    target.mMerchantCode = Utils.findRequiredViewAsType(source, R.id.tv_auth_center_code, "field 'mMerchantCode'", TextView.class);
    target.mNature = Utils.findRequiredViewAsType(source, R.id.tv_auth_center_nature, "field 'mNature'", TextView.class);
    target.mTerm = Utils.findRequiredViewAsType(source, R.id.tv_auth_center_term, "field 'mTerm'", TextView.class);
    // One lookup serves both the mToolbarBack field and the click handler, so the view is fetched
    // once and then cast. The description string names both uses in the error raised when the id
    // is absent.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would otherwise clear fields on a target that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mName = null;
    target.mNumber = null;
    target.mMerchantName = null;
    target.mMerchantNumber = null;
    target.mMerchantCode = null;
    target.mNature = null;
    target.mTerm = null;
    target.mToolbarBack = null;
    target.view = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;

    this.target = null;
  }
}
