/*
 * Generated binder for PrepaidCardUnderReviewActivity. It assigns the title, back icon and
 * title-bar fields and routes clicks on both the back icon and btn_yes to onFinishClicked, using
 * debounced listeners. unbind clears the fields, detaches both listeners and drops the target, so
 * a second unbind throws.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class PrepaidCardUnderReviewActivity_ViewBinding<T extends PrepaidCardUnderReviewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach this view's listener.
   */
  private View toolbarBackView;

  private View yesButtonView;

  @UiThread
  public PrepaidCardUnderReviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'onFinishClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.title_rv, "field 'rvTitle'", RelativeLayout.class);
    // btn_yes has no field on the target; it is bound only for its click, which shares
    // onFinishClicked with the back icon.
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onFinishClicked'");
    yesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Thrown on a repeated unbind, because the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.rvTitle = null;

    // Listeners are removed so that a tap after unbinding cannot call onFinishClicked on a
    // released activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    yesButtonView.setOnClickListener(null);
    yesButtonView = null;

    this.target = null;
  }
}
