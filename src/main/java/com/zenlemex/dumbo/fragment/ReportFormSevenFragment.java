/*
 * Shows a seven-day sales report: a total amount, a transaction count, and a breakdown by payment
 * channel and by store, each drawn as a pie chart plus a list. lazyLoad sets the date range,
 * builds the status layout manager and empty item lists, sends the first request and installs
 * pull-to-refresh. queryReport sends the request through the presenter, and showReportForm
 * receives the result tagged by a type string. On success the server lists replace items1 and
 * items2 and the charts and adapters are rebuilt from them. Taps on slices, list rows and the
 * see-more label open other screens that carry the same startTime and endTime.
 */
package com.zenlemex.dumbo.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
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
import com.zenlemex.dumbo.presenter2.ReportFormContract;
import com.zenlemex.dumbo.presenter2.ReportFormPresenter;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.model.ReportFormEntity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description： 报表 近七日   Fragment
 */
public class ReportFormSevenFragment extends LifecycleBaseFragment<ReportFormContract.ReportFormContractPresenter> implements ReportFormContract.ReportFormContractView {
    @BindView(R.id.tv_report_time) //  更新时间
            TextView mReportTime;

    @BindView(R.id.tv_report_amt) //  总金额
            TextView mReportAmt;

    @BindView(R.id.tv_report_pen) //  交易笔数
            TextView mReportPen;

    @BindView(R.id.rl_btn) //  btn容器
            RelativeLayout mLayout;

    @BindView(R.id.imgBtn_category)
    //    渠道
            ImageView mImgCategory;

    @BindView(R.id.imgBtn_sector)
    //    门店
            ImageView mImgSector;

    @BindView(R.id.view_category) // 渠道视图
            View mViewCategory;

    @BindView(R.id.view_sector) // 门店视图
            View mViewSector;

    @BindView(R.id.rv_category)
    //    渠道
            RecyclerView mrecyclerViewCategory;

    @BindView(R.id.rv_sector)
    //    门店
            RecyclerView mrecyclerViewSector;

    @BindView(R.id.pieChart) //  渠道
            PieChart mPieChart;

    @BindView(R.id.pieChartStore) //  门店
            PieChart mPieChartStore;

    @BindView(R.id.tv_see_more)
    TextView mSeeMore;

    @BindView(R.id.img_see_more)
    ImageView mImgSeeMore;

    @BindView(R.id.recycle)
    RecyclerView mRecycle;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Page number sent with each request; it starts at 1, pull-to-refresh resets it to 1, and
     * nothing here moves it higher.
     */
    int pageIndex  = 1;         //记录页数
    /**
     * Both dates stay empty strings until lazyLoad fills them, so any query before then passes
     * empty strings; every screen opened from here receives these two values.
     */
    private String endTime ="" ;
    private String startTime = "" ;
    /**
     * Assigned from getActivity in initViews and used for layout managers, adapters and
     * navigation, so it is null until initViews runs.
     */
    public Context context ;

    private StatusLayoutManager statusLayoutManager;
    private ReportFormAdapter2  categoryAdapter ;
    private ReportFormAdapter sectorAdapter;
    /**
     * The entry builders rebuild these lists with one colour per entry in the same order, so
     * colour i paints slice i.
     */
    ArrayList<Integer> categoryColors ;
    ArrayList<Integer> storeColors ;
    /**
     * items1 feeds the channel chart and list, and items2 the store chart and list; lazyLoad sets
     * both to empty lists before the refresh callback, which reads items2.size(), can run.
     */
    List<ReportFormEntity.DataBean.Items1Bean> items1 ;  //交易记录
    List<ReportFormEntity.DataBean.Items2Bean> items2 ;  //交易记录
/*--------------------------------------饼图-------------------------------------*/

    private List<PieEntry> buildStoreEntries() {
        // Each store row becomes one slice whose value is its amount string parsed as a float,
        // with the row itself passed to the entry. The label joins name and amount with no
        // separator, so a store Alpha with 120.5 is labelled Alpha120.5. A non-numeric amount
        // makes Float.parseFloat throw NumberFormatException, and an unknown colour makes
        // Color.parseColor throw IllegalArgumentException; either one aborts the whole build.
        List<ReportFormEntity.DataBean.Items2Bean> incomes = items2;
        List<PieEntry> entries = new ArrayList<>();
        storeColors = new  ArrayList<Integer>();
        for (ReportFormEntity.DataBean.Items2Bean income : incomes) {
            PieEntry entry = new PieEntry(Float.parseFloat(income.getStoreInfoamtSum()), income);  // 金额
            entry.j(1.5F);
            entry.n(income.getStoreName() +income.getStoreInfoamtSum());
            storeColors.add(Color.parseColor(income.getStoreColour()));
            entries.add(entry);
        }
        return entries;
    }

    private List<PieEntry> buildCategoryEntries() {
        List<ReportFormEntity.DataBean.Items1Bean> incomes = items1;
        List<PieEntry> entries = new ArrayList<>();
        // Built the same way as the store list, but keyed on channel. Replacing categoryColors
        // here lets showReportForm pass the fresh list, because Java evaluates
        // buildCategoryEntries() before it reads categoryColors in the same argument list.
        categoryColors = new  ArrayList<Integer>();
        for (ReportFormEntity.DataBean.Items1Bean income : incomes) {
            PieEntry entry = new PieEntry(Float.parseFloat(income.getAmtSumChannelCode()), income);  // 金额
            entry.j(1.5F);
            entry.n(income.getPayType() + income.getAmtSumChannelCode());
            categoryColors.add(Color.parseColor(income.getColour()));
            entries.add(entry);
        }
        return entries;
    }

    /**
     * Takes no arguments; the fragment sets its dates in lazyLoad rather than reading them from a
     * bundle.
     */
    public static Fragment newInstance() {
        return new ReportFormSevenFragment();
    }

    /**
     * 下拉刷新
     */
    private void initRefresh() {
        refreshLayout.A(true);

        refreshLayout.m0(new com.scwang.smartrefresh.layout.d.d_2() {
            @Override
            public void m(@NonNull j refreshlayout) {
                // After a fixed 2000 ms delay the request restarts at page 1. A non-empty items2
                // means showReportForm has already created both adapters, because it creates them
                // only on that path, so they are cleared first. In both branches M is called right
                // after the request is sent, not when its response arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(items2.size() == 0) {
                            pageIndex = 1 ;
                            queryReport(pageIndex);
                            refreshlayout.M();
                        }else {
                            categoryAdapter.clearItems() ;
                            sectorAdapter.clearReports();
                            pageIndex = 1 ;
                            queryReport(pageIndex);
                            refreshlayout.M();
                        }
                    }
                }, 2000);

            }
        });
        refreshLayout.k0(false);


    }

    @OnClick({R.id.imgBtn_category, R.id.imgBtn_sector, R.id.tv_see_more})
    public void Click(View view) {
        // Category and sector are exclusive: each case swaps both icons and shows one view while
        // hiding the other. See more opens the store list with endTime as currentTime and
        // startTime as lastTime.
        switch (view.getId()) {
            case R.id.imgBtn_category:
                //          选中渠道
                mImgCategory.setImageResource(R.mipmap.icon_report_category_select);
                mImgSector.setImageResource(R.mipmap.icon_report_sector_def);
                mViewCategory.setVisibility(View.VISIBLE);
                mViewSector.setVisibility(View.GONE);
                break;
            case R.id.imgBtn_sector:
                //           选中门店
                mImgCategory.setImageResource(R.mipmap.icon_report_category_def);
                mImgSector.setImageResource(R.mipmap.icon_report_sector_select);
                mViewCategory.setVisibility(View.GONE);
                mViewSector.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_see_more:
                IntentUtils.startActivity(context, StoreCategoryActivity.class,"currentTime",endTime,"lastTime",startTime) ;
                break;
        }
    }

    /**
     * 获取数据
     */
    public void queryReport(int pageIndex) {
        // The third argument is always "1", and the page comes from the parameter rather than the
        // field. The map is copied into a HashMap and handed to the presenter with the tag
        // queryReportForm; the reply comes back through showReportForm.
        Map<String, Object> parameters = ApiRequests.queryStoreOrderStats(startTime, endTime, "1", pageIndex);
        //        参数二：访问接口后服务端接口返回类型
        HashMap<String, Object> stringStringHashMap = new HashMap<>(parameters);
        presenter.requestReportForm(stringStringHashMap, "queryReportForm");

    }

    @Override
    public void showReportForm(ReportFormEntity reportFormEntity, String type) {
        // Three type strings are handled, and any other leaves the screen unchanged.
        if ("queryReportFormSuccess".equals(type)) {
            mReportAmt.setText(reportFormEntity.getData().getAmtSum());
            mReportPen.setText("交易笔数：" + reportFormEntity.getData().getNumber());

             items1 = reportFormEntity.getData().getItems1();//交易记录
             items2 = reportFormEntity.getData().getItems2();//交易记录

            // Only items2 decides between the empty layout and the filled one, so an empty store
            // list hides both breakdowns even when items1 has rows.
            if (items2.size() == 0) {
                mViewCategory.setVisibility(View.GONE);
                mViewSector.setVisibility(View.GONE);
                mLayout.setVisibility(View.GONE);
                mImgSeeMore.setVisibility(View.GONE);
                mSeeMore.setVisibility(View.GONE);
                statusLayoutManager.t();

            } else {
                statusLayoutManager.w();
                // lazyLoad makes mLayout visible, so this runs only after an empty or exception
                // result has hidden it; the simulated category click then selects the channel tab
                // again.
                if (mLayout.getVisibility() != View.VISIBLE) {
                    mLayout.setVisibility(View.VISIBLE);
                    Click(mImgCategory);
                }

                // See more appears only past five stores: six rows show it and five hide it.
                if (items2.size() > 5) {
                    mImgSeeMore.setVisibility(View.VISIBLE);
                    mSeeMore.setVisibility(View.VISIBLE);

                } else {
                    mImgSeeMore.setVisibility(View.GONE);
                    mSeeMore.setVisibility(View.GONE);
                }

                //   渠道饼图 设置数据
                AppUtils.setupPieChart(mPieChart, buildCategoryEntries(), categoryColors);
                //                门店饼图 设置数据
                AppUtils.setupPieChart(mPieChartStore, buildStoreEntries(), storeColors);


                //////////////////////渠道//////////////////////////
                mrecyclerViewCategory.setNestedScrollingEnabled(false);
                // Each successful response builds new adapters and listeners, replacing those from
                // earlier responses.
                mrecyclerViewCategory.setLayoutManager(new LinearLayoutManager(context));
                categoryAdapter = new ReportFormAdapter2(items1, context);
                mrecyclerViewCategory.setAdapter(categoryAdapter);

                mPieChart.setOnChartValueSelectedListener(new e.b.a.a.j.d_2() {
                    //            点击某块跳转至详情
                    @Override
                    public void a(Entry e, e.b.a.a.g.d_2 h) {
                        PieEntry pieEntry = (PieEntry) e;
                        try {
                            // Serialises the object returned by pieEntry.a() to JSON and reads
                            // channelCode from it; if that key is absent, getString throws
                            // JSONException, which is printed, and no screen opens.
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(pieEntry.a()));
                            // flag 1 goes with channelCode, while the store handlers send flag 2
                            // with storeCode; time is the same start - end text as the header.
                            IntentUtils.startActivityWithArgs(context, ReportIncomeDetailsActivity.class, "currentTime", endTime,"lastTime",startTime,"channelCode", jsonObject.getString("channelCode"),"flag","1","time",startTime + " - " + endTime) ;
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }

                    //            取消选中
                    @Override
                    public void b() {

                    }
                });


                //                点击列表条转至他界面
                categoryAdapter.setOnItemClickListener(new ReportFormAdapter2.ReportFormItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Reads the channel code from items1 by row position, so the adapter's
                        // rows must stay in items1 order.
                        IntentUtils.startActivityWithArgs(context, ReportIncomeDetailsActivity.class, "currentTime", endTime,"lastTime",startTime,"channelCode", items1.get(position).getChannelCode(),"flag","1","time",startTime + " - " + endTime) ;

                    }
                });

                //////////////////////门店//////////////////////////
                mrecyclerViewSector.setNestedScrollingEnabled(false);
                mrecyclerViewSector.setLayoutManager(new LinearLayoutManager(context));
                sectorAdapter = new ReportFormAdapter(items2, context);
                mrecyclerViewSector.setAdapter(sectorAdapter);
                //                点击列表条转至他界面
                sectorAdapter.setOnItemClickListener(new ReportFormAdapter.ReportFormItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        try {
                            // Any exception here, such as an out-of-range position, is shown as a
                            // toast with its message.
                            IntentUtils.startActivityWithArgs(context, ReportIncomeDetailsActivity.class, "currentTime", endTime,"lastTime",startTime,"storeCode", items2.get(position).getStoreCode(),"flag","2","time",startTime + " - " + endTime) ;

                        } catch (Exception e) {
                            showLongToast("数据异常\n" + e.getMessage());

                        }

                    }
                });
                //                门店饼图 点击
                mPieChartStore.setOnChartValueSelectedListener(new e.b.a.a.j.d_2() {

                    @Override
                    public void a(Entry e, e.b.a.a.g.d_2 h) {
                        PieEntry pieEntry = (PieEntry) e;
                        try {
                            // Same lookup as the channel chart, but reads storeCode and sends flag
                            // 2.
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(pieEntry.a()));
                            IntentUtils.startActivityWithArgs(context, ReportIncomeDetailsActivity.class, "currentTime", endTime,"lastTime",startTime,"storeCode", jsonObject.getString("storeCode"),"flag","2","time",startTime + " - " + endTime) ;
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }

                    @Override
                    public void b() {

                    }
                });
            }
        }else if("queryReportFormFailed".equals(type)){
            // With no error code the message is always shown; with one, the six listed codes are
            // silenced and every other code shows the message.
            if(StringUtils.isEmpty(reportFormEntity.getErrorCode())) {
                showShortToast(reportFormEntity.getMessage()) ;
            }else{
                if(!reportFormEntity.getErrorCode().equals("072") && !reportFormEntity.getErrorCode().equals("078") &&!reportFormEntity.getErrorCode().equals("079")
                        && !reportFormEntity.getErrorCode().equals("080") && !reportFormEntity.getErrorCode().equals("081") &&!reportFormEntity.getErrorCode().equals("082")){
                    showShortToast(reportFormEntity.getMessage()) ;
                }
            }
        }else if("queryReportFormException".equals(type)){
            // Unlike the empty-success branch, this leaves the see-more label and its icon as they
            // were.
            mViewCategory.setVisibility(View.GONE);
            mViewSector.setVisibility(View.GONE);
            mLayout.setVisibility(View.GONE);
            statusLayoutManager.t();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_seven;
    }
    @Override
    public ReportFormContract.ReportFormContractPresenter createPresenter() {
        return new ReportFormPresenter(this,getActivity());
    }

    @Override
    public void showReportFormError(Throwable throwable) {
        // Errors that reach this method are only logged, and nothing appears on screen.
        String wrongMsg = getString(R.string.error_log) + throwable.getMessage();
        LogUtils.logError(wrongMsg);
    }

    @Override
    protected void initViews() {
        context = getActivity();

//        刷新
        MaterialHeader header = new MaterialHeader(context);
        // The header is installed here, before lazyLoad attaches the refresh callback.
        refreshLayout.u(header);
   }

    @Override
    protected void lazyLoad() {
        mLayout.setVisibility(View.VISIBLE);
        mViewCategory.setVisibility(View.VISIBLE);
        mViewCategory.setVisibility(View.VISIBLE);

        // Built before the first request because showReportForm calls it on every empty success
        // and every exception result.
        statusLayoutManager = new StatusLayoutManager.Builder(mRecycle)
                .Q(AppUtils.inflateView(R.layout.layout_no_deal_page, context))
                .T(AppUtils.inflateView(R.layout.layout_abnormal, context))
                .w();

        // Offsets 0 and 6 give the end and the start of the range, and the header shows them as
        // start - end.
        endTime = AppUtils.getPastDate(0);
        startTime = AppUtils.getPastDate(6);
        LogUtils.logDebug("++++近7日++++" + startTime);
        mReportTime.setText(startTime + " - " + endTime);

        // The lists must be non-null before initRefresh, whose callback reads items2.
        items1 = new ArrayList<>();
        items2 = new ArrayList<>();
        queryReport(pageIndex);
        initRefresh() ;
    }


}
