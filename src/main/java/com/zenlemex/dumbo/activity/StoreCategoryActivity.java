/*
 * Shows a paged list of per-store transaction statistics for a time range passed in by the
 * launching intent. onCreate binds the views, reads the range, requests page 1 and then sets up
 * pull-to-refresh and load-more handlers on the SmartRefreshLayout. loadReportForm sends each
 * request through the presenter. Results come back in showReportForm, sorted by tag, which appends
 * rows to the shared mItems list behind the adapter. The load-more logic assumes ten rows per
 * page: mItems.size() picks the next page, and loadingMore stops a second load-more while one is
 * pending. Tapping a row opens ReportIncomeDetailsActivity for that store.
 */
package com.zenlemex.dumbo.activity;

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
import com.zenlemex.dumbo.adapter.ReportFormAdapter;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.presenter2.ReportFormContract;
import com.zenlemex.dumbo.presenter2.ReportFormPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.model.ReportFormEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class StoreCategoryActivity extends LifecycleBaseActivity<ReportFormContract.ReportFormContractPresenter> implements
        ReportFormContract.ReportFormContractView {

    /**
     * Kept as the Context for inflating layouts, building the adapter and starting activities from
     * inside the anonymous listeners.
     */
    Activity mActivity;

    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.rv_store_category)
    RecyclerView recyclerView;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.include_bg)
    View view;

    /**
     * Page used by the first load and by pull-to-refresh, which always reset it to 1. Load-more
     * works out its page from mItems instead and leaves this field unchanged.
     */
    int pageNum = 1;

    private StatusLayoutManager mStatusLayoutManager;

    /**
     * Range bounds read from the intent in initData. Both are sent with every request and passed
     * on to the detail screen when a row is tapped.
     */
    private String mCurrentTime = "";

    private String mLastTime = "";

    private ReportFormAdapter mAdapter;

    /**
     * All rows loaded so far, across pages. The adapter is built on this same list, so rows are
     * appended here and then the adapter is notified. Its size also chooses the next page.
     */
    List<ReportFormEntity.DataBean.Items2Bean> mItems;

    /**
     * True while a load-more request has been sent and its response has not arrived yet.
     */
    boolean loadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because ButterKnife.bind looks up the annotated
        // views in it.
        setContentView(R.layout.activity_store_category);
        // initViews must run first, because it binds the views and creates mItems, and both
        // initData and the first response use them.
        initViews();
        initData();
    }

    private void initData() {
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("交易类别");
        Intent intent = getIntent();
        mCurrentTime = intent.getStringExtra("currentTime");
        mLastTime =  intent.getStringExtra("lastTime");
        // The first page is requested before the refresh handlers are registered. Its response is
        // handled in showReportForm.
        loadReportForm(pageNum);
        initRefreshLayout();
    }

    private void initViews() {
        mActivity = this;
        ButterKnife.bind(this);
        mItems = new ArrayList<>();
        // Built around the RecyclerView with two layouts inflated from the no-deal and abnormal
        // resources. showReportForm calls it on each outcome.
        mStatusLayoutManager = new StatusLayoutManager.Builder(recyclerView)
                .Q(AppUtils.inflateView(R.layout.layout_no_deal_page, mActivity))
                .T(AppUtils.inflateView(R.layout.layout_abnormal, mActivity))
                .w();
    }

    private void initRefreshLayout() {
        refreshLayout.A(true);
        //刷新：从第一页重新加载
        refreshLayout.m0(new com.scwang.smartrefresh.layout.d.d_2() {
            @Override
            public void m(@NonNull j refreshlayout) {
                // Both branches restart at page 1, and the second also clears the adapter's rows
                // first. mAdapter is non-null there, because rows enter mItems only in
                // showReportForm, which creates the adapter in the same step.
                if(mItems.size() == 0){
                    pageNum = 1;
                    loadReportForm(pageNum);
                    refreshlayout.M();
                }else{
                    mAdapter.clearReports();
                    pageNum = 1;
                    loadReportForm(pageNum);
                    refreshlayout.M();
                }
            }
        });
        refreshLayout.k0(true);
        refreshLayout.c(false);

        //加载更多：每页10条
        refreshLayout.T(new com.scwang.smartrefresh.layout.d.b_2() {
            @Override
            public void g(@NonNull final j refreshLayout) {
                // Fewer than 10 rows means the first page was already short. Nothing more can
                // load, so the same pair of calls as the partial-page case below is made.
                if (mItems.size() < 10) {
                    refreshLayout.t();
                    refreshLayout.a(true);
                } else if (loadingMore) {
                    refreshLayout.g();
                } else {
                    // A multiple of ten means every loaded page was full. With 20 rows, pages 1
                    // and 2 are loaded, so page 20 / 10 + 1 = 3 is requested. With 23 rows the
                    // last page was partial, so loading stops instead.
                    if (mItems.size() % 10 == 0) {
                        // Set before the request so repeated load-more events are skipped until
                        // showReportForm or showReportFormError clears it.
                        loadingMore = true;
                        loadReportForm(mItems.size() / 10 + 1);

                    } else {
                        refreshLayout.t();
                        refreshLayout.a(true);
                        return;
                    }
                    refreshLayout.g();
                }
            }
        });
    }


    /**
     * The page argument, not the pageNum field, is the page that gets sent. The request map is
     * built from the time range, the fixed value "1" and that page, then copied into a new HashMap
     * and sent with the tag queryReportForm.
     */
    public void loadReportForm(int pageNum) {
        presenter.requestReportForm(
                new HashMap<>(ApiRequests.queryStoreOrderStats(mLastTime, mCurrentTime, "1", pageNum)),
                "queryReportForm");
    }

    @OnClick({ R.id.toolbar_left })
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:  //返回键
                AppManager.getInstance().finishLastActivity();
                break;


            default:
                break;
        }

    }


    @Override
    public ReportFormContract.ReportFormContractPresenter createPresenter() {
        return new ReportFormPresenter(this, this);
    }

    @Override
    public void showReportForm(ReportFormEntity entity, String tag) {
        // Cleared on every tagged outcome, so a failed or empty load-more does not block later
        // ones.
        loadingMore = false;
        if ("queryReportFormSuccess".equals(tag)) {

            // Each successful page is appended to mItems. The adapter and layout manager are set
            // once, and later pages only refresh the adapter.
            List<ReportFormEntity.DataBean.Items2Bean> items2 = entity.getData().getItems2();
            // Only an empty first result gets the empty handling. An empty later page goes to the
            // else branch, adds nothing and just refreshes the adapter.
            if(items2.size() == 0 && mItems.isEmpty()){
                mStatusLayoutManager.t();
            }else{
                mStatusLayoutManager.w();
                mItems.addAll(items2);
                if (mAdapter == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                    recyclerView.setLayoutManager(layoutManager);
                    mAdapter = new ReportFormAdapter(mItems, mActivity);
                    recyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // The listener is set again on every successful response. It reads mItems when a
                // row is tapped, so it sees the rows as they are at that moment.
                mAdapter.setOnItemClickListener(new ReportFormAdapter.ReportFormItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Any exception while reading the row or starting the activity, such as a
                        // position outside mItems, is caught and shown in a long toast.
                        try {
                            // flag is fixed to "2" and time repeats mCurrentTime. Only the store
                            // code comes from the tapped row.
                            IntentUtils.startActivityWithExtras(mActivity, ReportIncomeDetailsActivity.class,
                            "currentTime",mCurrentTime,
                                    "lastTime",mLastTime,
                                    "storeCode",mItems.get(position).getStoreCode(),
                                    "flag","2",
                                    "time",mCurrentTime);
                        }catch (Exception e){
                            showLongToast("数据异常\n"+e.getMessage());
                        }

                    }
                });
            }
        } else if ("queryReportFormFailed".equals(tag)) {
            // With no error code the server message is always shown. With a code, 072 and 078 to
            // 082 are silenced and every other code shows the message.
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showToast(entity.getMessage());
            } else {
                if (entity.getErrorCode().equals("072") || entity.getErrorCode().equals("078") || entity.getErrorCode().equals("079") || entity.getErrorCode().equals("080")
                        || entity.getErrorCode().equals("081") || entity.getErrorCode().equals("082")) {
                    //这些错误码不提示
                } else {
                    showToast(entity.getMessage());
                }
            }
        } else if ("queryReportFormException".equals(tag)) {
            // An exception tag leaves mItems as it is and makes the same status call as an empty
            // first result.
            mStatusLayoutManager.t();
        }
    }

    @Override
    public void showReportFormError(Throwable e) {
        // Clears loadingMore so load-more can try again after a failed request. The error is only
        // logged, with nothing shown on screen.
        loadingMore = false;
        LogUtils.logError(getString(R.string.error_log) + e.getMessage());
    }
}
