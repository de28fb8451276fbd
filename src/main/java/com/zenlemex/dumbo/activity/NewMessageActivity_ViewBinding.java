/*
 * Binds NewMessageActivity's back button, background view, title, tab bar and view pager from a
 * root view, and sends debounced clicks on the back button to the activity's Click method. The
 * constructor fills the target's fields. unbind nulls those fields, detaches the listener and
 * clears the target, so each binding can be unbound only once.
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
import com.zenlemex.dumbo.view.bar.TabNavitationLayout;

public class NewMessageActivity_ViewBinding<ActivityType extends NewMessageActivity> implements Unbinder {
  protected ActivityType target;

  /**
   * Kept only so unbind can take the click listener off the back button again.
   */
  private View toolbarLeftView;

  @UiThread public NewMessageActivity_ViewBinding(final ActivityType target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if toolbar_left is missing from the layout, and the description
    // names both the field and the Click method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    toolbarLeftView = view;
    // The debouncing listener suppresses rapid repeat taps, so one quick double tap does not call
    // Click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.include_bg, "field 'view'");
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.tabNavitationLayout = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tabNavitationLayout'", TabNavitationLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @CallSuper
  @Override public void unbind() {
    ActivityType target = this.target;
    // A second unbind fails here, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarBack = null;
    target.view = null;
    target.mToolbarTitle = null;
    target.tabNavitationLayout = null;
    target.viewPager = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;

    this.target = null;
  }
}
