/*
 * Screen confirming that a qualification submission succeeded, showing the merchant's name,
 * number, code and type. onCreate inflates the layout, binds views through ButterKnife and then
 * copies four string extras from the launching intent into labels. The back key and the toolbar
 * back icon both broadcast refreshMessageAction and finish the last activity through AppManager,
 * returning the user to the previous screen.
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

//提交资料审核成功页面
public class InputSuccessActivity extends LifecycleBaseActivity {
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_success_merchantName)
    TextView mMerchantName;
    @BindView(R.id.tv_success_merchantNumber)
    TextView mMerchantNumber;
    @BindView(R.id.tv_success_merchantCode)
    TextView mMerchantCode;
    @BindView(R.id.tv_success_merchantNture)
    TextView mMerchantNture;


    /**
     * Set in bindViews and not read anywhere in this class.
     */
    Activity activity;

    /**
     * Depends on bindViews having filled the view fields; any of the four extras that is absent
     * leaves its label empty.
     */
    private void initViewData() {


        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("详情");
        Intent intent = getIntent();
        mMerchantName.setText(intent.getStringExtra("merchantName"));
        // The extra keys do not match the view names one to one: "merchantCode" fills
        // mMerchantNumber and "merchantService" fills mMerchantCode, so the sender must use these
        // exact keys.
        mMerchantNumber.setText(intent.getStringExtra("merchantCode"));
        mMerchantCode.setText(intent.getStringExtra("merchantService"));
        mMerchantNture.setText(intent.getStringExtra("merchantType"));


    }

    private void bindViews() {
        this.activity = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before bindViews because ButterKnife.bind finds views in the
        // content that was just set.
        this.setContentView(R.layout.activity_input_success);

        bindViews();
        initViewData();
    }

    @Override
    public Presenter createPresenter() {
        // This screen has no presenter, so the base class receives null here.
        return null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After the broadcast and the finish call, false is returned so that the framework's
        // default back behaviour does not also run.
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
        // toolbar_left is the only id routed here; any other id falls to the default branch and is
        // ignored.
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
