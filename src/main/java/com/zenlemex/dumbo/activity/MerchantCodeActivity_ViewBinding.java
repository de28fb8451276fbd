/*
 * Binds MerchantCodeActivity's five view fields from the source view and sends clicks on the back
 * icon and the toolbar text to the activity's Click(View). The two clickable views are also kept
 * here so unbind can detach their listeners, and unbind fails if called twice.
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

public class MerchantCodeActivity_ViewBinding<T extends MerchantCodeActivity> implements Unbinder {
  protected T target;

  private View viewToolbarLeft;

  private View viewToolbarText;

  /**
   * Every id must exist in source with the expected type, or the Utils lookup fails with the given
   * description.
   */
  @UiThread
  public MerchantCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mCodeCreate = Utils.findRequiredViewAsType(source, R.id.img_merchant_code, "field 'mCodeCreate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    // Both listeners call the same target.Click, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_text, "field 'mSavaCode' and method 'Click'");
    target.mSavaCode = Utils.castView(view, R.id.toolbar_text, "field 'mSavaCode'", TextView.class);
    viewToolbarText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.tv_code_storename, "field 'mStoreName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so the listener fields are null as
    // well.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mCodeCreate = null;
    target.mToolbarBack = null;
    target.mSavaCode = null;
    target.mStoreName = null;

    // Detaching matters because each listener captures target and would keep the activity
    // reachable through its view.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewToolbarText.setOnClickListener(null);
    viewToolbarText = null;

    this.target = null;
  }
}
