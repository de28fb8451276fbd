/*
 * Connects ReportIncomeDetailsActivity's annotated fields and its Click method to the views in its
 * layout. The constructor finds each required view by id, casts it to the field's type and stores
 * it in the activity. It also sends back-arrow clicks to Click through a debouncing listener.
 * unbind clears the fields and that listener and may run only once; a second call finds target
 * null and throws IllegalStateException.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReportIncomeDetailsActivity_ViewBinding<T extends ReportIncomeDetailsActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call gets caught.
   */
  protected T target;

  /**
   * The back-arrow view, kept so that unbind can remove the click listener attached to it.
   */
  private View viewToolbarLeft;

  @UiThread
  public ReportIncomeDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if this id is missing from the
    // layout or has a different type.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mtReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'mtReportTime'", TextView.class);
    target.mtReportAmt = Utils.findRequiredViewAsType(source, R.id.tv_report_amt, "field 'mtReportAmt'", TextView.class);
    target.mtReportPen = Utils.findRequiredViewAsType(source, R.id.tv_report_pen, "field 'mtReportPen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    // Debouncing drops rapid repeat taps and passes the rest on to the activity's Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.include_bg, "field 'view'");
    target.mrecyclerViewIncome = Utils.findRequiredViewAsType(source, R.id.rv_income_details, "field 'mrecyclerViewIncome'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since every field below has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mToolbarTitle = null;
    target.mtReportTime = null;
    target.mtReportAmt = null;
    target.mtReportPen = null;
    target.mToolbarBack = null;
    target.view = null;
    target.mrecyclerViewIncome = null;
    target.refreshLayout = null;

    // Removing the listener stops the back-arrow view from keeping the activity reachable once
    // unbinding is done.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;

    this.target = null;
  }
}
