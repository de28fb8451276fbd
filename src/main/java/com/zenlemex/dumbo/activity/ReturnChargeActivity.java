/*
 * Shows a merchant's fee-refund summary above a paged list of refund rows, and lets the merchant
 * ask to withdraw the pending amount through a popup. onCreate binds the views and requests page
 * 1. The presenter then calls back into showReturnCharge with a result code that picks one branch:
 * update the list and summary, show a failure toast, finish a withdrawal, or report a failed
 * withdrawal. Rows from every page pile up in listItems. A pull-down clears them and reloads page
 * 1, and a pull-up asks for the next page, worked out from how many rows are held. While
 * loadingMore is set, a pull-up sends nothing.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.ReturnChargeAdapter;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.ReturnChargeEntity;
import com.zenlemex.dumbo.presenter2.ReturnChargeContract2;
import com.zenlemex.dumbo.presenter2.ReturnWithdrawPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.widget.FastClickUtil;
import com.zenlemex.dumbo.widget.PopupDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.c.c_2;
import com.scwang.smartrefresh.layout.d.b_2;
import com.scwang.smartrefresh.layout.d.d_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * The presenter comes from createPresenter and is reached through the inherited presenter field;
 * results come back through showReturnCharge and showError.
 */
public class ReturnChargeActivity extends LifecycleBaseActivity<ReturnChargeContract2.Presenter>implements ReturnChargeContract2.View2{

  @BindView(R.id.toolbar_left)
  ImageView mToolbarBack;
  @BindView(R.id.toolbar_title)
  TextView mToolbarTitle;
  @BindView(R.id.toolbar_text)
  TextView mToolbarRightTitle;
  @BindView(R.id.view)
  View mView;
  @BindView(R.id.tv_return_charge_pen)
  TextView mTvReturnChargePen;    //订单笔数
  @BindView(R.id.btn_return_charge_withdrawal)
  TextView mTvReturnChargeWithdrawal;//提现按钮
  @BindView(R.id.tv_return_charge_amt)
  TextView mTvReturnChargeAmt;    //下单金额
  @BindView(R.id.tv_return_charge_fee_amt)
  TextView mTvReturnChargeFeeAmt;//手续费金额
  @BindView(R.id.tv_return_charge_wait_fee)
  TextView mTvReturnChargeWaitFee;//待提现金额
  @BindView(R.id.tv_return_charge_last_estimate)
  TextView mTvReturnChargeLastEstimeate;//上月预估补助金额
  @BindView(R.id.tv_return_charge_cumulative_fee)
  TextView mTvReturnChargeCumulative;//累计手续费

  @BindView(R.id.rv_return_charge)
  RecyclerView recyclerView;
  @BindView(R.id.refresh)
  SmartRefreshLayout refreshLayout;


  /**
   * Set to this in initView before anything here reads it.
   */
  Activity activity;
  StatusLayoutManager statusLayoutManager;
  PopupDialog withdrawalPopup;
  ReturnChargeAdapter adapter;
  View withdrawalView;
  /**
   * Pending amount as text from the latest successful list response. When it is "0" or empty, the
   * withdrawal click does nothing and the button takes the alternate style.
   */
  String withdrawalAmt = "";
  /**
   * Shown in the withdrawal popup and used to build the withdrawal request.
   */
  String buLongName    = "";

  /**
   * Only ever set to 1 here; load-more works out its page number from listItems instead.
   */
  int page =1;
  /**
   * Rows of the latest successful response. Its size tells the pull-up handler whether another
   * page may exist. It starts empty, so a pull-up before any response takes the fewer-than-ten
   * branch.
   */
  List<ReturnChargeEntity.DataBean.ListBean> returnList = new ArrayList<>();
  /**
   * Holds all rows shown so far. This class only appends to it, and only in the branch that also
   * creates the adapter when there is none, so a non-empty listItems means adapter is set.
   */
  List<ReturnChargeEntity.DataBean.ListBean> listItems;
  /**
   * True while a load-more request has been sent and its response has not arrived yet.
   */
  boolean loadingMore = false;

  /**
   * Every branch except back first asks FastClickUtil, passing its own view id, and does nothing
   * when a fast double click is reported.
   */
  @OnClick({R.id.toolbar_left, R.id.btn_return_charge_bill,R.id.btn_return_charge_withdrawal,R.id.toolbar_text})
  public void Click(View view){
    switch (view.getId()){
      case R.id.btn_return_charge_withdrawal:
        if (!FastClickUtil.isFastDoubleClick(R.id.btn_return_charge_withdrawal)){
          // Same empty test that showReturnCharge uses to style the button, so the popup never
          // opens with nothing to withdraw.
          if(withdrawalAmt.equals("0")||withdrawalAmt.equals("")){
            return;
          }else {
            showWithdrawalPopup();
          }
        }
        break;
      case R.id.toolbar_text:
        if (!FastClickUtil.isFastDoubleClick(R.id.toolbar_text)){
          IntentUtils.startActivity(activity, RulesActivity.class);
        }
        break;
      case R.id.toolbar_left:
        // Back closes through AppManager, the same way the bill screen does.
        AppManager.getInstance().finishLastActivity();
        break;
      case R.id.btn_return_charge_bill:
        if (!FastClickUtil.isFastDoubleClick(R.id.btn_return_charge_bill)){
          IntentUtils.startActivity(activity, ReturnFeeBillActivity.class);
        }
        break;
    }
  }

  /**
   * Runs after initView, which sets activity; the resource lookups here need it.
   */
  private void setupToolbar() {
    mToolbarBack.setVisibility(View.VISIBLE);
    mToolbarTitle.setVisibility(View.VISIBLE);
    mToolbarRightTitle.setVisibility(View.VISIBLE);
    mToolbarBack.setImageResource(R.mipmap.btn_back_press);
    mView.setBackgroundColor(activity.getResources().getColor(R.color.bu));
    mToolbarTitle.setTextColor(activity.getResources().getColor(R.color.white));
    mToolbarRightTitle.setTextColor(activity.getResources().getColor(R.color.white));
    mToolbarTitle.setText("限时手续费返还");
    mToolbarRightTitle.setText("活动规则");
  }

  @SuppressLint("ResourceAsColor")
  private void initView() {
    activity = this;
    // Fills the @BindView fields. refreshLayout and recyclerView are null until this runs, so it
    // must come before the calls below.
    ButterKnife.bind(this);
    setLightStatusBar(false);
    refreshLayout.u(new ClassicsHeader(activity)); //下拉刷新Header样式
    refreshLayout.G(new ClassicsFooter(activity).F(c_2.c));//上拉FooterView样式
    // Wraps recyclerView with the blank-page and abnormal layouts; showReturnCharge calls t() when
    // there are no rows at all and w() when rows arrive.
    statusLayoutManager = new StatusLayoutManager.Builder(recyclerView)
      .Q(AppUtils.inflateView(R.layout.layout_blank_page, activity))
      .T(AppUtils.inflateView(R.layout.layout_abnormal, activity))
      .w();
    // Created before the first request so the response has a list to append to.
    listItems = new ArrayList<>();
    loadReturnCharge(page);
  }

  private void setupRefresh() {
    //刷新
    refreshLayout.A(true);//是否开启下拉刷新功能
    // Pull-down handler: both branches send a page-1 request and then call M() on the layout
    // without waiting for the response.
    refreshLayout.m0(new d_2() {
      @Override
      public void m(@NonNull j refreshlayout) {
        // The size check keeps adapter.clear() from running before any adapter has been built.
        if (listItems.size() == 0){
          page = 1;
          loadReturnCharge(page);
          refreshlayout.M();
        }else{
          adapter.clear();
          page = 1;
          loadReturnCharge(page);
          refreshlayout.M();
        }
      }
    });
    //加载
    refreshLayout.k0(true);//是否开启上拉加载功能
    refreshLayout.c(false); //是否开启自动加载功能（非上拉加载，而是滚动到底自动加载）
    // Pull-up handler: pages hold ten rows.
    refreshLayout.T(new b_2() {
      @Override
      public void g(@NonNull j refreshlayout) {
        //上一页不足10条时没有更多数据
        if (returnList.size() < 10){
          refreshlayout.t();
          refreshlayout.a(true);
        }else if (loadingMore){
          refreshlayout.g();
        }else{
          loadingMore = true;
          // Next page is worked out from rows held. With 20 rows, 20 % 10 == 0 gives 20/10+1 =
          // page 3; with 25 rows, 25/10+2 = page 4.
          if (listItems.size() % 10 == 0){
            loadReturnCharge(listItems.size()/10 + 1);
          }else{
            loadReturnCharge(listItems.size()/10 + 2);
          }
          refreshlayout.g();
        }
      }
    });
  }
  /**显示提现详情*/
  private void showWithdrawalPopup(){
      // Each call inflates a new view and a new popup and replaces both fields, so later callbacks
      // and showError reach the most recent popup.
      withdrawalView = LayoutInflater.from(this).inflate(R.layout.layout_withdrawal,null);
      withdrawalPopup = new PopupDialog.Builder(this)
        .setView(withdrawalView)
        .setFocusable(true)
        .setSize(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        .setBackgroundAlpha(0.4f)
        .create()
        .showAtLocation(findViewById(R.id.li_layout), Gravity.CENTER,0,0);
      //添加子控件监听器
      withdrawalPopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          withdrawalPopup.onDismiss();
        }
      });

      ImageView img_withdrawal_close = withdrawalView.findViewById(R.id.img_withdrawal_close);
      TextView tv_withdrawal_amt     = withdrawalView.findViewById(R.id.tv_withdrawal_amt);
      TextView tv_withdrawal_account = withdrawalView.findViewById(R.id.tv_withdrawal_account);
      TextView btn_withdrawal        = withdrawalView.findViewById(R.id.btn_withdrawal);

      tv_withdrawal_amt.setText(withdrawalAmt);
      tv_withdrawal_account.setText(buLongName);

      img_withdrawal_close.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          withdrawalPopup.onDismiss();
        }
      });

    btn_withdrawal.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The button stays disabled until a withdrawalFailed response or showError enables it
        // again through withdrawalView.
        view.setEnabled(false);
        // Tagged "withdrawal"; showReturnCharge handles the withdrawalSuccess and withdrawalFailed
        // codes.
        presenter.request(new HashMap<>(ApiRequests.updateBusinessName(buLongName)),"withdrawal");//提现申请接口
      }
    });
  }

  /**
   * Tagged "return". The query map for the given page is copied into a new HashMap before it is
   * sent.
   */
  public void loadReturnCharge(int page) {
    presenter.request(new HashMap<>(ApiRequests.queryMerchantPage(page)),"return");//返回服务费信息接口
  }

  @Override
  public ReturnChargeContract2.Presenter createPresenter() {
    return new ReturnWithdrawPresenter(this,this);
  }

  /**
   * Clears loadingMore so a later pull-up can send a request. It re-enables the withdrawal button
   * only if a popup has been shown at least once.
   */
  @Override
  public void showError(Throwable e) {
    loadingMore = false;
    LogUtils.error(getString(R.string.error_log) + e.getMessage());
    if (withdrawalView != null) {
      withdrawalView.findViewById(R.id.btn_withdrawal).setEnabled(true);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_return_charge);
    initView();
    setupToolbar();
    setupRefresh();
  }

  @Override
  public void showReturnCharge(ReturnChargeEntity returnChargeEntity, String code) {
    loadingMore = false;
    if ("returnSuccess".equals(code)) {
      // The summary fields are overwritten by every successful page, not only page 1.
      returnList =returnChargeEntity.getData().getList();
      withdrawalAmt  = returnChargeEntity.getData().getWithdrawalAmt(); //待提现金额
      buLongName     = returnChargeEntity.getData().getBuLongName();    //商家账号
      mTvReturnChargeWaitFee.setText(withdrawalAmt);//待提现金额
      // Same test as in Click: "0" or empty selects the fee colour and the ash background, and
      // anything else selects the active style.
      if(withdrawalAmt.equals("0")||withdrawalAmt.equals("")){
        mTvReturnChargeWithdrawal.setTextColor(activity.getResources().getColor(R.color.fee));
        mTvReturnChargeWithdrawal.setBackground(activity.getResources().getDrawable(R.drawable.bg_return_charge_withdrawal_ash_placement));
      }else{
        mTvReturnChargeWithdrawal.setTextColor(activity.getResources().getColor(R.color.bu));
        mTvReturnChargeWithdrawal.setBackground(activity.getResources().getDrawable(R.drawable.bg_return_charge_withdrawal));
      }
      mTvReturnChargePen.setText(String.valueOf(returnChargeEntity.getData().getOrderNumber()));//订单数量
      mTvReturnChargeAmt.setText(String.valueOf(returnChargeEntity.getData().getOrderAmt()));//下单金额
      mTvReturnChargeFeeAmt.setText("手续费金额：￥"+returnChargeEntity.getData().getMonthSubsidizedAmt());//月可补助金额
      mTvReturnChargeLastEstimeate.setText(returnChargeEntity.getData().getTobesubsidizedAmt()); //待补助金额
      mTvReturnChargeCumulative.setText(returnChargeEntity.getData().getSumsubsidyAmt()); //已补助金额

      // An empty page switches to the blank state only when no rows are held, so an empty later
      // page leaves the earlier rows on screen.
      if (returnList.size() == 0){
        if (listItems.size() == 0){
          statusLayoutManager.t();
        }
      }else{
        statusLayoutManager.w();
        listItems.addAll(returnList);

        // The layout manager and adapter are built once, over the whole of listItems; later
        // pages only refresh the adapter.
        if (adapter == null){
          recyclerView.setNestedScrollingEnabled(false);
          recyclerView.setLayoutManager(new LinearLayoutManager(activity));
          adapter = new ReturnChargeAdapter(listItems,activity);
          recyclerView.setAdapter(adapter);
        }else{
          adapter.notifyDataSetChanged();
        }
      }
    }else if ("returnFailed".equals(code)) {
      // An empty error code always gives a toast. Any of the six listed codes gives none, and any
      // other code gives one.
      if(StringUtils.isEmpty(returnChargeEntity.getErrorCode())){
        showToast(returnChargeEntity.getMessage());
      }else{
        if(returnChargeEntity.getErrorCode().equals("072")||
          returnChargeEntity.getErrorCode().equals("078")||
          returnChargeEntity.getErrorCode().equals("079")||
          returnChargeEntity.getErrorCode().equals("080")||
          returnChargeEntity.getErrorCode().equals("081")||
          returnChargeEntity.getErrorCode().equals("082")){}else{
          showToast(returnChargeEntity.getMessage());
        }
      }
    }else if ("withdrawalSuccess".equals(code)){
      showLongToast(returnChargeEntity.getMessage());
      // Closes the popup before the reload, which rebuilds the summary from fresh data.
      withdrawalPopup.onDismiss();
      // Reloads page 1 so that the pending amount and the button style reflect the withdrawal; the
      // rows already shown are cleared first, as a pull-down does.
      if (listItems.size() != 0) {
        adapter.clear();
      }
      page = 1;
      loadReturnCharge(page);
    }else if ("withdrawalFailed".equals(code)){
      // withdrawalView is set, because the request can only come from a popup that was shown.
      showLongToast(returnChargeEntity.getMessage());
      withdrawalView.findViewById(R.id.btn_withdrawal).setEnabled(true);
    }
  }
}
