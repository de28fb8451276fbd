/*
 * Connects ReportFormActivity's annotated fields and click method to the views in its layout. The
 * constructor looks up each required view by id, casts it, stores it in the activity and wires the
 * back arrow and the "custom" text to the activity's Click. unbind undoes all of this. It may run
 * only once, because a second call finds target already null and throws.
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

public class ReportFormActivity_ViewBinding<T extends ReportFormActivity> implements Unbinder {
  /**
   * Cleared by unbind. A null value here marks the binding as already released.
   */
  protected T target;

  /**
   * Kept so that unbind can detach the click listener it attached.
   */
  private View viewToolbarLeft;

  private View viewToolbarText;

  @UiThread
  public ReportFormActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    // The debouncing listener passes clicks on to the activity's Click method but drops rapid
    // repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_text, "field 'mToolbarText' and method 'Click'");
    target.mToolbarText = Utils.castView(view, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    viewToolbarText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // The plain View field needs no cast, so it is looked up without a type.
    target.view = Utils.findRequiredView(source, R.id.include_bg, "field 'view'");
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.navitationLayout = Utils.findRequiredViewAsType(source, R.id.nl_bar, "field 'navitationLayout'", NavitationLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this line with target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mToolbarBack = null;
    target.mToolbarText = null;
    target.view = null;
    target.mToolbarTitle = null;
    target.navitationLayout = null;
    target.viewPager = null;

    // Detaching the listeners stops them from holding on to the activity after unbinding.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewToolbarText.setOnClickListener(null);
    viewToolbarText = null;

    this.target = null;
  }
}
