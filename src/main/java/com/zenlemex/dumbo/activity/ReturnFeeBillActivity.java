/*
 * Shows the merchant's fee bill as a paged list; tapping a row opens ViewOrderActivity with that
 * row's mswrId. onCreate binds the views and requests page 1, and the presenter answers through
 * showFeeBill with a code that selects success or failure handling. billItems gathers every row
 * shown, and loadedItems holds only the latest page. Pull-down and pull-up follow the same paging
 * rules as the refund screen: ten rows per page, the next page number worked out from rows held,
 * and loadingMore stopping a repeat pull-up.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.FeeBillAdapter;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.FeeBillEntity;
import com.zenlemex.dumbo.presenter2.FeeBillContract;
import com.zenlemex.dumbo.presenter2.FeeBillPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.StringUtils;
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
 * The presenter comes from createPresenter and is used through the inherited presenter field's
 * load method.
 */
public class ReturnFeeBillActivity extends LifecycleBaseActivity<FeeBillContract.FeeBillRequester>implements FeeBillContract.FeeBillView{
  @BindView(R.id.toolbar_left)
  ImageView mToolbarBack;
  @BindView(R.id.toolbar_title)
  TextView mToolbarTitle;
  @BindView(R.id.view)
  View mView;

  @BindView(R.id.rv_return_fee_bill)
  RecyclerView recyclerView;
  @BindView(R.id.refresh)
  SmartRefreshLayout refreshLayout;

  /**
   * Only the back button is bound to this handler.
   */
  @OnClick({R.id.toolbar_left})
  public void Click(View view){
    switch (view.getId()){
      case R.id.toolbar_left:
        AppManager.getInstance().finishLastActivity();
        break;
    }
  }

  Activity activity;
  StatusLayoutManager statusLayoutManager;
  FeeBillAdapter adapter;
  /**
   * Every row shown so far. It is created in initView before the first request, and rows at these
   * indexes are looked up by the item click.
   */
  List<FeeBillEntity.DataBean.ListBean> billItems;
  /**
   * Rows of the latest successful response. It starts empty, so a pull-up before any response
   * sends nothing.
   */
  List<FeeBillEntity.DataBean.ListBean> loadedItems  = new ArrayList<>();
  /**
   * Only ever 1; load-more uses billItems to work out its page.
   */
  int page = 1;
  /**
   * True while a load-more request has been sent and its response has not arrived yet.
   */
  boolean loadingMore = false;

  private void setupToolbar() {
    mToolbarBack.setVisibility(View.VISIBLE);
    mToolbarTitle.setVisibility(View.VISIBLE);
    mToolbarTitle.setText("我的账单");
    mView.setBackgroundColor(activity.getResources().getColor(R.color.report));
  }

  @SuppressLint("ResourceAsColor")
  private void initView() {
    activity = this;
    ButterKnife.bind(this);
    // Same wrapper as the refund screen, but with the bill's own blank-page layout.
    statusLayoutManager = new StatusLayoutManager.Builder(recyclerView)
      .Q(AppUtils.inflateView(R.layout.layout_bill_blank_page,activity))
      .T(AppUtils.inflateView(R.layout.layout_abnormal,activity))
      .w();
    refreshLayout.u(new ClassicsHeader(activity)); //下拉刷新Header样式
    refreshLayout.G(new ClassicsFooter(activity)
      .F(c_2.c)); //上拉FooterView样式
    billItems = new ArrayList<>();
    loadFeeBill(page);
  }

  private void setupRefresh() {
    //刷新
    refreshLayout.A(true);/** 是否开启下拉刷新功能*/
    refreshLayout.m0(new d_2() {
      @Override
      public void m(@NonNull j refreshlayout) {
        // Both branches reload page 1. adapter.clear() runs only when rows are held, since an
        // adapter exists only after a non-empty success.
        if (billItems.size() == 0){
          page = 1;
          loadFeeBill(page);
          refreshlayout.M();
        }else{
          adapter.clear();
          page = 1;
          loadFeeBill(page);
          refreshlayout.M();
        }
      }
    });
    //加载
    refreshLayout.k0(true);/** 是否开启上拉加载功能*/
    refreshLayout.c(false);
    //是否开启自动加载功能（非上拉加载，而是滚动到底自动加载）
    refreshLayout.T(new b_2() {
      @Override
      public void g(@NonNull j refreshlayout) {
        //上一页不足10条时没有更多数据
        if (loadedItems.size() < 10){
          refreshlayout.t();
          refreshlayout.a(true);
        }else if (loadingMore){
          refreshlayout.g();
        }else{
          loadingMore = true;
          // With 30 rows this asks for page 30/10+1 = 4; with 35 rows, page 35/10+2 = 5.
          if (billItems.size() % 10 == 0){
            loadFeeBill(billItems.size()/10 + 1);
          }else{
            loadFeeBill(billItems.size()/10 + 2);
          }
          refreshlayout.g();
        }
      }
    });
  }

  /**
   * Tagged "feeBill"; the page number goes into a query map that is copied into a new HashMap.
   */
  public void loadFeeBill(int pageNo) {
    presenter.load(new HashMap<>(ApiRequests.queryMerchantPage(pageNo)),"feeBill");//返回服务费账单接口
  }

  @Override
  public FeeBillContract.FeeBillRequester createPresenter() {
    return new FeeBillPresenter(this,this);
  }

  @Override
  public void showError(Throwable e) {/**与数据层进行交互错误*/
    // Clears loadingMore so a pull-up can try again after a failed request.
    loadingMore = false;
    LogUtils.error(getString(R.string.error_log) + e.getMessage());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_return_fee_bill);
    initView();
    setupToolbar();
    setupRefresh();
  }

  @Override
  public void showFeeBill(FeeBillEntity feeBillEntity, String code) {
    loadingMore = false;
    // Data and list are read before the code is checked, so every response that reaches here,
    // failed ones included, must carry data.
    List<FeeBillEntity.DataBean.ListBean> list = feeBillEntity.getData().getList();
    if ("feeBillSuccess".equals(code)) {
      loadedItems = list;
      // The blank state is shown only when this page is empty and nothing is held yet.
      if (list.size() == 0 && billItems.isEmpty()){
        statusLayoutManager.t();
      }else{
        statusLayoutManager.w();
        // Each non-empty success appends the page and then sets a new layout manager and a new
        // adapter over the whole of billItems.
        billItems.addAll(list);
      recyclerView.setNestedScrollingEnabled(false);
      recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new FeeBillAdapter(billItems,activity);
        recyclerView.setAdapter(adapter);
      }

      // Attached to the current adapter. Positions index billItems because the adapter is built
      // over that list.
      if (adapter != null) {
        adapter.setOnItemClickListener(new FeeBillAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(int position) {
            /**
             * 账单关联订单
             */
            LogUtils.print("++++++MSW:" + billItems.get(position).getMswrId());
            IntentUtils.startActivityWithExtra(activity, ViewOrderActivity.class,
              "mswrId",String.valueOf(billItems.get(position).getMswrId()));
          }
        });
      }
    }else if ("feeBillFailed".equals(code)) {
      // An empty error code always gives a toast. Any of the six listed codes gives none, and any
      // other code gives one.
      if(StringUtils.isEmpty(feeBillEntity.getErrorCode())){
        showToast(feeBillEntity.getMessage());
      }else{
        if(feeBillEntity.getErrorCode().equals("072")||
          feeBillEntity.getErrorCode().equals("078")||
          feeBillEntity.getErrorCode().equals("079")||
          feeBillEntity.getErrorCode().equals("080")||
          feeBillEntity.getErrorCode().equals("081")||
          feeBillEntity.getErrorCode().equals("082")){}else{
          showToast(feeBillEntity.getMessage());
        }
      }
    }
  }
}
