/*
 * Lets the user pick a merchant category before registering. onCreate binds views and opens the
 * sp_file preferences, then shows the support phone and stores registType from the openType extra.
 * Each category tap saves an aptitude code in the same preferences and starts
 * IndividualMerchantsActivity with openType and a matching title.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.util.SpUtils;

/**
 * 申请商户Activity
 */
public class ApplyMerchantsActivity extends LifecycleBaseActivity {

    @BindView(R.id.tv_apply_phone)
    TextView mApplyPhone;
    Activity activity;
    String openType = "";
    /**
     * Opened in initViews and written by both initPhoneAndType and Click, so initViews must run
     * first.
     */
    SpUtils preferences;

    @OnClick({R.id.img_apply_back, R.id.tv_apply_enterprise, R.id.tv_apply_individual, R.id.tv_apply_xiaowei})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.img_apply_back:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.tv_apply_enterprise:
                // Enterprise, individual and small-merchant taps save 0, 1 and 2 respectively
                // before the next screen starts.
                preferences.put("aptitude", "0");
                IntentUtils.startWithExtras(activity, IndividualMerchantsActivity.class, "openType", openType, "title", "企业工商户");
                break;
            case R.id.tv_apply_individual:
                preferences.put("aptitude", "1");
                IntentUtils.startWithExtras(activity, IndividualMerchantsActivity.class, "openType", openType, "title", "个体工商户");
                break;
            case R.id.tv_apply_xiaowei:
                preferences.put("aptitude", "2");
                IntentUtils.startWithExtras(activity, IndividualMerchantsActivity.class, "openType", openType, "title", "个人小微商户");
                break;
        }
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_merchants);
        initViews();
        initPhoneAndType();
    }

    private void initPhoneAndType() {
        // The number comes from default preferences, not sp_file. When it is absent, the label
        // shows only its prefix.
        mApplyPhone.setText("咨询电话：" + SpUtils.getDefault().get("customer_telephone", ""));
        openType = getIntent().getStringExtra("openType");
        // Only the exact string 1 stores registType 1. Any other value stores 0.
        if (openType.equals("1")) {
            preferences.put("registType", "1");
        } else {
            preferences.put("registType", "0");
        }
    }

    private void initViews() {
        setLightStatusBar(false);
        activity = this;
        ButterKnife.bind(this);
        preferences = SpUtils.getInstance("sp_file");
    }
}
