/*
 * Shows the outcome of a refund from values passed in the launching intent, then closes with a
 * broadcast so that other screens can refresh. initView binds the views and stores activity before
 * initData fills them, because initData uses activity to load the picture. The refund button and
 * the first back-key press both end in finishRefund. No presenter is supplied, so the screen makes
 * no requests of its own.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.util.ImageLoader;

public class RefundSuccessActivity extends LifecycleBaseActivity {
    Activity activity;
    @BindView(R.id.img_refund)
    ImageView mPicture;
    @BindView(R.id.tv_refund_state)
    TextView mTvRefundState;
    @BindView(R.id.tv_refund_money)
    TextView mTvRefundMoney;
    @BindView(R.id.tv_refund_amt)
    TextView mTvRefundAmt;
    @BindView(R.id.tv_refund_way)
    TextView mTvRefundWay;
    @BindView(R.id.tv_refund_number)
    TextView mTvRefundNumber;
    @BindView(R.id.tv_refund_time)
    TextView mTvRefundTime;
    @BindView(R.id.tv_refund_remark)
    TextView mTvRefundRemark;

    private void initView() {
        activity = this;
        ButterKnife.bind(this);
    }

    private void initData() {
        Intent intent = getIntent();
        ImageLoader.loadCircleImage(activity, intent.getStringExtra("Picture"),
                mPicture, R.mipmap.img_shop_default_head, R.mipmap.img_shop_default_head);
        // The state line is a fixed resource string, not an extra.
        mTvRefundState.setText(getString(R.string.refund_application_progress));
        // The "Amt" extra fills both the amount view and the money view. A missing extra comes
        // back from getStringExtra as null.
        mTvRefundAmt.setText(intent.getStringExtra("Amt"));
        mTvRefundMoney.setText(intent.getStringExtra("Amt"));
        mTvRefundWay.setText(intent.getStringExtra("RefundWay"));
        mTvRefundNumber.setText(intent.getStringExtra("OrderNum"));
        mTvRefundTime.setText(intent.getStringExtra("RefundTime"));
        mTvRefundRemark.setText(intent.getStringExtra("Remarks"));
    }


    @OnClick({R.id.btn_refund})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.btn_refund:
                finishRefund();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_success);
        initView();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first press triggers finishRefund; repeat events from holding the key are
        // skipped. The super call still runs afterwards, and its result is returned.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finishRefund();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void finishRefund() {
        Intent intent = new Intent();
        // The refreshWaterAction broadcast is sent before the activity is finished through
        // AppManager.
        intent.setAction(BroadcastActions.refreshWaterAction);
        sendBroadcast(intent);
        AppManager.getInstance().finishLastActivity();
    }

    @Override
    public Presenter createPresenter() {
        // Returns null, because the screen only displays intent data.
        return null;
    }
}
