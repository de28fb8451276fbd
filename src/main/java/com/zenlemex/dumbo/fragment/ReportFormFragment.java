/*
 * Shows a one-day report of store order statistics for today's date: the total amount and
 * transaction count, a pie chart and list of payment categories, and a pie chart and list of
 * stores, with two tab buttons switching between the category and store panels. initViews sets the
 * date, sends the first request and wires pull-to-refresh. The presenter answers through
 * showReportForm, which on success replaces both item lists and rebuilds the charts, adapters and
 * click listeners. Tapping a slice or row opens ReportIncomeDetailsActivity for the same day, with
 * a channelCode and flag "1" for categories or a storeCode and flag "2" for stores.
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
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.LifecycleBaseFragment;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.presenter2.ReportFormContract;
import com.zenlemex.dumbo.presenter2.ReportFormPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.model.ReportFormEntity;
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

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportFormFragment extends LifecycleBaseFragment<ReportFormContract.ReportFormContractPresenter> implements ReportFormContract.ReportFormContractView {
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;//刷新
    @BindView(R.id.tv_report_amt)
    TextView mReportAmt;
    @BindView(R.id.tv_report_pen)
    TextView mReportPen;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.tv_report_time)
    TextView mReportTime;
    @BindView(R.id.pieChart)
    PieChart mPieChart;//分类支付方法
    /**
     * Replaced wholesale by each successful response from items1; read by buildCategoryPieEntries
     * and by the category row click handler.
     */
    List<ReportFormEntity.DataBean.Items1Bean> categoryItems;//分类实体集合
    /**
     * Replaced by each successful response from items2. Its size decides whether anything is
     * drawn, whether see-more shows and which refresh branch runs.
     */
    List<ReportFormEntity.DataBean.Items2Bean> sectorItems;//店铺实体集合
    public Context context;
    private ReportFormAdapter2 categoryAdapter;
    private ReportFormAdapter sectorAdapter;
    /**
     * Set once in initViews from AppUtils.getPastDate(0). It is used as both the start and the end
     * of the query and of every detail screen opened.
     */
    private String currentDate = "";
    /**
     * Stays 1; nothing here advances it.
     */
    int pageIndex = 1;
    private StatusLayoutManager statusLayoutManager;
    @BindView(R.id.rv_category)
    RecyclerView mrecyclerViewCategory;
    @BindView(R.id.imgBtn_category)
    ImageView mImgCategory;
    @BindView(R.id.imgBtn_sector)
    ImageView mImgSector;
    @BindView(R.id.rv_sector)
    RecyclerView mrecyclerViewSector;
    @BindView(R.id.view_category)
    View mViewCategory;
    @BindView(R.id.view_sector)
    View mViewSector;
    @BindView(R.id.rl_btn)
    RelativeLayout mLayout;
    @BindView(R.id.pieChartStore)
    PieChart mPieChartStore;
    @BindView(R.id.tv_see_more)
    TextView mSeeMore;
    @BindView(R.id.img_see_more)
    ImageView mImgSeeMore;
    /**
     * Rebuilt by each buildCategoryPieEntries call, so index i holds the colour of slice i.
     */
    ArrayList<Integer> categoryColors;//分类饼图颜色
    ArrayList<Integer> storeColors;//门店饼图颜色

    /**
     * Besides handling taps, this is called directly with mImgCategory from showReportForm to
     * force the category tab. The two tab cases only swap icons and which panel is visible.
     * See-more opens StoreCategoryActivity with currentDate as both currentTime and lastTime.
     */
    @OnClick({R.id.imgBtn_category, R.id.imgBtn_sector, R.id.tv_see_more})
    public void Click(View view) {
        switch (view.getId()) {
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
                IntentUtils.startWithTwoExtras(context, StoreCategoryActivity.class, "currentTime", currentDate, "lastTime", currentDate);
                break;
        }
    }

    /**
     * 分类
     * 创建饼图数据
     */
    private List<PieEntry> buildCategoryPieEntries() {
        List<ReportFormEntity.DataBean.Items1Bean> incomeEntityList = categoryItems;
        List<PieEntry> entries = new ArrayList<>();
        categoryColors = new ArrayList<>();
        for (ReportFormEntity.DataBean.Items1Bean data : incomeEntityList) {
            // The amount string becomes the slice value, and the bean is attached as the entry's
            // data. A non-numeric amount throws NumberFormatException and an unknown colour string
            // makes Color.parseColor throw IllegalArgumentException, which aborts the whole build.
            // For example, payType "Cash" with amount "12.50" gives the label "Cash12.50", with no
            // separator.
            PieEntry pieEntry = new PieEntry(Float.parseFloat(data.getAmtSumChannelCode()), data);
            pieEntry.j(1.5f);
            pieEntry.setLabel(data.getPayType() + data.getAmtSumChannelCode());
            categoryColors.add(Color.parseColor(data.getColour()));
            entries.add(pieEntry);
        }
        return entries;
    }

    /**
     * 门店
     * 创建饼图数据
     */
    private List<PieEntry> buildStorePieEntries() {
        List<ReportFormEntity.DataBean.Items2Bean> incomeEntityList = sectorItems;
        List<PieEntry> entries = new ArrayList<>();
        storeColors = new ArrayList<>();
        for (ReportFormEntity.DataBean.Items2Bean data : incomeEntityList) {
            // Mirrors the category build using store fields. storeColors is filled in the same
            // order as the entries, so the colours and slices stay aligned.
            PieEntry pieEntry = new PieEntry(Float.parseFloat(data.getStoreInfoamtSum()), data);
            pieEntry.j(1.5f);
            pieEntry.setLabel(data.getStoreName() + data.getStoreInfoamtSum());
            storeColors.add(Color.parseColor(data.getStoreColour()));
            entries.add(pieEntry);
        }
        return entries;
    }

    private void initRefresh() {
        refreshLayout.u(new MaterialHeader(context));
        refreshLayout.A(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout layout) {
                // The reload runs 2000 ms after the pull, posted on the refresh layout's own view.
                layout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both branches request page 1 again. When stores are listed, the adapters
                        // built together with that list are emptied first.
                        if (sectorItems.size() == 0) {
                            pageIndex = 1;
                            loadReportForm(pageIndex);
                            layout.M();
                        } else {
                            //清空数据
                            categoryAdapter.clearItems();
                            sectorAdapter.clearReports();
                            pageIndex = 1;
                            loadReportForm(pageIndex);
                            layout.M();
                        }
                    }
                }, 2000);
            }
        });
        refreshLayout.k0(false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report;
    }

    @Override
    protected void initViews() {
        context = getActivity();
        // The report starts with the tab bar and the category panel visible, so category is the
        // default tab.
        mLayout.setVisibility(View.VISIBLE);
        mViewCategory.setVisibility(View.VISIBLE);
        statusLayoutManager = new StatusLayoutManager.Builder(mRecycle)
                .Q(AppUtils.inflateView(R.layout.layout_no_deal_page, context))
                .T(AppUtils.inflateView(R.layout.layout_abnormal, context))
                .w();

        //初始化
        categoryItems = new ArrayList<>();
        sectorItems = new ArrayList<>();
        //获取当前时间
        currentDate = AppUtils.getPastDate(0);
        LogUtils.debug("++++今日++++" + currentDate);
        mReportTime.setText(currentDate);
        loadReportForm(pageIndex);//服务器请求
        initRefresh();//下拉刷新
    }

    /**
     * All loading happens in initViews, so nothing is deferred to here.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * 服务端请求
     */
    public void loadReportForm(int index) {
        // Uses currentDate as both the start and end of the query, so only one day is asked for,
        // with "1" and the given index. The map is copied before being handed to the presenter.
        presenter.requestReportForm(new HashMap<>(ApiRequests.queryStoreOrderStats(currentDate, currentDate, "1", index)), "queryReportForm");
    }


    @Override
    public ReportFormContract.ReportFormContractPresenter createPresenter() {
        return new ReportFormPresenter(this, getActivity());
    }

    /**
     * 回调
     *
     * @param throwable 抛出的异常
     */
    @Override
    public void showReportFormError(Throwable throwable) {
        // The error is only logged. Views, lists and status stay as they were, so the previous
        // report remains on screen.
        LogUtils.error(getString(R.string.error_log) + throwable.getMessage());
    }

    /**
     * 回调
     *
     * @param entity     实体
     * @param resultCode 返回码
     */
    @Override
    public void showReportForm(ReportFormEntity entity, String resultCode) {
        if ("queryReportFormSuccess".equals(resultCode)) {
            //金额、笔数
            mReportAmt.setText(entity.getData().getAmtSum());
            mReportPen.setText("交易笔数：" + String.valueOf(entity.getData().getNumber()));
            //得到集合、实体
            categoryItems = entity.getData().getItems1();//分类
            sectorItems = entity.getData().getItems2();//门店
            // With no stores, the panels, tab bar and see-more views all hide and t() is called,
            // whatever items1 holds.
            if (sectorItems.size() == 0) {
                mViewCategory.setVisibility(View.GONE);
                mViewSector.setVisibility(View.GONE);
                mLayout.setVisibility(View.GONE);
                mImgSeeMore.setVisibility(View.GONE);
                mSeeMore.setVisibility(View.GONE);
                statusLayoutManager.t();
            } else {
                statusLayoutManager.w();
                // mLayout is hidden only after an empty or exception response. In that case this
                // shows the tab bar again and runs Click as if the category tab had been tapped.
                if (mLayout.getVisibility() != View.VISIBLE) {
                    mLayout.setVisibility(View.VISIBLE);
                    Click(mImgCategory);
                }
                // More than 5 stores shows the see-more link, otherwise it is hidden.
                if (sectorItems.size() > 5) {
                    mImgSeeMore.setVisibility(View.VISIBLE);
                    mSeeMore.setVisibility(View.VISIBLE);
                } else {
                    mImgSeeMore.setVisibility(View.GONE);
                    mSeeMore.setVisibility(View.GONE);
                }
                // Java evaluates arguments left to right, so buildCategoryPieEntries refills
                // categoryColors before that field is read as the next argument; the same holds
                // for storeColors.
                AppUtils.setupPieChart(mPieChart, buildCategoryPieEntries(), categoryColors);
                AppUtils.setupPieChart(mPieChartStore, buildStorePieEntries(), storeColors);

                //分类
                mrecyclerViewCategory.setNestedScrollingEnabled(false);
                mrecyclerViewCategory.setLayoutManager(new LinearLayoutManager(context));
                // A new adapter and new listeners are created on every success rather than
                // updating the old ones.
                categoryAdapter = new ReportFormAdapter2(categoryItems, context);
                mrecyclerViewCategory.setAdapter(categoryAdapter);
                //饼图点击
                mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        PieEntry entry = (PieEntry) e;
                        try {
                            // Serialises whatever a() returns to JSON with Gson and reads
                            // channelCode from it. A missing key throws JSONException, which is
                            // printed, and no screen opens.
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(entry.a()));
                            IntentUtils.startWithFiveExtras(context, ReportIncomeDetailsActivity.class, "currentTime", currentDate, "lastTime", currentDate,
                                    "channelCode", jsonObject.getString("channelCode"), "flag", "1", "time", currentDate);
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });
                //item点击
                categoryAdapter.setOnItemClickListener(new ReportFormAdapter2.ReportFormItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        IntentUtils.startWithFiveExtras(context, ReportIncomeDetailsActivity.class, "currentTime", currentDate, "lastTime", currentDate,
                                "channelCode", categoryItems.get(position).getChannelCode(), "flag", "1", "time", currentDate);
                    }
                });
                //店铺
                mrecyclerViewSector.setNestedScrollingEnabled(false);
                mrecyclerViewSector.setLayoutManager(new LinearLayoutManager(context));
                sectorAdapter = new ReportFormAdapter(sectorItems, context);
                mrecyclerViewSector.setAdapter(sectorAdapter);
                //店铺item点击
                sectorAdapter.setOnItemClickListener(new ReportFormAdapter.ReportFormItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Any exception here, such as a position outside sectorItems, is shown as
                        // a long toast with its message instead of opening the screen.
                        try {
                            IntentUtils.startWithFiveExtras(context, ReportIncomeDetailsActivity.class, "currentTime", currentDate, "lastTime", currentDate,
                                    "storeCode", sectorItems.get(position).getStoreCode(), "flag", "2", "time", currentDate);
                        } catch (Exception e) {
                            showLongToast("数据异常\n" + e.getMessage());
                        }
                    }
                });
                //饼图点击
                mPieChartStore.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        PieEntry entry = (PieEntry) e;
                        try {
                            // Same as the category chart, but reads storeCode and sends flag "2".
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(entry.a()));
                            IntentUtils.startWithFiveExtras(context, ReportIncomeDetailsActivity.class, "currentTime", currentDate, "lastTime", currentDate,
                                    "storeCode", jsonObject.getString("storeCode"), "flag", "2", "time", currentDate);
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });
            }
        } else if ("queryReportFormFailed".equals(resultCode)) {
            // A missing error code always shows the server message. A present code shows it unless
            // it is one of the six codes listed. The report views are left unchanged.
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showShortToast(entity.getMessage());
            } else if (!entity.getErrorCode().equals("072") &&
                    !entity.getErrorCode().equals("078") &&
                    !entity.getErrorCode().equals("079")
                    && !entity.getErrorCode().equals("080") && !entity.getErrorCode().equals("081") && !entity.getErrorCode().equals("082")) {
                //以上错误码不弹提示
                showShortToast(entity.getMessage());
            }
        } else if ("queryReportFormException".equals(resultCode)) {
            // Hides the panels and tab bar and calls t(), but keeps the amount and count texts
            // from an earlier result. A result code matching none of the three branches has no
            // effect.
            mViewCategory.setVisibility(View.GONE);
            mViewSector.setVisibility(View.GONE);
            mLayout.setVisibility(View.GONE);
            statusLayoutManager.t();
        }
    }

}
