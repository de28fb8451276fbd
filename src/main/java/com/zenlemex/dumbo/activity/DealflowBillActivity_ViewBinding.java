/*
 * Connects a DealflowBillActivity instance to the views in its layout. The constructor looks up
 * each required view by id in source, casts it into the matching target field, and hooks the back
 * arrow and the refund button so that their clicks call target.Click. unbind reverses this: it
 * nulls every field it set and removes both click listeners. It must run at most once per binding,
 * because a second call finds target null and throws.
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

public class DealflowBillActivity_ViewBinding<T extends DealflowBillActivity> implements Unbinder {
    /**
     * Held only until unbind; a null value here marks the binding as already cleared.
     */
    protected T target;

    /**
     * Kept apart from the target's field so that unbind can still detach the click listener after
     * that field has been set to null.
     */
    private View viewToolbarLeft;

    private View viewRefund;

    @UiThread
    public DealflowBillActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source and puts the description string
        // in the message, so a layout missing this id fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarLeft' and method 'Click'");
        target.mToolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarLeft'", ImageView.class);
        viewToolbarLeft = view;
        // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
        // double tap reaches Click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        target.mPicture = Utils.findRequiredViewAsType(source, R.id.img_bill, "field 'mPicture'", ImageView.class);
        target.mTvBillPayType = Utils.findRequiredViewAsType(source, R.id.tv_bill_payType, "field 'mTvBillPayType'", TextView.class);
        target.mTvBillAmt = Utils.findRequiredViewAsType(source, R.id.tv_bill_Amt, "field 'mTvBillAmt'", TextView.class);
        target.mTvBillTradeState = Utils.findRequiredViewAsType(source, R.id.tv_bill_tradeState, "field 'mTvBillTradeState'", TextView.class);
        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'mTvOrderNum'", TextView.class);
        target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'mTvPayType'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvLeaveMessage = Utils.findRequiredViewAsType(source, R.id.tv_leaveMessage, "field 'mTvLeaveMessage'", TextView.class);
        target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
        // The refund button goes to the same Click method as the back arrow; Click receives the
        // clicked view, so it can tell the two apart by id.
        view = Utils.findRequiredView(source, R.id.btn_refund, "field 'mRefund' and method 'Click'");
        target.mRefund = Utils.castView(view, R.id.btn_refund, "field 'mRefund'", TextView.class);
        viewRefund = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        target.tvSplitAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_split_account_money, "field 'tvSplitAccountMoney'", TextView.class);
        target.llSplitAccount = Utils.findRequiredViewAsType(source, R.id.ll_split_account, "field 'llSplitAccount'", LinearLayout.class);
        target.mliLayout = Utils.findRequiredViewAsType(source, R.id.li_layout, "field 'mliLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind ends here, because the last step of the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbarLeft = null;
        target.mPicture = null;
        target.mTvBillPayType = null;
        target.mTvBillAmt = null;
        target.mTvBillTradeState = null;
        target.mTvOrderNum = null;
        target.mTvPayType = null;
        target.mTvTime = null;
        target.mTvLeaveMessage = null;
        target.mTvRemarks = null;
        target.mTvRemark = null;
        target.mRefund = null;
        target.tvSplitAccountMoney = null;
        target.llSplitAccount = null;
        target.mliLayout = null;

        // Removing the listeners drops the anonymous listener objects, which capture target, from
        // the views.
        viewToolbarLeft.setOnClickListener(null);
        viewToolbarLeft = null;
        viewRefund.setOnClickListener(null);
        viewRefund = null;

        this.target = null;
    }
}
