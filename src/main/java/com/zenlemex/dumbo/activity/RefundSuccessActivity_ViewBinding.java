/*
 * Binds RefundSuccessActivity's picture and seven text views into its fields and sends taps on
 * btn_refund to its Click method; unbind clears them again. The refund button is not a field of
 * the activity, so its view is held only in this class. Required-view lookups throw when an id is
 * missing from source, and the description strings name the field or method in that error.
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

public class RefundSuccessActivity_ViewBinding<T extends RefundSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * The only reference to the refund button, kept so that unbind can remove its listener.
   */
  private View viewBtnRefund;

  @UiThread
  public RefundSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPicture = Utils.findRequiredViewAsType(source, R.id.img_refund, "field 'mPicture'", ImageView.class);
    target.mTvRefundState = Utils.findRequiredViewAsType(source, R.id.tv_refund_state, "field 'mTvRefundState'", TextView.class);
    target.mTvRefundAmt = Utils.findRequiredViewAsType(source, R.id.tv_refund_amt, "field 'mTvRefundAmt'", TextView.class);
    target.mTvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'mTvRefundMoney'", TextView.class);
    target.mTvRefundWay = Utils.findRequiredViewAsType(source, R.id.tv_refund_way, "field 'mTvRefundWay'", TextView.class);
    target.mTvRefundNumber = Utils.findRequiredViewAsType(source, R.id.tv_refund_number, "field 'mTvRefundNumber'", TextView.class);
    target.mTvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'mTvRefundTime'", TextView.class);
    target.mTvRefundRemark = Utils.findRequiredViewAsType(source, R.id.tv_refund_remark, "field 'mTvRefundRemark'", TextView.class);
    View view;
    // Looked up only for its click, so its description names just the Click method.
    view = Utils.findRequiredView(source, R.id.btn_refund, "method 'Click'");
    viewBtnRefund = view;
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
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPicture = null;
    target.mTvRefundState = null;
    target.mTvRefundAmt = null;
    target.mTvRefundMoney = null;
    target.mTvRefundWay = null;
    target.mTvRefundNumber = null;
    target.mTvRefundTime = null;
    target.mTvRefundRemark = null;

    // Clearing the listener drops the anonymous class that captured target, so the button no
    // longer holds the activity.
    viewBtnRefund.setOnClickListener(null);
    viewBtnRefund = null;

    this.target = null;
  }
}
