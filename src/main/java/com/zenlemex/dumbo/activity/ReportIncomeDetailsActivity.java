/*
 * Shows a paged list of order records, with their total amount and count, in a RecyclerView that
 * supports pull-to-refresh and load-more. The launching Intent supplies the range (lastTime to
 * currentTime), a label, a flag that chooses between two queries, and the matching channelCode or
 * storeCode. queryDetails sends a page request through the presenter. showReportIncome receives
 * the reply, appends its rows to orderList and then installs or refreshes the adapter. pageItems
 * holds the newest page, and loadingMore blocks overlapping load-more requests. Both are read by
 * the load-more callback registered in initRefresh.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.zenlemex.dumbo.adapter.ReportIncomeDetailsAdapter;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.presenter2.ReportIncomeContract;
import com.zenlemex.dumbo.presenter2.ReportIncomePresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.model.ReportFormEntity;
import com.zenlemex.dumbo.model.ReportIncomeDetailsEntity;
import com.zenlemex.dumbo.widget.FastClickUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class ReportIncomeDetailsActivity extends LifecycleBaseActivity<ReportIncomeContract.ReportIncomeContractPresenter> implements ReportIncomeContract.ReportIncomeContractView{

    @BindView(R.id.rv_income_details)
    RecyclerView mrecyclerViewIncome;//收入明细

    @BindView(R.id.tv_report_time)
    TextView mtReportTime;
    @BindView(R.id.tv_report_amt)
    TextView mtReportAmt;
    @BindView(R.id.tv_report_pen)
    TextView mtReportPen;

    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.include_bg)
    View view;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    Intent intent;

    private ReportFormEntity.DataBean reportData;

    Activity activity;

    ReportIncomeDetailsAdapter adapter;

    /**
     * Collects the rows of every page loaded so far. The adapter is built over this same list.
     */
    List<ReportIncomeDetailsEntity.DataBean.ItemBean.OrderInfoListBean> orderList;

    /**
     * Replaced on every successful reply. It starts empty, so a load-more before the first reply
     * ends at once.
     */
    List<ReportIncomeDetailsEntity.DataBean.ItemBean.OrderInfoListBean> pageItems = new ArrayList<>();

    /**
     * Reset to 1 only by pull-to-refresh. Load-more works out its page number from orderList
     * instead.
     */
    int pageNo = 1;
    /**
     * True while a load-more request has been sent and its response has not arrived yet.
     */
    boolean loadingMore = false;
    String currentTime;
    String lastTime;
    /**
     * "1" selects the channel query and any other value selects the store query. The Intent must
     * carry this extra, because queryDetails calls flag.equals.
     */
    String flag = "";

    StatusLayoutManager statusLayoutManager;

    private void initData() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("收入明细");
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Reads from intent, which initViews assigns, so initData must run after it.
        currentTime = intent.getStringExtra("currentTime");
        lastTime = intent.getStringExtra("lastTime");
        flag = intent.getStringExtra("flag");
        mtReportTime.setText(intent.getStringExtra("time"));
        // Requests the first page as soon as the screen opens.
        queryDetails(pageNo);
    }

    @SuppressLint("ResourceAsColor")
    private void initViews() {
        activity = this;
        ButterKnife.bind(this);
        intent = this.getIntent();
        statusLayoutManager = new StatusLayoutManager.Builder(mrecyclerViewIncome)
                .Q(AppUtils.inflateView(R.layout.layout_blank_page,activity))
                .T(AppUtils.inflateView(R.layout.layout_abnormal,activity)).w();
        refreshLayout.u(new ClassicsHeader(activity));
        refreshLayout.G(new ClassicsFooter(activity).F(com.scwang.smartrefresh.layout.c.c_2.c));
        // Created here so that showReportIncome and both refresh callbacks always find a list.
        orderList = new ArrayList<>();
    }

    private void initRefresh() {
        refreshLayout.A(true);
        refreshLayout.m0(new com.scwang.smartrefresh.layout.d.d_2() {
            @Override
            public void m(@NonNull j refresher) {
                // Both branches go back to page 1. When rows are already shown, the adapter's
                // items are cleared first so that page 1 does not pile up on top of them.
                if (orderList.size() == 0) {
                    pageNo = 1;
                    queryDetails(pageNo);
                    refresher.M();
                } else {
                    adapter.clearItems();
                    pageNo = 1;
                    queryDetails(pageNo);
                    refresher.M();
                }
            }
        });
        refreshLayout.k0(true);
        refreshLayout.c(false);
        refreshLayout.T(new com.scwang.smartrefresh.layout.d.b_2() {
            @Override
            public void g(@NonNull j refresher) {
                // a short last page means there is nothing more to load
                if (pageItems.size() < 10) {
                    refresher.t();
                    refresher.a(true);
                } else if (loadingMore) {
                    refresher.g();
                } else {
                    loadingMore = true;
                    // The next page number is worked out from the row count. For example, 20 rows
                    // gives 20/10 + 1, so page 3 is requested.
                    if (orderList.size() % 10 == 0) {
                        queryDetails(orderList.size() / 10 + 1);
                    } else {
                        queryDetails(orderList.size() / 10 + 2);
                    }
                    refresher.g();
                }
            }
        });
    }

    @Override
    public ReportIncomeContract.ReportIncomeContractPresenter createPresenter() {
        return new ReportIncomePresenter(this,this);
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
    public void showReportIncomeError(Throwable error) {
        // Clears the flag on failure so that the next load-more gesture can try again.
        loadingMore = false;
        LogUtils.log(getString(R.string.error_log)+error.getMessage());
    }

    @Override
    public void showReportIncome(ReportIncomeDetailsEntity result,String tag) {
        loadingMore = false;
        // The tags compared here extend the two base tags that queryDetails sends, followed by
        // Success, Failed or Exception.
        if ("queryPayTypeDetailedSuccess".equals(tag) || "queryStoreDetailedSuccess".equals(tag)){
            pageItems = result.getData().getItem().getOrderInfoList();
            // The blank layout is shown only when the first page comes back empty. An empty later
            // page leaves the list already on screen as it is.
            if (pageItems.size() == 0 && orderList.isEmpty()){
                statusLayoutManager.t();
            }else {
                // The total amount and count are taken again from each reply rather than added up
                // across pages.
                mtReportAmt.setText(result.getData().getAmtSum());
                mtReportPen.setText("交易笔数："+result.getData().getNumber());
                statusLayoutManager.w();
                // Rows are appended. The layout manager and adapter are installed once over the
                // whole accumulated list, and later pages only refresh the adapter.
                orderList.addAll(pageItems);
                if (adapter == null) {
                    mrecyclerViewIncome.setNestedScrollingEnabled(false);
                    mrecyclerViewIncome.setLayoutManager(new LinearLayoutManager(activity));
                    adapter = new ReportIncomeDetailsAdapter(orderList, activity);
                    mrecyclerViewIncome.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // Set again on every successful reply. pos indexes orderList, the list the adapter
                // was built over, and the launch is skipped when isFastDoubleClick returns true.
                adapter.setOnItemClickListener(new ReportIncomeDetailsAdapter.ReportIncomeDetailsItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        if (!FastClickUtil.isFastDoubleClick()) {
                            IntentUtils.startActivityWithSerializable(activity, IncomeDetailsActivity.class, orderList.get(pos));
                        }
                    }
                });
            }
        }else if ("queryPayTypeDetailedFailed".equals(tag) || "queryStoreDetailedFailed".equals(tag)){
            // An empty error code shows the server message. The listed codes show nothing, and
            // every other code shows the message.
            if (StringUtils.isEmpty(result.getErrorCode())) {
                showToast(result.getMessage());
            } else if (result.getErrorCode().equals("072") ||
                    result.getErrorCode().equals("078") ||
                    result.getErrorCode().equals("079") ||
                    result.getErrorCode().equals("080") ||
                    result.getErrorCode().equals("081") ||
                    result.getErrorCode().equals("082")){
            }else {
                showToast(result.getMessage());
            }
        } else if ("queryPayTypeDetailedException".equals(tag)){

        } else if ("queryStoreDetailedException".equals(tag)){

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews binds views and stores the Intent, initData reads the extras and sends the
        // first request, and initRefresh then registers the refresh and load-more callbacks.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_income_details);
        initViews();
        initData();
        initRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the request map for the given page and passes it to the presenter with a tag that
     * names the query. The range comes from lastTime and currentTime.
     */
    public void queryDetails(int pageNo){
        // With flag "1", the query is keyed by channelCode and tagged "queryPayTypeDetailed".
        // Otherwise it is keyed by storeCode and tagged "queryStoreDetailed".
        if (flag.equals("1")) {
            presenter.requestReportIncome(
                    new HashMap<>(ApiRequests.queryStoreOrders(lastTime,currentTime ,pageNo, intent.getStringExtra("channelCode"))),"queryPayTypeDetailed");
        }else {
            presenter.requestReportIncome(
                    new HashMap<>(ApiRequests.queryStoreRecords(lastTime, currentTime, intent.getStringExtra("storeCode"), pageNo)),"queryStoreDetailed");
        }
    }
}
