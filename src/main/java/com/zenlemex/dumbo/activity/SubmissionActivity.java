/*
 * Confirmation screen after submitting for review, whose button and back key both return up the
 * activity stack by role. With role "5" the button returns to SalesmanActivity and leaves the role
 * unchanged; otherwise it sets role "1", broadcasts refreshHomeAction and returns to
 * AdministratorsActivity. The back key always sets role "1" and returns to AdministratorsActivity.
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

import com.zenlemex.dumbo.AdministratorsActivity;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.util.SpUtils;

/**
 * @功能 提交申请 / 提交审核
 */

public class SubmissionActivity extends LifecycleBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    private Activity activity;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submission);
        bindViews();
        initToolbar();
    }

    private void initToolbar() {
        mToolbarTitle.setVisibility(View.VISIBLE);
        // The back icon is hidden, so leaving goes through the submit button or the hardware back
        // key.
        mToolbarBack.setVisibility(View.INVISIBLE);
        mToolbarTitle.setText(getResources().getString(R.string.submit_audit));
    }

    private void bindViews() {
        activity = this;
        ButterKnife.bind(this);
    }

    @OnClick({R.id.toolbar_left, R.id.btn_submission})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.btn_submission:
                // Role is read from the default preferences with "" when absent, so a missing role
                // takes the else branch.
                if (SpUtils.getDefault().get("role", "").equals("5")) {
                    AppManager.getInstance().finishActivitiesAbove(SalesmanActivity.class);
                } else {
                    LogUtils.log("++++++++走我了");
                    // Role is set to "1" before the broadcast is sent.
                    SpUtils.getDefault().put("role", "1");
                    sendBroadcast(new Intent().setAction(BroadcastActions.refreshHomeAction));
                    AppManager.getInstance().finishActivitiesAbove(AdministratorsActivity.class);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // getRepeatCount() == 0 acts only on the first press, not on auto-repeats while the key is
        // held; super.onKeyDown still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            SpUtils.getDefault().put("role", "1");
            AppManager.getInstance().finishActivitiesAbove(AdministratorsActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }
}
