/*
 * Shows the details of one split-account order that arrives in the launching Intent as a
 * serialized order bean. onCreate inflates the layout and binds the views, then initData copies
 * the bean's values into them, picks the receiver text and decides whether the failure row is
 * shown. A tap on the receiver row for child order type "0" sends an order query through the
 * presenter. showDimensionDetails is the View2 callback that takes the reply tag and either opens
 * the receiver dialog or shows a toast. initData must run before any click, because onClick reads
 * orderBean.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.zenlemex.dumbo.model.DimensionDetailsReceiverBean;
import com.zenlemex.dumbo.model.DimensionListBeans;
import com.zenlemex.dumbo.presenter2.DimensionDetailsContract;
import com.zenlemex.dumbo.presenter2.DimensionDetailsPresenter;
import com.zenlemex.dumbo.util.ImageLoader;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.view.dlg.DialogHelper;
import com.zenlemex.dumbo.widget.FastClickUtil;

import java.util.HashMap;
import java.util.List;

/*
 *
 * 分账明细
 * */
public class DimensionDetailsActivity extends LifecycleBaseActivity<DimensionDetailsContract.Presenter> implements DimensionDetailsContract.View2 {

    /**
     * Bound by the generated binding class, which also routes clicks on this icon to onClick.
     */
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.iv_head)
    ImageView ivHead;//头像
    @BindView(R.id.tv_name)
    TextView tvName;//名字
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money_type)
    TextView tvMoneyType;
    @BindView(R.id.tv_payment_no)
    TextView tvPaymentNo;//支付单号
    @BindView(R.id.tv_payment_method)
    TextView tvPaymentMethod;//支付方式
    @BindView(R.id.tv_payment_time)
    TextView tvPaymentTime;//付款时间
    @BindView(R.id.tv_order_source)
    TextView tvOrderSource;//订单来源
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;//收款方
    @BindView(R.id.tv_total_dimension)
    TextView tvTotalDimension;
    /**
     * Row holding the failure reason. It is hidden only when the state equals the success literal
     * checked in initData.
     */
    @BindView(R.id.rl_is_success)
    RelativeLayout rlIsSuccess;
    /**
     * The field name differs from the view id: the binding maps tv_total_dimension_two to this
     * field.
     */
    @BindView(R.id.tv_total_dimension_two)
    TextView tvFailureReason;//失败原因
    @BindView(R.id.btn_refund)
    Button btnRefund;

    Activity activity;

    /**
     * Set once in initData and read again by onClick. If the extra is missing,
     * getSerializableExtra returns null and the first getter call in initData throws
     * NullPointerException.
     */
    private DimensionListBeans.DataBean.ItemsBean.Item00Bean.OrderListBean orderBean;
    private List<DimensionDetailsReceiverBean> receiverBeans;

    private void bindViews() {
        activity = this;
        ButterKnife.bind(this);
    }

    private void initData() {
        Intent intent = getIntent();
        // The launching screen must put exactly this nested bean type under EXTRA_ORDER_BEAN, or
        // the cast throws ClassCastException.
        orderBean = (DimensionListBeans.DataBean.ItemsBean.Item00Bean.OrderListBean) intent.getSerializableExtra(StringUtils.EXTRA_ORDER_BEAN);

        ImageLoader.loadCircleImage(DimensionDetailsActivity.this, orderBean.getPicture(), ivHead, R.mipmap.img_shop_default_head, R.mipmap.img_shop_default_head);
        tvName.setText(orderBean.getPayType());
        tvMoney.setText(orderBean.getAmt());
        tvMoneyType.setText(orderBean.getState());
        tvPaymentNo.setText(orderBean.getOrderNumber());
        tvPaymentMethod.setText(orderBean.getPayType());
        tvPaymentTime.setText(orderBean.getPayCreateTime());
        tvOrderSource.setText(orderBean.getLeaveMessage());
        // Type "1" shows its single receiver inline. For example, merchant name "A" with amount
        // "10.00" gives "A   ¥10.00". Any other type shows a "view all" link instead, which
        // onClick acts on only for type "0". A null type throws here.
        if (orderBean.getChildOrderTpye().equals("1")) {
            tvReceiver.setText(orderBean.getMyMerchantName() + "   ¥" + orderBean.getMyAmt());
        } else {
            tvReceiver.setText("查看全部  >");
        }
        tvTotalDimension.setText(orderBean.getSumMyAmt());
        // An exact string match hides the failure row. Any other state text shows the row and
        // fills it with getFailureReason.
        if (orderBean.getState().equals("分账成功")) {
            rlIsSuccess.setVisibility(View.GONE);
        } else {
            rlIsSuccess.setVisibility(View.VISIBLE);
            tvFailureReason.setText(orderBean.getFailureReason());
        }
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(getResources().getString(R.string.dimension_details_text_1));
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showDimensionDetails(DimensionDetailsReceiverBean bean, String type) {
        // Called first, so the loading message started in onClick ends whatever the reply type is.
        hideLoading();
        if ("dimensionDetailsReceiverBeanSuccess".equals(type)) {
            DialogHelper.showDimensionDetailsReceiver(getSupportFragmentManager(), false, bean.getData());
        } else if ("dimensionDetailsReceiverBeanFailed".equals(type)) {
            // A failed reply with an empty error code always shows its message. With a code, the
            // message is shown unless the code is one of the six listed. For example, "072" shows
            // nothing here, while "100" shows a toast.
            if (StringUtils.isEmpty(bean.getErrorCode())) {
                showToast(bean.getMessage());
            } else if (!(bean.getErrorCode().equals("072") || bean.getErrorCode().equals("078") ||
                    bean.getErrorCode().equals("079") || bean.getErrorCode().equals("080") ||
                    bean.getErrorCode().equals("081") || bean.getErrorCode().equals("082"))) {
                showToast(bean.getMessage());
            }
        } else {
            // Any tag other than the two known ones also shows the bean's message.
            showToast(bean.getMessage());
        }
    }

    @OnClick({R.id.toolbar_left, R.id.tv_receiver, R.id.btn_refund})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.tv_receiver:
                // A repeat tap inside FastClickUtil's window returns early, so a double tap does
                // not send two queries.
                if (FastClickUtil.isFastDoubleClick(R.id.tv_receiver)) return;
                // The request, and the loading shown until its reply, is only for child order
                // type "0". Type "1" already shows its single receiver inline.
                if (orderBean.getChildOrderTpye().equals("0")) {
                    showMessage("加载中");
                    // Builds the request from getMyrderNumber, then copies it into a mutable
                    // HashMap before handing it to the presenter.
                    HashMap<String, Object> splitAccountMap = new HashMap<>(ApiRequests.queryOrderDetail(orderBean.getMyrderNumber()));
                    String splitAccountTag = "SplitAccountAll";
                    // The tag "SplitAccountAll" goes along with the request map to presenter.load.
                    presenter.load(splitAccountMap, splitAccountTag);
                }
                break;
            case R.id.btn_refund:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks up every id in the inflated
        // view tree. initData comes last because it writes to the bound fields.
        setContentView(R.layout.activity_dimension_details);
        ButterKnife.bind(this);
        bindViews();
        initData();
    }

    @Override
    public DimensionDetailsPresenter createPresenter() {
        return new DimensionDetailsPresenter(this, this);
    }
}
