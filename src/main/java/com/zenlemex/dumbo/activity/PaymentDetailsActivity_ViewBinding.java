/*
 * Binds PaymentDetailsActivity's six text views from a root view and wires the gathering button to
 * the activity's Click through a debounced listener. unbind reverses this: it nulls the text
 * fields, detaches the listener and clears the target. A second unbind call throws
 * IllegalStateException.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class PaymentDetailsActivity_ViewBinding<T extends PaymentDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener, since the button itself is not stored on the
   * activity.
   */
  private View gatheringView;

  @UiThread public PaymentDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'mAmt'", TextView.class);
    target.mAmt1 = Utils.findRequiredViewAsType(source, R.id.tv_amt1, "field 'mAmt1'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mType'", TextView.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'mOrderNum'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'mCreateTime'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mRemark'", TextView.class);
    // Throws if btn_gathering is absent from the layout, and the message names the Click method
    // that needed it.
    View view = Utils.findRequiredView(source, R.id.btn_gathering, "method 'Click'");
    gatheringView = view;
    // Rapid repeat taps are suppressed, so one quick double tap does not send the refresh
    // broadcast twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAmt = null;
    target.mAmt1 = null;
    target.mType = null;
    target.mOrderNum = null;
    target.mCreateTime = null;
    target.mRemark = null;

    gatheringView.setOnClickListener(null);
    gatheringView = null;

    this.target = null;
  }
}
