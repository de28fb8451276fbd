/*
 * Displays the text stored under "yfkStateRemark" in SpUtils beneath a styled toolbar. onCreate
 * binds and styles the views, then fills tvContent with that text. The back arrow asks AppManager
 * to finish the last activity. The confirm button first starts PrepaidCardActivity and then does
 * the same.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.core.presenter.Presenter;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.util.SpUtils;

public class PrePaidCardAuditRejectActivity extends LifecycleBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.title_rv)
    RelativeLayout rvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    Activity activity;

    @OnClick(R.id.toolbar_left)
    public void onFinishClicked() {
        AppManager.getInstance().finishLastActivity();
    }

    @OnClick(R.id.btn_yes)
    public void onBtnYesClicked() {
        IntentUtils.startActivity(this, PrepaidCardActivity.class);
        AppManager.getInstance().finishLastActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_paid_card_audit_reject);
        initViews();
        // Must follow initViews, because tvContent is only bound by ButterKnife.bind there.
        showRejectReason();
    }

    private void showRejectReason() {
        // The empty-string default means a missing "yfkStateRemark" entry shows empty text.
        String rejectReason = SpUtils.getInstance().get("yfkStateRemark", "");
        tvContent.setText(rejectReason);
    }

    private void initViews() {
        activity = this;
        ButterKnife.bind(this);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        rvTitle.setBackgroundResource(R.color.report);
        mToolbarTitle.setText("开通会员卡");
    }

    @Override
    public Presenter createPresenter() {
        // This screen makes no presenter calls, and createPresenter returns null.
        return null;
    }
}
