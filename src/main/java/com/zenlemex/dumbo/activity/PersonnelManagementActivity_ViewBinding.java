/*
 * Binds PersonnelManagementActivity's annotated fields to views under source and forwards clicks
 * on the toolbar's left and right views to its Click method, which switches on both ids. Only
 * those two clickable views are kept in private fields, so unbind can clear their listeners.
 * recyclerView and refreshLayout are bound without listeners. unbind nulls all five target fields,
 * detaches both listeners and clears target, and throws if it is called again.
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

public class PersonnelManagementActivity_ViewBinding<T extends PersonnelManagementActivity> implements Unbinder {
  protected T target;

  private View viewToolbarLeft;

  private View viewToolbarRight;

  @UiThread
  public PersonnelManagementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mToolbarBack field and the listener; a missing id fails here with
    // a message naming that field and method.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mToolbarAdd' and method 'Click'");
    target.mToolbarAdd = Utils.castView(view, R.id.toolbar_right, "field 'mToolbarAdd'", ImageView.class);
    viewToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // Both views must be in the layout, since initViews configures recyclerView and refreshLayout
    // right after binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_personnel_list, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbarAdd = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;

    this.target = null;
  }
}
