/*
 * Looks up SetReceiverActivity's toolbar title, back and add buttons, the view mView, the refresh
 * layout and the RecyclerView in the source view, and assigns them to the target's fields. The
 * back and add buttons both forward debounced taps to the same Click method, which tells them
 * apart by view id. Their views are kept so that unbind can detach the listeners. unbind also
 * nulls every bound field, and calling it twice throws IllegalStateException.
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

public class SetReceiverActivity_ViewBinding<T extends SetReceiverActivity> implements Unbinder {
  protected T target;

  private View toolbarBackView;

  private View toolbarAddView;

  @UiThread
  public SetReceiverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // Each clickable view is found once and used for both its field and its listener, and the
    // description names both.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mToolbarAdd' and method 'Click'");
    target.mToolbarAdd = Utils.castView(view, R.id.toolbar_right, "field 'mToolbarAdd'", ImageView.class);
    toolbarAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Click(clickedView);
      }
    });
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mToolbarAdd = null;
    target.mView = null;
    target.refreshLayout = null;
    target.mRecycleView = null;

    // Listeners are detached before the references are dropped, so neither button calls into the
    // unbound activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarAddView.setOnClickListener(null);
    toolbarAddView = null;
    this.target = null;
  }
}
