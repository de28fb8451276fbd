/*
 * Binds the seven-day report fragment's views into its fields and sends clicks on the see-more
 * label and the two breakdown buttons to its Click method. The constructor resolves each id in the
 * source view and keeps the three clickable views privately, so unbind can detach their listeners.
 * unbind nulls every bound field, removes the listeners and drops the target. Calling it a second
 * time throws, because the target is already gone.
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

public class ReportFormSevenFragment_ViewBinding<T extends ReportFormSevenFragment> implements Unbinder {
  /**
   * Non-null exactly while the bindings are live; unbind checks it first and clears it last.
   */
  protected T target;

  /**
   * Only views that receive click listeners are kept here, since the target's fields are nulled
   * before the listeners are removed.
   */
  private View seeMoreView;

  private View categoryView;

  private View sectorView;

  @UiThread
  public ReportFormSevenFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException quoting the description
    // string, so layout mismatches surface as soon as binding runs.
    view = Utils.findRequiredView(source, R.id.tv_see_more, "field 'mSeeMore' and method 'Click'");
    target.mSeeMore = Utils.castView(view, R.id.tv_see_more, "field 'mSeeMore'", TextView.class);
    seeMoreView = view;
    // The captured target gets every debounced click on the see-more text through Click, which
    // tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.mImgSeeMore = Utils.findRequiredViewAsType(source, R.id.img_see_more, "field 'mImgSeeMore'", ImageView.class);
    target.mReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'mReportTime'", TextView.class);
    target.mReportAmt = Utils.findRequiredViewAsType(source, R.id.tv_report_amt, "field 'mReportAmt'", TextView.class);
    target.mReportPen = Utils.findRequiredViewAsType(source, R.id.tv_report_pen, "field 'mReportPen'", TextView.class);
    // The category button reuses the same view for its field and its listener, and its click lands
    // in the same Click method as the other two.
    view = Utils.findRequiredView(source, R.id.imgBtn_category, "field 'mImgCategory' and method 'Click'");
    target.mImgCategory = Utils.castView(view, R.id.imgBtn_category, "field 'mImgCategory'", ImageView.class);
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_sector, "field 'mImgSector' and method 'Click'");
    target.mImgSector = Utils.castView(view, R.id.imgBtn_sector, "field 'mImgSector'", ImageView.class);
    sectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // mLayout is cast to RelativeLayout, while the two views after it keep the plain View type and
    // accept any kind of view.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'mLayout'", RelativeLayout.class);
    target.mViewCategory = Utils.findRequiredView(source, R.id.view_category, "field 'mViewCategory'");
    target.mViewSector = Utils.findRequiredView(source, R.id.view_sector, "field 'mViewSector'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mrecyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mrecyclerViewCategory'", RecyclerView.class);
    target.mrecyclerViewSector = Utils.findRequiredViewAsType(source, R.id.rv_sector, "field 'mrecyclerViewSector'", RecyclerView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
    target.mPieChartStore = Utils.findRequiredViewAsType(source, R.id.pieChartStore, "field 'mPieChartStore'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check with a null target and throws instead of running the
    // clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.mrecyclerViewSector = null;
    target.mRecycle = null;
    target.mPieChart = null;
    target.mPieChartStore = null;

    // Each listener holds the target, so it is detached before its view reference is dropped; this
    // leaves no path from the views back to the fragment.
    seeMoreView.setOnClickListener(null);
    seeMoreView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
    sectorView.setOnClickListener(null);
    sectorView = null;

    // Clearing the target last marks the binding as released for the guard above.
    this.target = null;
  }
}
