/*
 * Binds IndividualMerchantsActivity's layout to the activity. The constructor finds each view by
 * id under source, casts it into a field of target, and routes taps on the back icon, the type and
 * region texts and btn_businessman to target.Click through debounced listeners. The private view
 * fields keep those clickable views so unbind, called once after the constructor, can clear the
 * activity's fields, detach the listeners and drop target; a second call throws.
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

public class IndividualMerchantsActivity_ViewBinding<T extends IndividualMerchantsActivity> implements Unbinder {
  protected T target;

  private View viewToolbarBack;

  private View viewMerchantsType;

  private View viewMerchantsRegion;

  /**
   * btn_businessman has no field in the activity, so this is the only handle unbind has for
   * removing its listener.
   */
  private View viewBusinessman;

  /**
   * Every id used here must exist under source with a matching view class; otherwise the lookup
   * throws, and the quoted description names the field or method involved.
   */
  @UiThread
  public IndividualMerchantsActivity_ViewBinding(final T target, View source) {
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
    // tv_phone is only read into mTvPhone and gets no listener in this activity.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.EdEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'EdEmail'", MClearEditText.class);
    target.EdAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'EdAddress'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_merchants_type, "field 'mMerchantsType' and method 'Click'");
    target.mMerchantsType = Utils.castView(view, R.id.tv_merchants_type, "field 'mMerchantsType'", TextView.class);
    viewMerchantsType = view;
    // All four listeners call the same Click and pass the tapped view, so Click branches on that
    // view. The debouncing drops a tap that arrives while an earlier debounced click is still
    // pending.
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
    // target is nulled only at the end of unbind, so a repeat call stops here rather than failing
    // on the cleared fields.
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

    // Listeners are removed because each one holds target; a tap after unbind would otherwise call
    // Click with the view fields already null.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewMerchantsType.setOnClickListener(null);
    viewMerchantsType = null;
    viewMerchantsRegion.setOnClickListener(null);
    viewMerchantsRegion = null;
    viewBusinessman.setOnClickListener(null);
    viewBusinessman = null;

    this.target = null;
  }
}
