/*
 * Fills a bill view from intent extras and runs a refund through CommonalityPresenter. A refund
 * click is debounced first. The stored existpd flag then decides between a six-digit password
 * dialog and a prompt to set a password first. The password dialog sends the refund request tagged
 * "refund", and the presenter answers through showCommonality with a type of refundSuccess,
 * refundFailed or refundException. On success the refund bar is hidden and RefundSuccessActivity
 * opens with the same bill fields that initData kept.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.presenter2.CommonalityContract3;
import com.zenlemex.dumbo.presenter2.CommonalityPresenter;
import com.zenlemex.dumbo.util.ImageLoader;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.zenlemex.dumbo.widget.FastClickUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 交易账单：一笔交易的详情，可凭支付密码退款。内容全部来自流水页或交易通知传入的 extras。
 * 没有支付密码时先去设置（pay 记为 "1"，设置成功后回到本页）。
 */
public class DealflowBillActivity extends LifecycleBaseActivity<CommonalityContract3.Presenter> implements
        CommonalityContract3.View2 {
    @BindView(R.id.toolbar_left)
    ImageView mToolbarLeft;
    @BindView(R.id.img_bill)
    ImageView mPicture;
    @BindView(R.id.tv_bill_payType)
    TextView mTvBillPayType;
    @BindView(R.id.tv_bill_Amt)
    TextView mTvBillAmt;
    @BindView(R.id.tv_bill_tradeState)
    TextView mTvBillTradeState;
    @BindView(R.id.tv_orderNum)
    TextView mTvOrderNum;
    @BindView(R.id.tv_payType)
    TextView mTvPayType;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_leaveMessage)
    TextView mTvLeaveMessage;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.btn_refund)
    TextView mRefund;
    @BindView(R.id.tv_split_account_money)
    TextView tvSplitAccountMoney;
    @BindView(R.id.ll_split_account)
    LinearLayout llSplitAccount;
    /**
     * The bar that holds the refund button.
     */
    @BindView(R.id.li_layout)
    LinearLayout mliLayout;

    Activity activity;

    /**
     * Built once in onCreate and reused; reset() is called before each reuse.
     */
    private AlertDialogBuilder dialog;

    /**
     * Kept from the intent because the refund request and the success screen reuse them; any of
     * them is null if its extra is missing.
     */
    String picture, payType, amt, orderNum, storeCode, remarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealflow_bill);
        activity = this;
        // Binding must come before initData, which writes to the bound views.
        ButterKnife.bind(this);
        dialog = new AlertDialogBuilder(this).create();
        mToolbarLeft.setVisibility(View.VISIBLE);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        picture = intent.getStringExtra("picture");
        payType = intent.getStringExtra("payType");
        amt = intent.getStringExtra("amt");
        orderNum = intent.getStringExtra("orderNum");
        storeCode = intent.getStringExtra("storeCode");
        remarks = intent.getStringExtra("remarks");
        // tradeState is read only here and not kept; a null value leaves the refund bar shown.
        String tradeState = intent.getStringExtra("tradeState");
        String splitAccountMoney = intent.getStringExtra("SplitAccountMoney");

        ImageLoader.loadCircleImage(activity, picture, mPicture, R.mipmap.img_shop_default_head, R.mipmap.img_shop_default_head);
        mTvBillPayType.setText(payType);
        mTvBillAmt.setText(amt);
        mTvBillTradeState.setText(tradeState);
        mTvOrderNum.setText(orderNum);
        mTvPayType.setText(payType);
        mTvTime.setText(intent.getStringExtra("createTime"));
        mTvLeaveMessage.setText(intent.getStringExtra("leaveMessage"));
        mTvRemarks.setText(remarks);
        mTvRemark.setText(intent.getStringExtra("attach"));
        // Only the transaction flow passes a split amount; the notices do not.
        if (StringUtils.isEmpty(splitAccountMoney)) {
            llSplitAccount.setVisibility(View.GONE);
        } else {
            llSplitAccount.setVisibility(View.VISIBLE);
            tvSplitAccountMoney.setText(splitAccountMoney);
        }
        // A refunded bill (e.g. "退款完成" from the notices) cannot be refunded again.
        if (tradeState != null && tradeState.contains("退款")) {
            mliLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.toolbar_left, R.id.btn_refund})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.btn_refund:
                // The debounce is keyed by the button id; a tap too soon after the last one
                // returns early, so only one dialog or prompt opens.
                if (FastClickUtil.isFastDoubleClick(R.id.btn_refund)) {
                    return;
                }
                // existpd is compared as a string, so only the exact text "true" counts. A missing
                // key turns into "" and takes the set-password branch.
                if (String.valueOf(SpUtils.getDefault().get("existpd", "")).equals("true")) {
                    showRefundPasswordDialog();
                } else {
                    // "1" sends ConfirmPaymentPasswordActivity back here once the password is set.
                    dialog.reset().setMessage("退款需要验证支付密码，请先设置支付密码")
                            .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                            .setPositiveButton(getString(R.string.confirm), R.color.orange, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SpUtils.getDefault().put("pay", "1");
                                    IntentUtils.start(activity, SetPaymentPasswordActivity.class);
                                }
                            }).show();
                }
                break;
        }
    }

    /**
     * 输入6位支付密码后发起退款
     */
    private void showRefundPasswordDialog() {
        // The field is created anew for each dialog, so every dialog starts empty.
        final EditText passwordEdit = new EditText(activity);
        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps input at six characters, and the confirm check rejects fewer, so
        // only exactly six digits are sent.
        passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        passwordEdit.setHint("请输入6位支付密码");
        new AlertDialog.Builder(activity)
                .setTitle("退款金额 " + amt)
                .setView(passwordEdit)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.confirm), (dialogInterface, which) -> {
                    String password = passwordEdit.getText().toString().trim();
                    // Trimming runs before the length test. A short entry only shows a toast while
                    // the dialog still closes, because an AlertDialog button dismisses it.
                    if (password.length() < 6) {
                        showToast("请输入6位支付密码");
                    } else {
                        // The HashMap copy gives the presenter its own mutable map of the request
                        // parameters. The outcome arrives later through showCommonality, not here.
                        presenter.request(new HashMap<>(ApiRequests.refundOrder(password, orderNum, amt, storeCode)), "refund");
                    }
                })
                .show();
    }

    /**
     * Receives every presenter result for this screen. type chooses the branch, and any other
     * value is ignored.
     */
    @Override
    public void showCommonality(CommonalityEntity commonalityEntity, String type) {
        if ("refundSuccess".equals(type)) {
            // The bill now shows the refund under way; RefundSuccessActivity returns here.
            mTvBillTradeState.setText(getString(R.string.refund_application_progress));
            mliLayout.setVisibility(View.GONE);
            Intent intent = new Intent(activity, RefundSuccessActivity.class);
            intent.putExtra("Picture", picture);
            intent.putExtra("Amt", amt);
            intent.putExtra("RefundWay", payType);
            intent.putExtra("OrderNum", orderNum);
            // The refund time is the device clock at the moment of success, in its default time
            // zone, not a server time.
            intent.putExtra("RefundTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            intent.putExtra("Remarks", remarks);
            startActivity(intent);
        } else if ("refundFailed".equals(type)) {
            // Codes 072 and 078 to 082 stay silent; any other failure shows the server message.
            if (StringUtils.isEmpty(commonalityEntity.getErrorCode())) {
                showToast(commonalityEntity.getMessage());
            } else if (commonalityEntity.getErrorCode().equals("072") || commonalityEntity.getErrorCode().equals("078")
                    || commonalityEntity.getErrorCode().equals("079") || commonalityEntity.getErrorCode().equals("080")
                    || commonalityEntity.getErrorCode().equals("081") || commonalityEntity.getErrorCode().equals("082")) {
            } else {
                showToast(commonalityEntity.getMessage());
            }
        } else if ("refundException".equals(type)) {
            // Exceptions show a fixed local string, not server text.
            showToast(getString(R.string.elephant_exception));
        }
    }

    @Override
    public void showError(Throwable e) {
        // Errors are only logged, with no toast or view change, so the bill stays as it was.
        LogUtils.error(getString(R.string.error_log) + e.getMessage());
    }

    /**
     * The presenter is created before onCreate's body runs, so it gets this screen directly.
     */
    @Override
    public CommonalityContract3.Presenter createPresenter() {
        return new CommonalityPresenter(this, this);
    }
}
