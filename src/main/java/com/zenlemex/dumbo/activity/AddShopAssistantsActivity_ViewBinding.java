/*
 * Binds AddShopAssistantsActivity's views for ButterKnife: each id is looked up in the source view
 * and cast into the activity's field. The back and submit buttons get click listeners that call
 * the activity's Click. The radio buttons get no click binding here; their changes reach the
 * activity through the listener it sets on the group. unbind nulls the fields, detaches both
 * listeners, and may be called only once.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class AddShopAssistantsActivity_ViewBinding<T extends AddShopAssistantsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove their listeners.
   */
  private View backButtonView;
  private View submitButtonView;


  @UiThread
  public AddShopAssistantsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    backButtonView = view;
    // Debouncing drops rapid repeat clicks before they reach Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_add_shop_nickname, "field 'mEtNickName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_add_shop_phone, "field 'mEtPhone'", EditText.class);
    target.mRadioGroupRole = Utils.findRequiredViewAsType(source, R.id.rg_add_shop_role, "field 'mRadioGroupRole'", RadioGroup.class);
    target.mShopowner = Utils.findRequiredViewAsType(source, R.id.rb_add_shop_shopowner, "field 'mShopowner'", RadioButton.class);
    target.mClerk = Utils.findRequiredViewAsType(source, R.id.rb_add_shop_clerk, "field 'mClerk'", RadioButton.class);
    // Only the click is bound for submit; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.btn_add_shop, "method 'Click'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mEtNickName = null;
    target.mEtPhone = null;
    target.mRadioGroupRole = null;
    target.mShopowner = null;
    target.mClerk = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    this.target = null;
  }
}
