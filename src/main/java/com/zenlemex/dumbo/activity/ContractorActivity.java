/*
 * Shows a sales report for a time range passed in by the launching intent. It sends the start and
 * end times to a presenter, and the presenter's answer arrives in showReportForm, keyed by a tag
 * string. A successful answer fills in the total amount and count and builds two pie charts and
 * two lists, one by payment channel and one by store. Taps on either open
 * ReportIncomeDetailsActivity with the range and the tapped code. Pull-to-refresh re-runs the
 * page-1 query after two seconds.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.ReportFormAdapter;
import com.zenlemex.dumbo.adapter.ReportFormAdapter2;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.ReportFormEntity;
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

public class ContractorActivity extends LifecycleBaseActivity<ReportFormContract.ReportFormContractPresenter> implements ReportFormContract.ReportFormContractView {

    /**
     * Channel rows from items1 of the last successful response. initUi starts this as an empty
     * list, and each success replaces it wholesale rather than appending to it.
     */
    List<ReportFormEntity.DataBean.Items1Bean> categoryItems;
    /**
     * Store rows from items2. The size of this list alone decides whether the report panels show
     * or the empty state is displayed.
     */
    List<ReportFormEntity.DataBean.Items2Bean> sectorItems;
    /**
     * Colours for the channel pie, kept index-aligned with the entries from buildCategoryEntries
     * and rebuilt on each call.
     */
    ArrayList<Integer> categoryColors;
    ArrayList<Integer> sectorColors;


    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.include_bg)
    View view;

    @BindView(R.id.rl_btn)
    RelativeLayout mLayout;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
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
    @BindView(R.id.view_category)
    View mViewCategory;
    @BindView(R.id.view_sector)
    View mViewSector;

    @BindView(R.id.rv_category)
    RecyclerView mrecyclerViewCategory;
    @BindView(R.id.rv_sector)
    RecyclerView mrecyclerViewSector;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.pieChart)
    PieChart mPieChart;
    @BindView(R.id.pieChartStore)
    PieChart mPieChartStore;

    /**
     * Holds this activity so the anonymous listeners can pass it as a Context.
     */
    Activity activity;


    private StatusLayoutManager statusLayoutManager;
    private ReportFormAdapter sectorAdapter;
    private ReportFormAdapter2 categoryAdapter;

    /**
     * Range bounds read from the intent in initData. They feed the query and every detail screen
     * launched from here.
     */
    private String startTime="",endTime="";
    private String initialFlag="0";
    /**
     * Turns each store row into a pie slice whose value is the parsed store amount and whose label
     * is name and amount run together; for example, store "North" with "80.5" gives "North80.5". A
     * non-numeric amount throws NumberFormatException and a bad colour string throws
     * IllegalArgumentException, and either aborts the whole build.
     */
    private List<PieEntry> buildSectorEntries() {
        List<ReportFormEntity.DataBean.Items2Bean> data = sectorItems;
        List<PieEntry> entries = new ArrayList<>();
        sectorColors = new ArrayList<>();
        for (ReportFormEntity.DataBean.Items2Bean item : data) {
            PieEntry entry = new PieEntry(Float.parseFloat(item.getStoreInfoamtSum()),item);
            entry.j(1.5f);
            entry.setLabel(item.getStoreName()+item.getStoreInfoamtSum());
            // Colour i belongs to slice i, so this add must stay paired with entries.add in the
            // same iteration.
            sectorColors.add(Color.parseColor(item.getStoreColour()));
            entries.add(entry);
        }
        return entries;
    }


    /**
     * Works like buildSectorEntries for channel rows: the amount comes from getAmtSumChannelCode,
     * the label is payType plus amount, and the colour comes from getColour. The row object itself
     * is stored in the entry, and the pie tap handler later serialises it to read channelCode.
     */
    private List<PieEntry> buildCategoryEntries() {
        List<ReportFormEntity.DataBean.Items1Bean> data = categoryItems;
        List<PieEntry> entries = new ArrayList<>();
        categoryColors = new ArrayList<>();
        for (ReportFormEntity.DataBean.Items1Bean item : data) {
            PieEntry entry = new PieEntry(Float.parseFloat(item.getAmtSumChannelCode()), item);
            entry.j(1.5f);
            entry.setLabel(item.getPayType() + item.getAmtSumChannelCode());
                categoryColors.add(Color.parseColor(item.getColour()));
            entries.add(entry);
        }
        return entries;
    }

    /**
     * Needs initUi to have run first, because it writes to bound views and starts the first query.
     * Missing intent extras leave both times null, so the label would read "null-null".
     */
    private void initData() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        mToolbarTitle.setText("自定义");

        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        mReportTime.setText(startTime+"-"+endTime);
        // Always asks for page 1; the answer is handled asynchronously in showReportForm.
        queryReportForm(1);
    }

    @SuppressLint("ResourceAsColor")
    private void initUi() {
        activity = this;
        ButterKnife.bind(this);
        refreshLayout.setRefreshHeader(new MaterialHeader(activity));
        // The status manager is built around mRecycle, with the no-deal and abnormal layouts
        // supplied to its builder.
        statusLayoutManager = new StatusLayoutManager.Builder(mRecycle)
                .Q(AppUtils.inflateView(R.layout.layout_no_deal_page, activity))
                .T(AppUtils.inflateView(R.layout.layout_abnormal, activity)).w();
        categoryItems=new ArrayList<>();
        sectorItems=new ArrayList<>();
        initRefresh();
    }

    @OnClick({R.id.toolbar_left, R.id.imgBtn_category, R.id.imgBtn_sector,R.id.tv_see_more,R.id.toolbar_text})
    public void Click(View view) {

        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.imgBtn_category:

                mImgCategory.setImageResource(R.mipmap.icon_report_category_select);
                mImgSector.setImageResource(R.mipmap.icon_report_sector_def);

                mViewCategory.setVisibility(View.VISIBLE);
                mViewSector.setVisibility(View.GONE);
                break;
            case R.id.imgBtn_sector:
                mImgCategory.setImageResource(R.mipmap.icon_report_category_def);
                mImgSector.setImageResource(R.mipmap.icon_report_sector_select);
                mViewCategory.setVisibility(View.GONE);
                mViewSector.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_see_more:
                // currentTime carries endTime and lastTime carries startTime, the same mapping the
                // detail screens below use.
                IntentUtils.startActivityWithTwoExtras(activity,StoreCategoryActivity.class,"currentTime",endTime,"lastTime",startTime);
                break;
            default:
                break;
        }
    }


    /**
     * Reset to 1 on each refresh; queryReportForm is always passed the literal 1, not this field.
     */
    int pageIndex=1;
    /**
     * Installs the pull-to-refresh handler. After a pull it waits 2000 ms, posted on the layout
     * view, and then re-queries page 1. When store rows exist, it first empties both adapters.
     */
    private void initRefresh(){
        /**
         * 刷新
         */
        refreshLayout.A(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout layout) {

                layout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Adapters are only created by a response that has store rows, so with an
                        // empty store list this branch skips clearing them.
                        if(sectorItems.size()==0)
                        {
                            pageIndex=1;
                            queryReportForm(1);
                            layout.M();
                        }else {

                            //刷新的时候清空数据
                            categoryAdapter.clearItems();
                            sectorAdapter.clearReports();
                            pageIndex = 1;
                            queryReportForm(1);
                            layout.M();
                        }
                    }
                },2000);
            }
        });
        refreshLayout.k0(false);
    }



    /**
     * Builds the request from the current range, a fixed "1" argument and the page, copies it into
     * a new HashMap and hands it to the presenter under the tag queryReportForm. The answer comes
     * back through showReportForm or showReportFormError.
     */
    public void queryReportForm(int page) {
        HashMap<String, Object> params = new HashMap<>(ApiRequests.queryStoreOrderStats(startTime, endTime,"1", page));
        presenter.requestReportForm(params, "queryReportForm");
    }

    @Override
    public void showReportForm(ReportFormEntity entity, final String tag) {
        if (tag == null) {
            return;
        }
        switch (tag) {
            case "queryReportFormSuccess":
                mViewCategory.setVisibility(View.VISIBLE);
                mLayout.setVisibility(View.VISIBLE);
                mViewCategory.setVisibility(View.VISIBLE);
                mReportAmt.setText(entity.getData().getAmtSum());
                mReportPen.setText("交易笔数："+String.valueOf(entity.getData().getNumber()));

                categoryItems = entity.getData().getItems1();
                sectorItems = entity.getData().getItems2();

                // Only the store list decides emptiness. With no stores, the channel panel, store
                // panel and tab bar are all hidden and the same status call as the exception
                // branch runs, even if channel rows exist.
                if(sectorItems.size()==0)
                {
                    mViewCategory.setVisibility(View.GONE);
                    mViewSector.setVisibility(View.GONE);
                    mLayout.setVisibility(View.GONE);
                    statusLayoutManager.t();

                }else {
                    statusLayoutManager.w();


                    // Java evaluates arguments left to right, so buildCategoryEntries refills
                    // categoryColors before that field is read as the next argument. Swapping the
                    // order would pass the previous colours.
                    AppUtils.setupPieChart(mPieChart, buildCategoryEntries(), categoryColors);
                    AppUtils.setupPieChart(mPieChartStore, buildSectorEntries(), sectorColors);


                    // 收入报表
                    mrecyclerViewCategory.setNestedScrollingEnabled(false);
                    mrecyclerViewCategory.setLayoutManager(new LinearLayoutManager(activity));
                    // Adapters and their listeners are recreated on every success, replacing those
                    // from any earlier response.
                    categoryAdapter = new ReportFormAdapter2(categoryItems, activity);
                    mrecyclerViewCategory.setAdapter(categoryAdapter);

                    mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                        @Override
                        public void onValueSelected(Entry selected, Highlight highlight) {
                            // Gson turns the object returned by a() into JSON, and its channelCode
                            // key is read. If the key is missing, the JSONException is only
                            // printed and no screen opens. flag "1" pairs with channelCode here.
                            PieEntry entry = (PieEntry) selected;

                            try {
                                JSONObject jsonObject = new JSONObject(new Gson().toJson(entry.a()));
                                IntentUtils.startActivityWithFiveExtras(activity, ReportIncomeDetailsActivity.class, "currentTime", endTime, "lastTime", startTime
                                        , "channelCode", jsonObject.getString("channelCode")
                                        , "flag", "1"
                                        , "time", startTime + " - " + endTime);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onNothingSelected() {

                        }
                    });
                    categoryAdapter.setOnItemClickListener(new ReportFormAdapter2.ReportFormItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                                // Reads channelCode straight from the current list at the tapped
                                // position.
                                IntentUtils.startActivityWithFiveExtras(activity, ReportIncomeDetailsActivity.class, "currentTime", endTime, "lastTime", startTime,
                                    "channelCode", categoryItems.get(position).getChannelCode(),
                                    "flag", "1",
                                    "time", startTime + " - " + endTime);
                        }
                    });

                    mrecyclerViewSector.setNestedScrollingEnabled(false);
                    mrecyclerViewSector.setLayoutManager(new LinearLayoutManager(activity));
                    sectorAdapter = new ReportFormAdapter(sectorItems, activity);
                    mrecyclerViewSector.setAdapter(sectorAdapter);
                    sectorAdapter.setOnItemClickListener(new ReportFormAdapter.ReportFormItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            try {
                                // Sends flag "2" with storeCode, where channel taps send flag "1"
                                // with channelCode. Any exception, such as an out-of-range
                                // position, shows a long toast with its message instead.
                                IntentUtils.startActivityWithFiveExtras(activity, ReportIncomeDetailsActivity.class, "currentTime", endTime, "lastTime", startTime,
                                        "storeCode", sectorItems.get(position).getStoreCode(),
                                        "flag", "2",
                                        "time", startTime + " - " + endTime);
                            } catch (Exception e) {
                                showLongToast("数据异常\n" + e.getMessage());
                            }
                        }
                    });


                    mPieChartStore.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                        @Override
                        public void onValueSelected(Entry selected, Highlight highlight) {
                            PieEntry entry = (PieEntry) selected;
                            try {
                                // Same JSON round trip as the channel pie, reading storeCode
                                // instead.
                                JSONObject jsonObject = new JSONObject(new Gson().toJson(entry.a()));
                                IntentUtils.startActivityWithFiveExtras(activity, ReportIncomeDetailsActivity.class,  "currentTime", endTime, "lastTime", startTime,
                                        "storeCode", jsonObject.getString("storeCode"),
                                        "flag", "2",
                                        "time", startTime + " - " + endTime);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNothingSelected() {

                        }
                    });

                }
                break;
            case "queryReportFormFailed":
                // With no error code the message is always toasted. Codes 072 and 078 to 082 show
                // nothing, and every other code toasts the message.
                if(StringUtils.isEmpty(entity.getErrorCode()))
                {
                    showToast(entity.getMessage());

                }else{
                    if(entity.getErrorCode().equals("072")||entity.getErrorCode().equals("078")
                            ||entity.getErrorCode().equals("079")
                            ||entity.getErrorCode().equals("080")
                            ||entity.getErrorCode().equals("081")||entity.getErrorCode().equals("082"))
                    {

                    }else {
                        showToast(entity.getMessage());
                    }
                }
                break;
            case "queryReportFormException":
                // An exceptional answer gets the same hidden panels and status call as an empty
                // store list.
                mViewCategory.setVisibility(View.GONE);
                mViewSector.setVisibility(View.GONE);
                mLayout.setVisibility(View.GONE);
                statusLayoutManager.t();
                break;

        }

    }

    @Override
    public ReportFormContract.ReportFormContractPresenter createPresenter() {
        // The presenter receives this activity in both arguments; queryReportForm reaches it
        // through the inherited presenter field.
        return new ReportFormPresenter(this, this);
    }

    @Override
    public void showReportFormError(Throwable e) {
        // Only logs; the panels and status view are left as they were.
        LogUtils.log(getString(R.string.error_log) + e.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initUi, whose ButterKnife.bind looks views up in this
        // layout. initUi must come before initData, whose query answer uses the bound views and
        // the status manager.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contractor);
        initUi();
        initData();
    }
}
