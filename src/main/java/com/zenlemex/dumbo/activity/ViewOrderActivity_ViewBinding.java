/*
 * Connects ViewOrderActivity's annotated fields and its back-arrow handler to the layout's views.
 * The constructor looks up each required view in source and stores it on the target. Only the back
 * arrow gets a debouncing listener, which forwards to target.Click. unbind clears the fields and
 * that listener, and rejects a second call.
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

public class ViewOrderActivity_ViewBinding<T extends ViewOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Only the back arrow is kept, since it is the one view with a listener that unbind must remove.
   */
  private View view2131231545;

  @UiThread
  public ViewOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    view2131231545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // mView is bound as a plain View with no cast, which matches its declared type.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_view_order, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of unbind, so this check makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mView = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    view2131231545.setOnClickListener(null);
    view2131231545 = null;

    this.target = null;
  }
}
