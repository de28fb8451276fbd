/*
 * Shows a thirty-day sales report with totals, a channel section and a store section, each drawn
 * as a pie chart and a list. lazyLoad sets the date range, creates the empty lists and the status
 * layout manager, and sends the first request through the presenter. The presenter replies through
 * showReportForm with a tag, and on success the totals, charts, adapters and click listeners are
 * rebuilt from the response's items1 (channels) and items2 (stores). Tapping a slice or a row
 * opens the detail screen with the same dates plus a channel or store code. Pull-to-refresh
 * reloads page one after a two-second delay. lazyLoad has to run before any refresh or response,
 * because both read the objects it creates.
 */
package com.zenlemex.dumbo.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.activity.ReportIncomeDetailsActivity;
import com.zenlemex.dumbo.activity.StoreCategoryActivity;
import com.zenlemex.dumbo.adapter.ReportFormAdapter;
import com.zenlemex.dumbo.adapter.ReportFormAdapter2;
import com.zenlemex.dumbo.base.LifecycleBaseFragment;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.ReportFormEntity;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.presenter2.ReportFormContract;
import com.zenlemex.dumbo.presenter2.ReportFormPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter type comes from the report contract, and createPresenter supplies it; this view
 * gets results only through showReportForm and showReportFormError.
 */
public class ReportFormThirtyFragment extends LifecycleBaseFragment<ReportFormContract.ReportFormContractPresenter> implements ReportFormContract.ReportFormContractView {

    /**
     * Set to the host activity in initViews, then used for intents, adapters, layout managers and
     * inflating the status layouts.
     */
    public Context mContext;
    /**
     * 标题部分
     **/
    @BindView(R.id.tv_see_more)
    TextView mSeeMore;
    @BindView(R.id.img_see_more)
    ImageView mImgSeeMore;
    @BindView(R.id.tv_report_time)
    TextView mReportTime;
    @BindView(R.id.tv_report_amt)
    TextView mReportAmt;
    @BindView(R.id.tv_report_pen)
    TextView mReportPen;
    @BindView(R.id.imgBtn_category)
    ImageView mImgCategory;
    @BindView(R.id.imgBtn_sector)
    ImageView mImgSector;
    @BindView(R.id.rl_btn)
    RelativeLayout mLayout;
    @BindView(R.id.view_category)
    View mViewCategory;
    @BindView(R.id.view_sector)
    View mViewSector;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * 内容部分
     **/
    @BindView(R.id.rv_category)
    RecyclerView mrecyclerViewCategory;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    /**
     * Wraps mRecycle and is built in lazyLoad with the no-deal page as its empty layout and the
     * abnormal page as its error layout; showReportForm switches between content, error and its
     * other state.
     */
    private me.bakumon.statuslayoutmanager.library.StatusLayoutManager mStatusLayoutManager;
    @BindView(R.id.rv_sector)
    RecyclerView mrecyclerViewSector;
    //这是渠道
    @BindView(R.id.pieChart)
    PieChart mPieChart;
    //这是门店
    @BindView(R.id.pieChartStore)
    PieChart mPieChartStore;

    /**
     * Empty until lazyLoad runs; it is sent with each request and passed to each detail screen
     * under the key "lastTime".
     */
    private String startDate = "";
    /**
     * Sent with each request and passed to each detail screen under the key "currentTime", so the
     * two dates travel under swapped-looking keys.
     */
    private String endDate = "";
    //这是渠道
    private ReportFormAdapter2 mCategoryAdapter;
    /**
     * Replaced by the response's items1 on each successful load, and the channel adapter and
     * row-click listener index into this same list.
     */
    List<ReportFormEntity.DataBean.Items1Bean> channelItems;
    //这是门店
    private ReportFormAdapter mSectorAdapter;
    /**
     * Its size decides whether the content or the empty state shows, whether the see-more link
     * appears, and whether refresh clears the adapters first.
     */
    List<ReportFormEntity.DataBean.Items2Bean> storeItems;
    //数据的页码
    int pageNum = 1;

    /**
     * Holds one colour per channel slice, in entry order; Java evaluates arguments left to right,
     * so the setupPieChart call reads this field only after buildChannelEntries has replaced it.
     */
    ArrayList<Integer> channelColors;

    /**
     * Holds one colour per store slice, in entry order, and is rebuilt by buildStoreEntries before
     * setupPieChart reads it.
     */
    ArrayList<Integer> storeColors;


    /**
     * Turns each store into a slice whose value is its amount string parsed as a float and whose
     * label is the store name with the amount appended, for example "A" and "120.5" give "A120.5".
     * A non-numeric amount makes parseFloat throw NumberFormatException, and a bad colour string
     * makes Color.parseColor throw IllegalArgumentException.
     */
    private List<PieEntry> buildStoreEntries() {
        List<PieEntry> entries = new ArrayList<>();
        //颜色ArrayList
        storeColors = new ArrayList<>();
        for (ReportFormEntity.DataBean.Items2Bean store : storeItems) {
            // The store bean is attached as slice data, and the store chart's listener later
            // serializes it to read "storeCode".
            PieEntry entry = new PieEntry(Float.parseFloat(store.getStoreInfoamtSum()), store);
            entry.j(1.5f);
            entry.setLabel(store.getStoreName() + store.getStoreInfoamtSum());
            // This colour is added at the same index as its entry, which keeps slices and colours
            // paired.
            storeColors.add(Color.parseColor(store.getStoreColour()));
            entries.add(entry);
        }
        return entries;
    }

    /**
     * Works like buildStoreEntries for channels: the value comes from the channel amount, the
     * label is the pay type followed by that amount, and the colour comes from the channel's
     * colour string.
     */
    private List<PieEntry> buildChannelEntries() {
        List<PieEntry> entries = new ArrayList<>();
        //颜色ArrayList
        channelColors = new ArrayList<>();
        for (ReportFormEntity.DataBean.Items1Bean channel : channelItems) {
            // The channel bean becomes the slice data, so the channel chart's listener can read
            // "channelCode" from its JSON form.
            PieEntry entry = new PieEntry(Float.parseFloat(channel.getAmtSumChannelCode()), channel);
            entry.j(1.5f);
            entry.setLabel(channel.getPayType() + channel.getAmtSumChannelCode());
            channelColors.add(Color.parseColor(channel.getColour()));
            entries.add(entry);
        }
        return entries;
    }

    //下拉刷新和上拉加载
    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // The reload starts two seconds after the pull, and finishRefresh is called right
                // after the request is sent, so it does not wait for the response.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With no stores the adapters may never have been created, since they are
                        // built only on a successful load that had stores, so only the page is
                        // reset.
                        if (storeItems.size() == 0) {
                            pageNum = 1;
                            loadReportForm(pageNum);
                            refreshlayout.finishRefresh();
                        } else {
                            mCategoryAdapter.clearItems();
                            mSectorAdapter.clearReports();
                            pageNum = 1;
                            loadReportForm(pageNum);
                            refreshlayout.finishRefresh();
                        }
                    }
                }, 2000);
            }
        });
        // Load-more stays off, so pageNum is only ever set back to 1 here.
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
    }

    /**
     * The binding class routes clicks on these three ids here; the two icons switch which section
     * is visible and swap their selected and default images.
     */
    @OnClick({R.id.imgBtn_category, R.id.imgBtn_sector, R.id.tv_see_more})
    public void Click(View view) {
        switch (view.getId()) {
            //分类
            case R.id.imgBtn_category:
                mImgCategory.setImageResource(R.mipmap.icon_report_category_select);
                mImgSector.setImageResource(R.mipmap.icon_report_sector_def);
                mViewCategory.setVisibility(View.VISIBLE);
                mViewSector.setVisibility(View.GONE);
                break;
            //门店
            case R.id.imgBtn_sector:
                mImgCategory.setImageResource(R.mipmap.icon_report_category_def);
                mImgSector.setImageResource(R.mipmap.icon_report_sector_select);
                mViewCategory.setVisibility(View.GONE);
                mViewSector.setVisibility(View.VISIBLE);
                break;
            //查看更多
            case R.id.tv_see_more:
                // Opens the store category list with the current range, where endDate goes under
                // "currentTime" and startDate under "lastTime".
                IntentUtils.startActivity(mContext, StoreCategoryActivity.class,
                        "currentTime", endDate, "lastTime", startDate);
                break;
        }
    }

    //综合查询
    public void loadReportForm(int pageNum) {
        // Builds the query from the date range, the literal "1" and the page number, then copies
        // it into a new HashMap for the presenter under the tag "queryReportForm".
        Map<String, Object> map = ApiRequests.queryStoreOrderStats(startDate, endDate, "1", pageNum);
        presenter.requestReportForm(new HashMap<String, Object>(map), "queryReportForm");
    }

    @Override
    public void showReportForm(ReportFormEntity reportFormEntity, String tag) {
        if ("queryReportFormSuccess".equals(tag)) {
            mReportAmt.setText(reportFormEntity.getData().getAmtSum());
            mReportPen.setText("\u4ea4\u6613\u7b14\u6570\uff1a" + String.valueOf(reportFormEntity.getData().getNumber()));
            channelItems = reportFormEntity.getData().getItems1();
            storeItems = reportFormEntity.getData().getItems2();
            // With no stores it hides the toggle row, both sections and the see-more link, then
            // calls the status manager's t.
            if (storeItems.size() == 0) {
                mViewCategory.setVisibility(View.GONE);
                mViewSector.setVisibility(View.GONE);
                mLayout.setVisibility(View.GONE);
                mImgSeeMore.setVisibility(View.GONE);
                mSeeMore.setVisibility(View.GONE);
                mStatusLayoutManager.t();
            } else {
                mStatusLayoutManager.showContentLayout();
                mLayout.setVisibility(View.VISIBLE);
                // Keeps the user's store selection across reloads, and falls back to the category
                // section only when the store section is not showing.
                if (mViewSector.getVisibility() != View.VISIBLE) {
                    mImgCategory.setImageResource(R.mipmap.icon_report_category_select);
                    mImgSector.setImageResource(R.mipmap.icon_report_sector_def);
                    mViewCategory.setVisibility(View.VISIBLE);
                }
                // The see-more link shows only when there are more than five stores, so six stores
                // show it and five hide it.
                if (storeItems.size() > 5) {
                    mImgSeeMore.setVisibility(View.VISIBLE);
                    mSeeMore.setVisibility(View.VISIBLE);
                } else {
                    mImgSeeMore.setVisibility(View.GONE);
                    mSeeMore.setVisibility(View.GONE);
                }
                //这是渠道
                AppUtils.setupPieChart(mPieChart, buildChannelEntries(), channelColors);
                //这是门店
                AppUtils.setupPieChart(mPieChartStore, buildStoreEntries(), storeColors);
                //这是渠道适配器
                mrecyclerViewCategory.setNestedScrollingEnabled(false);
                mrecyclerViewCategory.setLayoutManager(new LinearLayoutManager(mContext));
                // A new adapter is created on each success, and refresh clears it through
                // clearItems.
                mCategoryAdapter = new ReportFormAdapter2(channelItems, mContext);
                mrecyclerViewCategory.setAdapter(mCategoryAdapter);
                mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        PieEntry pieEntry = (PieEntry) e;
                        try {
                            // Gson serializes the slice's bean and JSONObject reads "channelCode"
                            // back; if that key is missing a JSONException is printed and no
                            // screen opens.
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(pieEntry.getData()));
                            // Flag "1" marks a channel query and flag "2" a store query on the
                            // detail screen, and "time" repeats the displayed range text.
                            IntentUtils.startActivityWithParams(mContext, ReportIncomeDetailsActivity.class, "currentTime", endDate,
                                    "lastTime", startDate, "channelCode",
                                    jsonObject.getString("channelCode"), "flag", "1",
                                    "time", startDate + " - " + endDate);
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });
                //渠道成员条目点击事件
                mCategoryAdapter.setOnItemClickListener(new ReportFormAdapter2.ReportFormItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The position indexes channelItems, which is the same list this adapter
                        // was built with.
                        IntentUtils.startActivityWithParams(mContext, ReportIncomeDetailsActivity.class, "currentTime", endDate,
                                "lastTime", startDate, "channelCode",
                                channelItems.get(position).getChannelCode(), "flag", "1",
                                "time", startDate + " - " + endDate);
                    }
                });
                //这是门店适配器
                mrecyclerViewSector.setNestedScrollingEnabled(false);
                mrecyclerViewSector.setLayoutManager(new LinearLayoutManager(mContext));
                mSectorAdapter = new ReportFormAdapter(storeItems, mContext);
                mrecyclerViewSector.setAdapter(mSectorAdapter);
                //门店成员条目点击事件
                mSectorAdapter.setOnItemClickListener(new ReportFormAdapter.ReportFormItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        try {
                            // Any exception here, such as an out-of-range position, is shown as a
                            // long toast: a fixed prefix, a line break, then the exception
                            // message.
                            IntentUtils.startActivityWithParams(mContext, ReportIncomeDetailsActivity.class, "currentTime", endDate,
                                    "lastTime", startDate, "storeCode",
                                    storeItems.get(position).getStoreCode(), "flag", "2",
                                    "time", startDate + " - " + endDate);
                        } catch (Exception e) {
                            showLongToast("\u6570\u636e\u5f02\u5e38\n" + e.getMessage());
                        }
                    }
                });
                //门店饼状图的条目点击事件
                mPieChartStore.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        PieEntry pieEntry = (PieEntry) e;
                        try {
                            // Same lookup as the channel chart, but it reads "storeCode" from the
                            // serialized store bean.
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(pieEntry.getData()));
                            IntentUtils.startActivityWithParams(mContext, ReportIncomeDetailsActivity.class, "currentTime", endDate,
                                    "lastTime", startDate, "storeCode",
                                    jsonObject.getString("storeCode"), "flag", "2",
                                    "time", startDate + " - " + endDate
                            );
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });
            }
        } else if ("queryReportFormFailed".equals(tag)) {
            // With no error code the server message is toasted; a code in the listed set shows
            // nothing, and any other code shows the message.
            if (StringUtils.isEmpty(reportFormEntity.getErrorCode())) {
                showShortToast(reportFormEntity.getMessage());
            } else {
                if (reportFormEntity.getErrorCode().equals("072")
                        || reportFormEntity.getErrorCode().equals("078")
                        || reportFormEntity.getErrorCode().equals("079")
                        || reportFormEntity.getErrorCode().equals("080")
                        || reportFormEntity.getErrorCode().equals("081")
                        || reportFormEntity.getErrorCode().equals("082")) {
                } else {
                    showShortToast(reportFormEntity.getMessage());
                }
            }
        } else if ("queryReportFormException".equals(tag)) {
            // Hides the toggle row and both sections and shows the error layout; unlike the failed
            // tag, no toast appears.
            mViewCategory.setVisibility(View.GONE);
            mViewSector.setVisibility(View.GONE);
            mLayout.setVisibility(View.GONE);
            mStatusLayoutManager.showErrorLayout();
        }
    }

    @Override
    public ReportFormContract.ReportFormContractPresenter createPresenter() {
        // Gives the presenter this view and the host activity.
        return new ReportFormPresenter(this, getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_thirty;
    }

    @Override
    public void showReportFormError(Throwable e) {
        // Only logs the throwable's message after a fixed string resource, and changes nothing on
        // screen.
        LogUtils.log(getString(R.string.error_log) + e.getMessage());
    }

    @Override
    protected void initViews() {
        // Runs before lazyLoad, which needs mContext to inflate the status layouts.
        mContext = getActivity();
        refreshLayout.setRefreshHeader(new MaterialHeader(mContext));
    }

    @Override
    protected void lazyLoad() {
        // Shows the toggle row and category section before any data arrives, so the category tab
        // is the default.
        mLayout.setVisibility(View.VISIBLE);
        mViewCategory.setVisibility(View.VISIBLE);
        //异常处理布局初始化
        mStatusLayoutManager = new StatusLayoutManager.Builder(mRecycle)
                .setEmptyLayout(AppUtils.inflateView(R.layout.layout_no_deal_page, mContext))
                .setErrorLayout(AppUtils.inflateView(R.layout.layout_abnormal, mContext))
                .build();
        //日期搜索
        endDate = AppUtils.getPastDate(0);
        // End offset 0 and start offset 29 give the two ends of the range, which is shown joined
        // by " - " and sent the same way to detail screens.
        startDate = AppUtils.getPastDate(29);
        mReportTime.setText(startDate + " - " + endDate);
        // Empty lists here let the refresh check storeItems.size() before the first response
        // arrives.
        channelItems = new ArrayList<>();
        storeItems = new ArrayList<>();
        //综合查询
        loadReportForm(pageNum);
        //下拉刷新和上拉加载
        initRefresh();
    }
}
