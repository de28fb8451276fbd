/*
 * Connects a ReportFormThirtyFragment to its layout: the constructor finds each view by id in the
 * given root and stores it in the matching fragment field, and it sends clicks on the see-more
 * text and the two icons to Click. The three clickable views are also kept in private fields so
 * unbind can detach their listeners. unbind clears every field it set and may run only once per
 * binding.
 */
package com.zenlemex.dumbo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.github.mikephil.charting.charts.PieChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over the fragment type, so subclasses of the fragment can use this binder.
 */
public class ReportFormThirtyFragment_ViewBinding<T extends ReportFormThirtyFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings were already
     * removed.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the see-more click listener.
     */
    private View viewSeeMore;

    private View viewCategory;

    private View viewSector;

    @UiThread
    public ReportFormThirtyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_see_more, "field 'mSeeMore' and method 'Click'");
        target.mSeeMore = Utils.castView(view, R.id.tv_see_more, "field 'mSeeMore'", TextView.class);
        viewSeeMore = view;
        // A DebouncingOnClickListener drops repeat clicks that come in quick succession, so a
        // double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        target.mImgSeeMore = Utils.findRequiredViewAsType(source, R.id.img_see_more, "field 'mImgSeeMore'", ImageView.class);
        target.mReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'mReportTime'", TextView.class);
        target.mReportAmt = Utils.findRequiredViewAsType(source, R.id.tv_report_amt, "field 'mReportAmt'", TextView.class);
        target.mReportPen = Utils.findRequiredViewAsType(source, R.id.tv_report_pen, "field 'mReportPen'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgBtn_category, "field 'mImgCategory' and method 'Click'");
        target.mImgCategory = Utils.castView(view, R.id.imgBtn_category, "field 'mImgCategory'", ImageView.class);
        viewCategory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBtn_sector, "field 'mImgSector' and method 'Click'");
        target.mImgSector = Utils.castView(view, R.id.imgBtn_sector, "field 'mImgSector'", ImageView.class);
        viewSector = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'mLayout'", RelativeLayout.class);
        // Found without a cast because mViewCategory and mViewSector are plain View fields.
        target.mViewCategory = Utils.findRequiredView(source, R.id.view_category, "field 'mViewCategory'");
        target.mViewSector = Utils.findRequiredView(source, R.id.view_sector, "field 'mViewSector'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mrecyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mrecyclerViewCategory'", RecyclerView.class);
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
        target.mrecyclerViewSector = Utils.findRequiredViewAsType(source, R.id.rv_sector, "field 'mrecyclerViewSector'", RecyclerView.class);
        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
        target.mPieChartStore = Utils.findRequiredViewAsType(source, R.id.pieChartStore, "field 'mPieChartStore'", PieChart.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of dereferencing null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's view fields drops its references to the destroyed layout.
        target.mSeeMore = null;
        target.mImgSeeMore = null;
        target.mReportTime = null;
        target.mReportAmt = null;
        target.mReportPen = null;
        target.mImgCategory = null;
        target.mImgSector = null;
        target.mLayout = null;
        target.mViewCategory = null;
        target.mViewSector = null;
        target.refreshLayout = null;
        target.mrecyclerViewCategory = null;
        target.mRecycle = null;
        target.mrecyclerViewSector = null;
        target.mPieChart = null;
        target.mPieChartStore = null;

        // The listeners capture target, so they are removed before the saved views are released.
        viewSeeMore.setOnClickListener(null);
        viewSeeMore = null;
        viewCategory.setOnClickListener(null);
        viewCategory = null;
        viewSector.setOnClickListener(null);
        viewSector = null;

        // Marks the binding as cleared, which is the state the check at the top of unbind tests.
        this.target = null;
    }
}
