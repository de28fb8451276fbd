/*
 * Connects ApplyMerchantsActivity to its layout. It fills mApplyPhone and attaches a debouncing
 * listener to the back icon and to the three category buttons. Each listener passes the tapped
 * view to Click, which switches on its ID. unbind clears the field and the four listeners.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class ApplyMerchantsActivity_ViewBinding<T extends ApplyMerchantsActivity> implements Unbinder {
  protected T target;

  /**
   * None of these four views has an activity field, so these references are the only way unbind
   * can detach their listeners.
   */
  private View viewApplyBack;

  private View viewApplyIndividual;

  private View viewApplyEnterprise;

  private View viewApplyXiaowei;

  @UiThread
  public ApplyMerchantsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mApplyPhone = Utils.findRequiredViewAsType(source, R.id.tv_apply_phone, "field 'mApplyPhone'", TextView.class);
    // The message names only the method because no field receives this view. A missing ID still
    // throws at bind time.
    view = Utils.findRequiredView(source, R.id.img_apply_back, "method 'Click'");
    viewApplyBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_individual, "method 'Click'");
    viewApplyIndividual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_enterprise, "method 'Click'");
    viewApplyEnterprise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_xiaowei, "method 'Click'");
    viewApplyXiaowei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared last, so this check fails on any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mApplyPhone = null;

    // With its listener removed, no view keeps the activity reachable through an anonymous class.
    viewApplyBack.setOnClickListener(null);
    viewApplyBack = null;
    viewApplyIndividual.setOnClickListener(null);
    viewApplyIndividual = null;
    viewApplyEnterprise.setOnClickListener(null);
    viewApplyEnterprise = null;
    viewApplyXiaowei.setOnClickListener(null);
    viewApplyXiaowei = null;

    this.target = null;
  }
}
