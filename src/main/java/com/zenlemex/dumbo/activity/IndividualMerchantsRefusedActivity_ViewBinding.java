/*
 * Binds the layout of IndividualMerchantsRefusedActivity to the activity. The constructor follows
 * the same steps as the other merchant form and also makes the category text clickable. Each
 * clickable view gets a debounced listener that forwards the tapped view to target.Click and is
 * kept in a private field. unbind, valid once after the constructor, nulls the activity's view
 * fields, detaches those listeners and finally drops target, so a second call throws.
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
import com.zenlemex.dumbo.view.MClearEditText;

public class IndividualMerchantsRefusedActivity_ViewBinding<T extends IndividualMerchantsRefusedActivity> implements Unbinder {
  protected T target;

  private View viewToolbarBack;

  private View viewMerchantsType;

  private View viewMerchantsRegion;

  /**
   * Kept so unbind can detach the category listener; the same view is also stored in the activity
   * as mMerchantsCategory.
   */
  private View viewMerchantsCategory;

  /**
   * btn_businessman is bound for its click only, with no activity field, so this field is the sole
   * reference unbind can use.
   */
  private View viewBusinessman;

  /**
   * The layout under source must hold every id below with the expected view class, or the lookup
   * throws at bind time with the quoted description.
   */
  @UiThread
  public IndividualMerchantsRefusedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.EdMerchantsName = Utils.findRequiredViewAsType(source, R.id.ed_merchants_name, "field 'EdMerchantsName'", MClearEditText.class);
    target.EdPrincipalName = Utils.findRequiredViewAsType(source, R.id.ed_principal_name, "field 'EdPrincipalName'", MClearEditText.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.EdEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'EdEmail'", MClearEditText.class);
    target.EdAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'EdAddress'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_merchants_type, "field 'mMerchantsType' and method 'Click'");
    target.mMerchantsType = Utils.castView(view, R.id.tv_merchants_type, "field 'mMerchantsType'", TextView.class);
    viewMerchantsType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_merchants_region, "field 'mMerchantsRegion' and method 'Click'");
    target.mMerchantsRegion = Utils.castView(view, R.id.tv_merchants_region, "field 'mMerchantsRegion'", TextView.class);
    viewMerchantsRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // Fetched untyped and then cast, so one view serves as both the TextView field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_merchants_category, "field 'mMerchantsCategory' and method 'Click'");
    target.mMerchantsCategory = Utils.castView(view, R.id.tv_merchants_category, "field 'mMerchantsCategory'", TextView.class);
    viewMerchantsCategory = view;
    // Like the others, this listener passes the tapped view to the shared Click, which has to tell
    // the category text apart from the type, region, back and submit views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_businessman, "method 'Click'");
    viewBusinessman = view;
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
    // Repeat calls find target null and throw here, because target is cleared only at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.EdMerchantsName = null;
    target.EdPrincipalName = null;
    target.mTvPhone = null;
    target.EdEmail = null;
    target.EdAddress = null;
    target.mMerchantsType = null;
    target.mMerchantsRegion = null;
    target.mMerchantsCategory = null;

    // Detaching each listener stops a later tap from calling Click on an activity whose view
    // fields are now null.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewMerchantsType.setOnClickListener(null);
    viewMerchantsType = null;
    viewMerchantsRegion.setOnClickListener(null);
    viewMerchantsRegion = null;
    viewMerchantsCategory.setOnClickListener(null);
    viewMerchantsCategory = null;
    viewBusinessman.setOnClickListener(null);
    viewBusinessman = null;

    // Cleared last, after the fields and listeners, so it is what the null check at the top of
    // unbind tests.
    this.target = null;
  }
}
