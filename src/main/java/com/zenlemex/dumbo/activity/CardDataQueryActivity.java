/*
 * Shows a prepaid-card summary screen. onCreate inflates the layout, binds the views and styles
 * the toolbar, then asks the presenter for the data. The presenter answers through
 * showPrepaidCardData with a type string. On success the seven counters are filled and the agent
 * name and id are saved to the "sp_file" preferences. A failure shows the server message unless
 * its error code is in a fixed set, and an exception shows a generic string. The toolbar's left
 * icon closes the screen and its right-hand text opens ApplicationCardActivity.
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
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.presenter2.PrepaidCardContract2;
import com.zenlemex.dumbo.presenter2.PrepaidCardPresenterImpl;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.model.PrepaidCardDataQueryEntity;

import java.util.HashMap;

public class CardDataQueryActivity extends LifecycleBaseActivity<PrepaidCardContract2.PrepaidCardPresenter> implements
        PrepaidCardContract2.PrepaidCardView {

    /**
     * Set to this in initViews and used as the context when onToolbarTextClicked starts the next
     * activity.
     */
    Activity activity;

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;

    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.title_rv)
    RelativeLayout rvTitle;

    @BindView(R.id.tv_card_number_all)
    TextView tvCardNumberAll;
    @BindView(R.id.tv_card_money_all)
    TextView tvCardMoneyAll;
    @BindView(R.id.tv_card_transaction_money_all)
    TextView tvCardTransactionMoneyAll;
    @BindView(R.id.tv_card_number_today)
    TextView tvCardNumberToday;
    @BindView(R.id.tv_card_money_today)
    TextView tvCardMoneyToday;
    @BindView(R.id.tv_card_money_transaction_today)
    TextView tvCardMoneyTransactionToday;
    @BindView(R.id.tv_card_money_transaction_yesterday)
    TextView tvCardMoneyTransactionYesterday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_data_query);
        initViews();
        // initViews runs first so that the bound TextViews exist before any result can be written
        // into them.
        requestCardData();
    }

    private void initViews() {
        activity = this;
        // Fills every @BindView field and wires both @OnClick methods; all view access below
        // depends on this call.
        ButterKnife.bind(this);

        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarText.setVisibility(View.VISIBLE);
        mToolbarBack.setImageResource(R.mipmap.btn_back_press);
        mToolbarText.setText("申请领卡");
        mToolbarText.setTextColor(getResources().getColor(R.color.white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.white));
        rvTitle.setBackgroundResource(R.color.transparent);
        mToolbarTitle.setText("卡片数据查询");
    }

    private void requestCardData() {
        // The request body is a new HashMap copied from ApiRequests.queryMerchantSummary(). The
        // type strings checked in showPrepaidCardData all begin with the "prepaidCardData" tag
        // passed here.
        presenter.queryPrepaidCard(
                new HashMap<>(ApiRequests.queryMerchantSummary()), "prepaidCardData");
    }

    @OnClick(R.id.toolbar_left)
    public void onFinishClicked() {
        // Closes the activity on top of AppManager's stack, not necessarily by calling finish()
        // directly.
        AppManager.getInstance().finishLastActivity();
    }

    @OnClick(R.id.toolbar_text)
    public void onToolbarTextClicked() {
        //申请领卡
        IntentUtils.startActivity(activity, ApplicationCardActivity.class);
    }

    @Override
    public void showPrepaidCardData(PrepaidCardDataQueryEntity data, String type) {
        // One callback serves three outcomes, chosen by exact string match on type; any other type
        // is ignored.
        if ("prepaidCardDataSuccess".equals(type)) {
            PrepaidCardDataQueryEntity.DataBean dataBean = data.getData();
            // Appending "" turns each getter's value into text; a null value shows as the literal
            // "null".
            tvCardNumberAll.setText(dataBean.getSellingCardsNumber() + "");
            tvCardMoneyAll.setText(dataBean.getSellingCardsSumAmt() + "");
            tvCardTransactionMoneyAll.setText(dataBean.getSumAmtTotal() + "");

            tvCardNumberToday.setText(dataBean.getSellingCardsNumberToday() + "");
            tvCardMoneyToday.setText(dataBean.getSellingCardsSumAmtToday() + "");
            tvCardMoneyTransactionToday.setText(dataBean.getSumAmtToday() + "");
            tvCardMoneyTransactionYesterday.setText(dataBean.getSumAmtIntyesterday() + "");
            // Two separate puts on the same "sp_file" store, both run on every successful load, so
            // the last response wins.
            SpUtils.getInstance("sp_file").putString("cardDataAgentName", dataBean.getAgentName() + "");
            SpUtils.getInstance("sp_file").putString("cardDataAgentId", dataBean.getAgentId() + "");

        } else if ("prepaidCardDataFailed".equals(type)) {
            //业务异常在这里弹出
            if (StringUtils.isEmpty(data.getErrorCode())) {
                showToast(data.getMessage());
            } else {
                // Codes "072" and "078" to "082" are silenced. For example, "079" shows nothing,
                // "077" shows its message, and an empty code always shows the message.
                if (data.getErrorCode().equals("072") ||
                        data.getErrorCode().equals("078") ||
                        data.getErrorCode().equals("079") ||
                        data.getErrorCode().equals("080") ||
                        data.getErrorCode().equals("081") ||
                        data.getErrorCode().equals("082")) {
                    // no toast for these error codes
                } else {
                    showToast(data.getMessage());
                }
            }
        } else if ("prepaidCardDataException".equals(type)) {
            //系统异常在这里弹出
            showToast(getString(R.string.elephant_exception));
        }
    }

    @Override
    public void showError(Throwable error) {
        // Failures reported here are only logged; the user sees no message.
        LogUtils.error(getString(R.string.error_log) + error.getMessage());
    }


    @Override
    public PrepaidCardContract2.PrepaidCardPresenter createPresenter() {
        // The activity is passed as both the Android context and the view that receives callbacks.
        return new PrepaidCardPresenterImpl(this, this);
    }


}
