/*
 * Shows one payment's channel, order number, formatted time, remarks and amount, all read from the
 * launching Intent's string extras; this screen makes no requests of its own. The gathering button
 * and the first press of the hardware back key do the same thing. Each broadcasts the home-refresh
 * action, then uses the stored role to close the activities above the administrators screen for
 * roles 0 to 3 or above the clerk screen for role 4. Any other role only gets the broadcast.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.AdministratorsActivity;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.core.presenter.Presenter;
import com.zenlemex.dumbo.util.AmountFormatter;
import com.zenlemex.dumbo.util.DateFormatUtils;
import com.zenlemex.dumbo.util.SpUtils;

public class PaymentDetailsActivity extends LifecycleBaseActivity {
    @BindView(R.id.tv_type)
    TextView mType;
    @BindView(R.id.tv_orderNum)
    TextView mOrderNum;
    @BindView(R.id.tv_createTime)
    TextView mCreateTime;
    @BindView(R.id.tv_remark)
    TextView mRemark;
    @BindView(R.id.tv_amt)
    TextView mAmt;
    @BindView(R.id.tv_amt1)
    TextView mAmt1;
    /**
     * Set to this in bindViews and used to look up the currency string resource in fillDetails.
     */
    Activity activity;
    String amount;
    String channelCode;
    String orderNum;
    String createTime;
    String remarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);
        // The views must be bound before fillDetails writes to them, so these two calls must stay
        // in this order.
        bindViews();
        fillDetails();

    }

    @Override
    public Presenter createPresenter() {
        // Returns no presenter, and nothing in this class calls one.
        return null;
    }

    public void bindViews() {
        activity = this;
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_gathering})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.btn_gathering:
                Intent intent = new Intent();
                intent.setAction(BroadcastActions.refreshHomeAction);
                sendBroadcast(intent);
                // String.valueOf makes sure the equals comparisons below run on a string whatever
                // the stored value is.
                String role = String.valueOf(SpUtils.getInstance().get("role", ""));
                // Roles 0 to 3 go back to the administrators screen and role 4 to the clerk
                // screen; any other role leaves the activity stack untouched.
                if (role.equals("0") || role.equals("1") || role.equals("2") || role.equals("3")) {
                    AppManager.getInstance().finishActivitiesAbove(AdministratorsActivity.class);
                } else if (role.equals("4")) {
                    AppManager.getInstance().finishActivitiesAbove(ClerkActivity.class);
                }
                break;
        }
    }

    private void fillDetails() {
        Intent intent = getIntent();
        // Appending an empty string hands the formatter the text "null" rather than null when the
        // amt extra is missing.
        amount = AmountFormatter.formatAmount(this, intent.getStringExtra("amt") + "");
        channelCode = intent.getStringExtra("channelCode");
        orderNum = intent.getStringExtra("orderNum");
        // createTime holds milliseconds; a missing or non-numeric extra throws NumberFormatException.
        createTime = DateFormatUtils.formatMillisString(intent.getStringExtra("createTime")) + "";
        remarks = intent.getStringExtra("remarks");
        // An amount without a decimal point gets ".00" added, so for example "25" shows in mAmt1
        // as "+25.00" followed by the currency string.
        if (amount.contains(".")) {
            mAmt1.setText("+" + amount + activity.getResources().getString(R.string.amt));
            mAmt.setText(amount + "元");
        } else {
            mAmt1.setText("+" + amount + ".00" + activity.getResources().getString(R.string.amt));
            mAmt.setText(amount + ".00" + activity.getResources().getString(R.string.amt));
        }
        mType.setText(channelCode);
        mOrderNum.setText(orderNum);
        mCreateTime.setText(createTime);
        mRemark.setText(remarks);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first key-down of a held back key does the broadcast and stack cleanup;
                // auto-repeat events skip it.
                if (event.getRepeatCount() == 0) {
                    Intent intent = new Intent();
                    intent.setAction(BroadcastActions.refreshHomeAction);
                    sendBroadcast(intent);
                    String role = String.valueOf(SpUtils.getInstance().get("role", ""));
                    if (role.equals("0") || role.equals("1") || role.equals("2") || role.equals("3")) {
                        AppManager.getInstance().finishActivitiesAbove(AdministratorsActivity.class);
                    } else if (role.equals("4")) {
                        AppManager.getInstance().finishActivitiesAbove(ClerkActivity.class);
                    }
                }
        }
        // Passing the event on lets the default back handling run after the cleanup.
        return super.onKeyDown(keyCode, event);
    }
}
