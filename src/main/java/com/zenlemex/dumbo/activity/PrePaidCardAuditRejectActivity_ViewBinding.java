/*
 * Binds PrePaidCardAuditRejectActivity's four annotated fields to views under source and wires two
 * click handlers through debouncing listeners. toolbar_left goes to onFinishClicked and btn_yes to
 * onBtnYesClicked. Both clickable views are kept in private fields so that unbind can detach their
 * listeners. unbind then nulls the target fields and clears target, and a second call throws.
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

public class PrePaidCardAuditRejectActivity_ViewBinding<T extends PrePaidCardAuditRejectActivity> implements Unbinder {
  protected T target;

  private View viewToolbarLeft;

  private View viewBtnYes;

  @UiThread
  public PrePaidCardAuditRejectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // One lookup serves both the mToolbarBack field and the onFinishClicked listener, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'onFinishClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinishClicked();
      }
    });
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.title_rv, "field 'rvTitle'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // btn_yes has no target field and is bound only for its click, so viewBtnYes is the only
    // reference unbind can use to clear it.
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onBtnYesClicked'");
    viewBtnYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnYesClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.rvTitle = null;
    target.tvContent = null;

    // Listeners are removed before the references are dropped, so neither view keeps a listener
    // that captures the target.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewBtnYes.setOnClickListener(null);
    viewBtnYes = null;

    this.target = null;
  }
}
