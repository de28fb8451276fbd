/*
 * Shows a fixed screen for a prepaid member-card application that is under review. onCreate sets
 * the layout, then binds views and styles the title bar in the report colour with the open-card
 * title. Both the toolbar back icon and the yes button close the screen through AppManager. There
 * is no presenter and no data loading.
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
import com.zenlemex.dumbo.presenter.Presenter;

public class PrepaidCardUnderReviewActivity extends LifecycleBaseActivity{
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;          //返回按钮
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;          //标题
    @BindView(R.id.title_rv)
    RelativeLayout rvTitle;     //标题
    Activity activity;
    @Override
    public Presenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_card_under_review);
        initView();
        initData();
    }

    private void initView() {
        activity = this;
        // Binding must follow setContentView in onCreate; otherwise the required views are missing
        // and the generated binding throws.
        ButterKnife.bind(this);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        rvTitle.setBackgroundResource(R.color.report);
        mToolbarTitle.setText("开通会员卡");
    }

    /**
     * Empty: the screen only shows static content.
     */
    private void initData() {
    }


    /**
     * 点击返回按钮或者完成按钮移除该Activity
     */
    @OnClick({R.id.toolbar_left, R.id.btn_yes})
    public void onFinishClicked() {
        // The screen closes through AppManager rather than through a direct finish() call on this
        // activity.
        AppManager.getInstance().finishLastActivity();
    }
}
