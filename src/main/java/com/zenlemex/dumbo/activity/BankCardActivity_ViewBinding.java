/*
 * Wires BankCardActivity's annotated fields to views found under the given root and routes seven
 * click targets to its Click method; unbind reverses both. Each required lookup fails fast when
 * its id is missing from the layout. Clicks pass through DebouncingOnClickListener, so a rapid
 * double tap reaches Click once.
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
import com.zenlemex.dumbo.view.MClearEditText;

public class BankCardActivity_ViewBinding<T extends BankCardActivity> implements Unbinder {
  /**
   * Becomes null after unbind, and unbind uses that to detect a second call.
   */
  protected T target;

  /**
   * Each click target is kept in a field so unbind can detach its listener.
   */
  private View toolbarLeftView;

  private View delPhotoCardView;

  private View depositBankView;

  private View btnBankView;

  private View accountView;

  private View bankcardCardView;

  private View bankExamplesView;

  @UiThread
  public BankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // Views that are both fields and click targets are looked up once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del_photo_card, "field 'mDelPphotoCard' and method 'Click'");
    target.mDelPphotoCard = Utils.castView(view, R.id.img_del_photo_card, "field 'mDelPphotoCard'", ImageView.class);
    delPhotoCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mImgBank = Utils.findRequiredViewAsType(source, R.id.img_bank, "field 'mImgBank'", ImageView.class);
    target.mAccountHolder = Utils.findRequiredViewAsType(source, R.id.ed_account_holder, "field 'mAccountHolder'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_deposit_bank, "field 'mDepositBank' and method 'Click'");
    target.mDepositBank = Utils.castView(view, R.id.tv_deposit_bank, "field 'mDepositBank'", TextView.class);
    depositBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mAccountBranch = Utils.findRequiredViewAsType(source, R.id.ed_account_branch, "field 'mAccountBranch'", MClearEditText.class);
    target.mBankCard = Utils.findRequiredViewAsType(source, R.id.ed_bankcard, "field 'mBankCard'", MClearEditText.class);
    target.mTvBankcard = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_card, "field 'mTvBankcard'", TextView.class);
    target.mImgBankBack = Utils.findRequiredViewAsType(source, R.id.img_bank_back, "field 'mImgBankBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'mTvAccount' and method 'Click'");
    target.mTvAccount = Utils.castView(view, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // btn_bank, re_bankcard_card and img_bank_examples are click targets only, with no matching
    // field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_bank, "method 'Click'");
    btnBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_bankcard_card, "method 'Click'");
    bankcardCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bank_examples, "method 'Click'");
    bankExamplesView = view;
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
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mDelPphotoCard = null;
    target.mImgBank = null;
    target.mAccountHolder = null;
    target.mDepositBank = null;
    target.mAccountBranch = null;
    target.mBankCard = null;
    target.mTvBankcard = null;
    target.mImgBankBack = null;
    target.mTvAccount = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    delPhotoCardView.setOnClickListener(null);
    delPhotoCardView = null;
    depositBankView.setOnClickListener(null);
    depositBankView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    btnBankView.setOnClickListener(null);
    btnBankView = null;
    bankcardCardView.setOnClickListener(null);
    bankcardCardView = null;
    bankExamplesView.setOnClickListener(null);
    bankExamplesView = null;

    this.target = null;
  }
}
