/*
 * Butter Knife binding for ShopListFragment. The constructor looks up each bound view by id, casts
 * it into the fragment's fields and routes taps on toolbar_right through a debouncing listener to
 * Click. unbind clears those fields and the listener, and can run only once.
 */
package com.zenlemex.dumbo.fragment;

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
import com.zenlemex.dumbo.widget.MyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopListFragment_ViewBinding<T extends ShopListFragment> implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View toolbarRightView;

  @UiThread
  public ShopListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // findRequiredView throws if the id is missing from the layout; the message names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mToolbarAdd' and method 'Click'");
    target.mToolbarAdd = Utils.castView(view, R.id.toolbar_right, "field 'mToolbarAdd'", ImageView.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", MyScrollView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarAdd = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.view = null;
    target.refreshLayout = null;

    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;

    this.target = null;
  }
}
