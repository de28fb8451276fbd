/*
 * Binds the contractor report screen's views to ContractorActivity. The constructor finds each
 * view by id inside the source view, casts it to its field's type and assigns it. For the back
 * button, toolbar text, the two tab icons and the see-more link, it also installs a debouncing
 * listener that forwards to the activity's Click. Views with a listener are also kept in private
 * fields so unbind can detach them. unbind nulls every activity field, removes those listeners and
 * clears target, so a second call throws.
 */
package com.zenlemex.dumbo.activity;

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

public class ContractorActivity_ViewBinding<T extends ContractorActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  protected T target;

  private View viewToolbarLeft;

  private View viewToolbarText;

  private View viewImgBtnCategory;

  private View viewImgBtnSector;

  private View viewSeeMore;

  @UiThread
  public ContractorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    // Each listener captures target, so it must be removed in unbind to release the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_text, "field 'mToolbarText' and method 'Click'");
    target.mToolbarText = Utils.castView(view, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    viewToolbarText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Click(clickedView);
      }
    });
    // The field's type is plain View, so no cast step is needed.
    target.view = Utils.findRequiredView(source, R.id.include_bg, "field 'view'");
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'mReportTime'", TextView.class);
    target.mReportAmt = Utils.findRequiredViewAsType(source, R.id.tv_report_amt, "field 'mReportAmt'", TextView.class);
    target.mReportPen = Utils.findRequiredViewAsType(source, R.id.tv_report_pen, "field 'mReportPen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBtn_category, "field 'mImgCategory' and method 'Click'");
    target.mImgCategory = Utils.castView(view, R.id.imgBtn_category, "field 'mImgCategory'", ImageView.class);
    viewImgBtnCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_sector, "field 'mImgSector' and method 'Click'");
    target.mImgSector = Utils.castView(view, R.id.imgBtn_sector, "field 'mImgSector'", ImageView.class);
    viewImgBtnSector = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Click(clickedView);
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'mLayout'", RelativeLayout.class);
    target.mViewCategory = Utils.findRequiredView(source, R.id.view_category, "field 'mViewCategory'");
    target.mViewSector = Utils.findRequiredView(source, R.id.view_sector, "field 'mViewSector'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mrecyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mrecyclerViewCategory'", RecyclerView.class);
    target.mrecyclerViewSector = Utils.findRequiredViewAsType(source, R.id.rv_sector, "field 'mrecyclerViewSector'", RecyclerView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
    target.mPieChartStore = Utils.findRequiredViewAsType(source, R.id.pieChartStore, "field 'mPieChartStore'", PieChart.class);
    // Only a listener is bound here: the activity has no field for tv_see_more, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.tv_see_more, "method 'Click'");
    viewSeeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first because this.target is cleared at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarBack = null;
    target.mToolbarText = null;
    target.view = null;
    target.mToolbarTitle = null;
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

    // Detaching uses the saved views, since the target fields were nulled above and tv_see_more
    // never had one.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewToolbarText.setOnClickListener(null);
    viewToolbarText = null;
    viewImgBtnCategory.setOnClickListener(null);
    viewImgBtnCategory = null;
    viewImgBtnSector.setOnClickListener(null);
    viewImgBtnSector = null;
    viewSeeMore.setOnClickListener(null);
    viewSeeMore = null;

    this.target = null;
  }
}
