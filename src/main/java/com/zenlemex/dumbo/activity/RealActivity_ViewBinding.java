/*
 * Binds the views RealActivity marks with @BindView into its fields and routes taps on the toolbar
 * back arrow to its Click method; unbind undoes both. Lookups use ButterKnife's required-view
 * helpers, which throw when an id is absent from source. The toolbar_left view is looked up once
 * and serves both the field and the click listener.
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

public class RealActivity_ViewBinding<T extends RealActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener after the target's fields are cleared.
   */
  private View viewToolbarLeft;

  @UiThread
  public RealActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before calling Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_information, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.view = null;
    target.mToolbarBack = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener releases the anonymous class that captured target.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;

    this.target = null;
  }
}
