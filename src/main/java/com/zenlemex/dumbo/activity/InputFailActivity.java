/*
 * Screen showing why a submitted qualification was rejected. onCreate inflates the layout, binds
 * the views and then fills the toolbar and the reason text from the launching intent. Leaving by
 * the hardware back key or the toolbar back icon takes the same path: it broadcasts
 * refreshMessageAction and asks AppManager to finish the last activity.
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

//提交资料审核失败页面
public class InputFailActivity extends LifecycleBaseActivity {

    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_refuseReason)
    TextView mRefuseReason;

    /**
     * Assigned in bindViews but not read anywhere in this class.
     */
    Activity activity;


    /**
     * Needs bindViews to have run first, since every field it touches is filled by
     * ButterKnife.bind.
     */
    private void initViewData() {

        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("详情");

        Intent in = getIntent();
        // If the extra is absent this is null, and setText(null) leaves the reason view empty
        // rather than failing.
        String messagesecond = in.getStringExtra("messagesecondNews");
        mRefuseReason.setText(messagesecond);


    }

    private void bindViews() {

        // ButterKnife.bind searches the current content view, so this has to run after
        // setContentView.
        this.activity = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_input_fail);
        bindViews();
        initViewData();
    }

    @Override
    public Presenter createPresenter() {
        // No presenter is used here; callers of createPresenter in the base class must accept
        // null.
        return null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false after finishing so the framework's own back handling is skipped in favour
        // of the broadcast and the AppManager call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent().setAction(BroadcastActions.refreshMessageAction);
            sendBroadcast(intent);
            AppManager.getInstance().finishLastActivity();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @OnClick({R.id.toolbar_left})
    public void Click(View view) {
        // Only toolbar_left is bound to this handler; the default branch ignores any other id.
        switch (view.getId()) {
            case R.id.toolbar_left:
                Intent intent = new Intent().setAction(BroadcastActions.refreshMessageAction);
                sendBroadcast(intent);
                AppManager.getInstance().finishLastActivity();
                break;
            default:
                break;
        }
    }


}
