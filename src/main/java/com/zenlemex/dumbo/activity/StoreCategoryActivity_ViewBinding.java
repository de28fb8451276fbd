/*
 * Binds the views of StoreCategoryActivity's layout into its fields and routes taps on the toolbar
 * back icon through a debouncing listener to Click. unbind undoes each step. Each lookup throws if
 * its id is missing from the layout, and the quoted text names the field in that error.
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

public class StoreCategoryActivity_ViewBinding<T extends StoreCategoryActivity> implements Unbinder {
  protected T target;

  private View viewToolbarLeft;

  @UiThread
  public StoreCategoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.include_bg, "field 'view'");
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    // Kept so unbind can remove the listener later. The back icon is also stored as mToolbarBack,
    // which unbind sets to null first.
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_store_category, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.view = null;
    target.mToolbarBack = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;

    this.target = null;
  }
}
