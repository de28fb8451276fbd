/*
 * Binds the activity's annotated views and its click handler. The constructor looks up each id in
 * source, casts the view and stores it in the target's fields, wiring the back and filter views to
 * target.Click. unbind reverses all of this and may run only once.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.view.bar.NavitationLayout;

public class BuAssetDetailsActivity_ViewBinding<T extends BuAssetDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listeners set on the two clickable views.
   */
  private View backClickView;

  private View filterClickView;

  @UiThread
  public BuAssetDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, if the id is absent, so a layout
    // without it fails at bind time.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    backClickView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_text, "field 'mToolbarText' and method 'Click'");
    target.mToolbarText = Utils.castView(view, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    filterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.include_bg, "field 'view'");
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.navitationLayout = Utils.findRequiredViewAsType(source, R.id.nl_asset_bar, "field 'navitationLayout'", NavitationLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_asset, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null; nulling it first marks the binding as
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarText = null;
    target.view = null;
    target.mToolbarTitle = null;
    target.navitationLayout = null;
    target.viewPager = null;

    // Removing the listeners drops their references to the target activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    filterClickView.setOnClickListener(null);
    filterClickView = null;
  }
}
