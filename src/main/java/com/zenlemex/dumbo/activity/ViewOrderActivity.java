/*
 * Lists the orders for the "mswrId" passed in the launching intent, with pull-to-refresh and
 * load-more, and treats results as pages of ten rows. initViews sets up the views and requests
 * page 1, and initRefresh installs the two listeners. Every page request goes through loadOrders
 * to the presenter, whose answer lands in showReturnCharge or showError. Loaded rows build up in
 * orderList, which the adapter displays, while pageList holds only the last response; its size
 * decides whether load-more goes on. loadingMore is raised when a load-more request is sent and
 * cleared by either callback.
 */
package com.zenlemex.dumbo.activity;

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
import com.zenlemex.dumbo.adapter.ReturnChargeAdapter;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.model.ReturnChargeEntity;
import com.zenlemex.dumbo.presenter2.ReturnChargeContract;
import com.zenlemex.dumbo.presenter2.ViewOrderPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.b_2;
import com.scwang.smartrefresh.layout.d.d_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class ViewOrderActivity extends LifecycleBaseActivity<ReturnChargeContract.ReturnChargePresenter> implements ReturnChargeContract.ReturnChargeView  {
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.rv_view_order)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    Activity activity;
    ReturnChargeAdapter adapter;
    /**
     * Holds the rows of the most recent response only. It starts empty, so a load-more gesture
     * before any response arrives is treated as reaching the last page.
     */
    List<ReturnChargeEntity.DataBean.ListBean> pageList=new ArrayList<>();
    /**
     * Holds all rows loaded so far, in page order; the adapter is built over this list.
     */
    List<ReturnChargeEntity.DataBean.ListBean> orderList;
    StatusLayoutManager statusLayoutManager;
    int currentPage=1;
    /**
     * True while a load-more request has been sent and its response has not arrived yet.
     */
    boolean loadingMore = false;

    /**
     * Must run after initViews, which assigns activity, used here for the color lookup.
     */
    private void initToolbar() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("查看订单");
        mView.setBackgroundColor(activity.getResources().getColor(R.color.report));
    }

    private void initViews() {
        activity=this;
        ButterKnife.bind(this);
        // orderList is created before the first loadOrders call, so showReturnCharge always has a
        // list to append to.
        orderList=new ArrayList<>();
        //配置刷新
        refreshLayout.u(new ClassicsHeader(activity));
        refreshLayout.G(new ClassicsFooter(activity).F(com.scwang.smartrefresh.layout.c.c_2.c));
        //配置statusLayoutManager
        statusLayoutManager=new StatusLayoutManager.Builder(
                recyclerView).Q(AppUtils.inflateView(R.layout.layout_bill_blank_page,activity))
                .T(AppUtils.inflateView(R.layout.layout_abnormal,activity)).w();
        //初次加载
        loadOrders(1);
    }

    /**
     * Installs the refresh and load-more listeners. It relies on initViews having created
     * orderList, since both listeners read it.
     */
    private void initRefresh() {
        //开启下拉刷新
        refreshLayout.A(true);
        //设置下拉刷新监听器
        refreshLayout.m0(new d_2() {
            @Override
            public void m(@NonNull j layout) {//刷新
                // An adapter exists once orderList is non-empty, because rows are added to
                // orderList only right before the adapter is created or notified. The empty branch
                // therefore skips adapter.clear(). Both branches restart at page 1.
                if (orderList.size()==0){
                    currentPage=1;
                    loadOrders(1);
                    layout.M();
                }else {
                    adapter.clear();
                    currentPage=1;
                    loadOrders(1);
                    layout.M();
                }
            }
        });
        //开启上拉加载
        refreshLayout.k0(true);
        //关闭自动加载
        refreshLayout.c(false);
        //设置上拉加载监听器
        refreshLayout.T(new b_2() {
            @Override
            public void g(@NonNull j refreshLayout) {
                // A last response shorter than ten rows means there is no further page. For
                // example, 7 rows ends loading here without sending a request.
                if (pageList.size()<10){
                    //刷新完成
                    refreshLayout.t();
                    //将不会再次触发加载更多事件
                    refreshLayout.a(true);
                }else if (loadingMore){
                    // While an earlier load-more is still outstanding, no second request is sent,
                    // so the same page is not fetched twice.
                    refreshLayout.g();
                }else {
                    // The flag is set before the request, so a gesture that arrives before the
                    // response takes the branch above.
                    loadingMore = true;
                    // The next page comes from the rows held so far. Twenty rows give 20/10+1 =
                    // page 3; a count that is not a multiple of ten, such as 25, gives 25/10+2 =
                    // page 4.
                    if (orderList.size()%10 ==0){
                        loadOrders(orderList.size()/10+1);
                    }else {
                        loadOrders(orderList.size()/10+2);
                    }
                    refreshLayout.g();
                }
            }
        });
    }

    @Override
    public ReturnChargeContract.ReturnChargePresenter createPresenter() {
        return new ViewOrderPresenter(this,this);
    }

    @OnClick({R.id.toolbar_left})
    public void Click(View view){
        switch (view.getId()){
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
        }
    }


    @Override
    public void showReturnCharge(ReturnChargeEntity returnChargeEntity, String type) {
        // The flag is cleared first, so a response of any type lets load-more send again.
        loadingMore = false;
        // pageList is replaced before type is checked, so the size test in load-more always
        // reflects the latest response.
        pageList=returnChargeEntity.getData().getList();
        if ("viewOrderSuccess".equals(type)) {
            // An empty page adds nothing. The status layout is switched only when nothing at all
            // has been loaded.
            if (pageList.size() == 0) {
                if (orderList.size() == 0) {
                    statusLayoutManager.t();
                }
            }else {
                statusLayoutManager.w();
                orderList.addAll(pageList);
                // The first non-empty page installs an adapter over the whole orderList; later
                // pages only notify it.
                if (adapter == null) {
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    adapter = new ReturnChargeAdapter(orderList, activity);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if ("viewOrderFailed".equals(type)){
            if (StringUtils.isEmpty(returnChargeEntity.getErrorCode())) {
                showToast(returnChargeEntity.getMessage());
            } else {
                // This follows the same rule as the other screens: no code shows the server
                // message, and the six listed codes show nothing.
                if (!returnChargeEntity.getErrorCode().equals("072")
                        && !returnChargeEntity.getErrorCode().equals("078")
                        && !returnChargeEntity.getErrorCode().equals("079")
                        && !returnChargeEntity.getErrorCode().equals("080")
                        && !returnChargeEntity.getErrorCode().equals("081")
                        && !returnChargeEntity.getErrorCode().equals("082")) {
                    showToast(returnChargeEntity.getMessage());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_order);
        initViews();
        initToolbar();
        initRefresh();
    }

    /**
     * Every request (first load, refresh or load-more) goes through here with the intent's
     * "mswrId" and is tagged "viewOrder". The answer comes back in showReturnCharge or showError.
     */
    public void loadOrders(int page){
        presenter.queryReturnCharge(new HashMap<>(ApiRequests.queryMswrList(getIntent().getStringExtra("mswrId"), page)), "viewOrder");
    }

    @Override
    public void showError(Throwable e) {
        // Clearing loadingMore here keeps a failed load-more from blocking later attempts.
        loadingMore = false;
        showToast("加载失败，请稍后重试");
    }
}
