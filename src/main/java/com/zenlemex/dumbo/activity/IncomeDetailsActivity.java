/*
 * Shows the details of one income order passed in through the intent. After the layout is inflated
 * and bound, populateViews reads the serialized order stored under StringUtils.ORDER_INFO_KEY. It
 * copies the order's picture, trade state, amount, order number, pay type, time and store name
 * into the bound views. There is no presenter, and the back icon finishes the activity through
 * AppManager.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.core.presenter.Presenter;
import com.zenlemex.dumbo.model.ReportIncomeDetailsEntity;
import com.zenlemex.dumbo.util.ImageLoader;
import com.zenlemex.dumbo.util.StringUtils;

public class IncomeDetailsActivity extends LifecycleBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.tv_details_amt)
    TextView mDetailsAmt;
    @BindView(R.id.img_details_head)
    ImageView mDetailsHead;
    @BindView(R.id.tv_details_income)
    TextView mDetailsIncome;
    @BindView(R.id.tv_detail_orderNum)
    TextView mDetailsOrder;
    @BindView(R.id.tv_detail_paytype)
    TextView mDetailsPayType;
    @BindView(R.id.tv_detail_time)
    TextView mDetailsPayTime;
    @BindView(R.id.tv_detail_store)
    TextView mDetailsPayStore;
    @BindView(R.id.include_bg)
    View view;

    Activity activity;
    /**
     * Read once in populateViews and not reassigned afterwards.
     */
    private ReportIncomeDetailsEntity.DataBean.ItemBean.OrderInfoListBean orderInfo;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    private void populateViews() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("详情");
        // Makes the included background view transparent behind the toolbar.
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Precondition: the starting intent must carry this extra as an OrderInfoListBean. If it
        // is absent, orderInfo is null and the getters below throw; an object of another type
        // fails the cast.
        orderInfo = (ReportIncomeDetailsEntity.DataBean.ItemBean.OrderInfoListBean) getIntent().getSerializableExtra(StringUtils.ORDER_INFO_KEY);
        // The same default icon is passed for both image arguments; the activity field must
        // already be set by bindViews.
        ImageLoader.loadCircleImage(activity, orderInfo.getPicture(), mDetailsHead, R.mipmap.icon_report_def, R.mipmap.icon_report_def);
        mDetailsIncome.setText(orderInfo.getTradeState());
        // String.valueOf turns the numeric amount into text before display.
        mDetailsAmt.setText(String.valueOf(orderInfo.getAmt()));
        mDetailsOrder.setText(orderInfo.getOrdeNumber());
        mDetailsPayType.setText(orderInfo.getPayType());
        mDetailsPayTime.setText(orderInfo.getCreateTime());
        mDetailsPayStore.setText(orderInfo.getStoreName());
    }

    @SuppressLint("ResourceAsColor")
    private void bindViews() {
        activity = this;
        ButterKnife.bind(this);
    }

    @OnClick({R.id.toolbar_left})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order is setContentView, then bindViews, then populateViews, because the views must
        // exist and be bound, and activity set, before they are filled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_details);
        bindViews();
        populateViews();
    }
}
