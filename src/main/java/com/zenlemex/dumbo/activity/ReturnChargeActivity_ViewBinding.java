/*
 * Butter Knife binding for ReturnChargeActivity. The constructor looks up each bound id in source,
 * casts it, and stores it in the activity's field. It also wires the four clickable ids to the
 * activity's Click method through debouncing listeners. findRequiredView fails when an id is
 * missing, so the layout must contain all of them. unbind sets the fields to null, removes the
 * listeners and drops target, and a second call throws IllegalStateException.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic in T, so a subclass of the activity can be bound by the same code.
 */
public class ReturnChargeActivity_ViewBinding<T extends ReturnChargeActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewToolbarLeft;
  private View viewToolbarText;
  private View viewWithdrawal;
  private View viewBill;

  @UiThread
  public ReturnChargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and method that need this id and appears in the error raised
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    // Click receives the clicked view and switches on its id, so the four listeners can share the
    // same body.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_text, "field 'mToolbarRightTitle' and method 'Click'");
    target.mToolbarRightTitle = Utils.castView(view, R.id.toolbar_text, "field 'mToolbarRightTitle'", TextView.class);
    viewToolbarText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mTvReturnChargePen = Utils.findRequiredViewAsType(source, R.id.tv_return_charge_pen, "field 'mTvReturnChargePen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_return_charge_withdrawal, "field 'mTvReturnChargeWithdrawal' and method 'Click'");
    target.mTvReturnChargeWithdrawal = Utils.castView(view, R.id.btn_return_charge_withdrawal, "field 'mTvReturnChargeWithdrawal'", TextView.class);
    viewWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    target.mTvReturnChargeAmt = Utils.findRequiredViewAsType(source, R.id.tv_return_charge_amt, "field 'mTvReturnChargeAmt'", TextView.class);
    target.mTvReturnChargeFeeAmt = Utils.findRequiredViewAsType(source, R.id.tv_return_charge_fee_amt, "field 'mTvReturnChargeFeeAmt'", TextView.class);
    target.mTvReturnChargeWaitFee = Utils.findRequiredViewAsType(source, R.id.tv_return_charge_wait_fee, "field 'mTvReturnChargeWaitFee'", TextView.class);
    target.mTvReturnChargeLastEstimeate = Utils.findRequiredViewAsType(source, R.id.tv_return_charge_last_estimate, "field 'mTvReturnChargeLastEstimeate'", TextView.class);
    target.mTvReturnChargeCumulative = Utils.findRequiredViewAsType(source, R.id.tv_return_charge_cumulative_fee, "field 'mTvReturnChargeCumulative'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_return_charge, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // This id has a method binding but no field, so only the view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_return_charge_bill, "method 'Click'");
    viewBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbarRightTitle = null;
    target.mView = null;
    target.mTvReturnChargePen = null;
    target.mTvReturnChargeWithdrawal = null;
    target.mTvReturnChargeAmt = null;
    target.mTvReturnChargeFeeAmt = null;
    target.mTvReturnChargeWaitFee = null;
    target.mTvReturnChargeLastEstimeate = null;
    target.mTvReturnChargeCumulative = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // target.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewToolbarText.setOnClickListener(null);
    viewToolbarText = null;
    viewWithdrawal.setOnClickListener(null);
    viewWithdrawal = null;
    viewBill.setOnClickListener(null);
    viewBill = null;

    // Marks the bindings as cleared, so a repeat call fails the check above.
    this.target = null;
  }
}
