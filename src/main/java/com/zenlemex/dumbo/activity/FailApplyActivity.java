/*
 * Shows the audit-failure screen with a refuse reason read from SpUtils under "refuseReason",
 * which defaults to empty. Tapping apply sends a merchant-account query through
 * CommonalityPresenter with the tag "reapply". The result comes back to showCommonality as the tag
 * plus Success, Failed or Exception. On success the activity opens
 * IndividualMerchantsRefusedActivity with openType "0", stores registType "0" and finishes itself.
 * The back key and the toolbar icon both close the screen through AppManager.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.presenter2.CommonalityContract3;
import com.zenlemex.dumbo.presenter2.CommonalityPresenter;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;

import java.util.HashMap;

public class FailApplyActivity extends LifecycleBaseActivity<CommonalityContract3.Presenter> implements CommonalityContract3.View2 {
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_refuseReason)
    TextView mRefuseReason;

    Activity activity;

    private void initView() {
        activity = this;
        ButterKnife.bind(this);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(getResources().getString(R.string.audit_failure));

        // Read through the no-argument SpUtils instance, whereas showCommonality writes through
        // the "sp_file" instance.
        mRefuseReason.setText(SpUtils.getInstance().get("refuseReason", ""));
    }

    @OnClick({R.id.toolbar_left, R.id.btn_apply})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                // The request map is copied into a mutable HashMap before it is sent. The
                // "reapply" tag decides which reply types showCommonality will see.
                HashMap<String, Object> accountMap = new HashMap<>(ApiRequests.queryMerchantAccount());
                presenter.request(accountMap, "reapply");
                break;
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fail_apply);

        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and returns without calling super, so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishLastActivity();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showCommonality(CommonalityEntity accountEntity, String type) {
        if ("reapplySuccess".equals(type)) {
            // The next screen is started and the flag is stored before this activity finishes
            // itself.
            IntentUtils.startActivityWithExtra(activity, IndividualMerchantsRefusedActivity.class, "openType", "0");
            SpUtils.getInstance("sp_file").put("registType","0");
            AppManager.getInstance().finishLastActivity();
        } else if ("reapplyFailed".equals(type)) {
            // Same error filter as elsewhere. An empty error code always shows the message, and
            // codes outside the six listed show it too. For example, "078" stays silent.
            if (StringUtils.isEmpty(accountEntity.getErrorCode())) {
                showToast(accountEntity.getMessage());
            } else if (!(accountEntity.getErrorCode().equals("072") || accountEntity.getErrorCode().equals("078") ||
                    accountEntity.getErrorCode().equals("079") || accountEntity.getErrorCode().equals("080") ||
                    accountEntity.getErrorCode().equals("081") || accountEntity.getErrorCode().equals("082"))) {
                showToast(accountEntity.getMessage());
            }
        } else if ("reapplyException".equals(type)) {
            // For the exception tag, a fixed long toast is shown and the entity's contents are
            // ignored.
            showLongToast("服务器异常，请重试！");
        }
    }

    @Override
    public CommonalityContract3.Presenter createPresenter() {
        return new CommonalityPresenter(this, this);
    }
}
