/*
 * A static fee-free promotion screen with two actions. The open button starts
 * IncomingPartsActivity, guarded against fast double taps, and the toolbar icon closes the screen
 * through AppManager. onCreate sets the layout, then initView adjusts the status bar and binds the
 * click handlers. initData has no body.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.core.presenter.Presenter;
import com.zenlemex.dumbo.widget.FastClickUtil;

public class FeeFreeActivity extends LifecycleBaseActivity {

    Activity activity;

    @SuppressLint("ResourceAsColor")
    private void initView() {
        setLightStatusBar(false);
        activity = this;
        ButterKnife.bind(this);
    }

    @OnClick({R.id.toolbar_left, R.id.btn_feeFree_open})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.btn_feeFree_open:
                // A repeat tap inside FastClickUtil's window returns early, so a double tap does
                // not start two copies of IncomingPartsActivity.
                if (FastClickUtil.isFastDoubleClick(R.id.btn_feeFree_open)) return;
                IntentUtils.startActivity(activity, IncomingPartsActivity.class);
                break;
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView binds, because binding looks up the click ids in
        // the inflated views.
        setContentView(R.layout.activity_fee_free);
        initView();
        initData();
    }

    private void initData() {
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
