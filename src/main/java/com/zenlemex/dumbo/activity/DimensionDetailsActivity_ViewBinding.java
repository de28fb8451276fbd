/*
 * Binds DimensionDetailsActivity's view fields to views in an inflated layout and wires its click
 * handler. The constructor finds each view by id, casts it and assigns it to the target's field.
 * For the three clickable ids it attaches a debouncing listener that forwards to target.onClick,
 * and keeps each of those views in a private field. unbind reverses all of this and may run only
 * once: a second call throws IllegalStateException. Both methods are meant for the UI thread.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class DimensionDetailsActivity_ViewBinding<T extends DimensionDetailsActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null; unbind uses null as its "already cleared" marker.
   */
  protected T target;

  /**
   * These three views are kept only so that unbind can detach their listeners.
   */
  private View toolbarLeftView;

  private View tvReceiverView;

  private View btnRefundView;

  @UiThread
  public DimensionDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'onClick'");
    // castView throws if the found view is not an ImageView.
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    toolbarLeftView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs its
    // re-enable post. A burst of taps on any bound view therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'tvMoneyType'", TextView.class);
    target.tvPaymentNo = Utils.findRequiredViewAsType(source, R.id.tv_payment_no, "field 'tvPaymentNo'", TextView.class);
    target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tvPaymentMethod'", TextView.class);
    target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_payment_time, "field 'tvPaymentTime'", TextView.class);
    target.tvOrderSource = Utils.findRequiredViewAsType(source, R.id.tv_order_source, "field 'tvOrderSource'", TextView.class);
    // Looked up once and used both as the field and as the click source, so the field and the
    // listener share the same view.
    view = Utils.findRequiredView(source, R.id.tv_receiver, "field 'tvReceiver' and method 'onClick'");
    target.tvReceiver = Utils.castView(view, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    tvReceiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalDimension = Utils.findRequiredViewAsType(source, R.id.tv_total_dimension, "field 'tvTotalDimension'", TextView.class);
    target.rlIsSuccess = Utils.findRequiredViewAsType(source, R.id.rl_is_success, "field 'rlIsSuccess'", RelativeLayout.class);
    // Binds the view id tv_total_dimension_two to the tvFailureReason field.
    target.tvFailureReason = Utils.findRequiredViewAsType(source, R.id.tv_total_dimension_two, "field 'tvFailureReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'onClick'");
    target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", Button.class);
    btnRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvMoneyType = null;
    target.tvPaymentNo = null;
    target.tvPaymentMethod = null;
    target.tvPaymentTime = null;
    target.tvOrderSource = null;
    target.tvReceiver = null;
    target.tvTotalDimension = null;
    target.rlIsSuccess = null;
    target.tvFailureReason = null;
    target.btnRefund = null;

    // Removing the listeners drops the anonymous listeners, which hold the target, from views that
    // may outlive the activity.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    tvReceiverView.setOnClickListener(null);
    tvReceiverView = null;
    btnRefundView.setOnClickListener(null);
    btnRefundView = null;

    // Clearing target arms the guard, so the next unbind throws.
    this.target = null;
  }
}
