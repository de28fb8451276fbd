/*
 * Binds IncomeDetailsActivity's toolbar views, order detail text views, head image and background
 * view from its layout. Back-icon clicks go to the activity's Click method through a debouncing
 * listener. unbind clears all these fields and detaches the stored back-icon listener, and it
 * throws if the bindings were already cleared.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class IncomeDetailsActivity_ViewBinding<T extends IncomeDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the back-icon listener.
   */
  private View viewToolbarLeft;

  @UiThread
  public IncomeDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // A missing id or a view of another type fails here with an exception naming the field, rather
    // than as a null later in populateViews.
    target.mDetailsHead = Utils.findRequiredViewAsType(source, R.id.img_details_head, "field 'mDetailsHead'", ImageView.class);
    target.mDetailsIncome = Utils.findRequiredViewAsType(source, R.id.tv_details_income, "field 'mDetailsIncome'", TextView.class);
    target.mDetailsAmt = Utils.findRequiredViewAsType(source, R.id.tv_details_amt, "field 'mDetailsAmt'", TextView.class);
    target.mDetailsOrder = Utils.findRequiredViewAsType(source, R.id.tv_detail_orderNum, "field 'mDetailsOrder'", TextView.class);
    target.mDetailsPayType = Utils.findRequiredViewAsType(source, R.id.tv_detail_paytype, "field 'mDetailsPayType'", TextView.class);
    target.mDetailsPayTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'mDetailsPayTime'", TextView.class);
    target.mDetailsPayStore = Utils.findRequiredViewAsType(source, R.id.tv_detail_store, "field 'mDetailsPayStore'", TextView.class);
    // Bound as a plain View, since the activity only sets its background.
    target.view = Utils.findRequiredView(source, R.id.include_bg, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mDetailsHead = null;
    target.mDetailsIncome = null;
    target.mDetailsAmt = null;
    target.mDetailsOrder = null;
    target.mDetailsPayType = null;
    target.mDetailsPayTime = null;
    target.mDetailsPayStore = null;
    target.view = null;

    // Detached after the activity's fields are cleared, then the stored view is released.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;

    this.target = null;
  }
}
