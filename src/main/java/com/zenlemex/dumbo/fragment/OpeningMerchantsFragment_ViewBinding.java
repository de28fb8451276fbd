/*
 * Connects OpeningMerchantsFragment's eight view fields and its Click handler to a root view, and
 * undoes this in unbind. The code button, register button and agreement link each get a debounced
 * listener that calls target.Click. All three are kept in private fields so unbind can remove
 * those listeners; of the three, only the code button also fills a fragment field. unbind clears
 * target's fields, detaches the three listeners and nulls target, and a second call throws.
 */
package com.zenlemex.dumbo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.view.MClearEditText;

public class OpeningMerchantsFragment_ViewBinding<T extends OpeningMerchantsFragment> implements Unbinder {
  protected T target;

  private View viewBtnOpenMerchantsCode;

  private View viewBtnOpenMerchantsRegister;

  private View viewTvOpenMerchantsAgreement;

  @UiThread
  public OpeningMerchantsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mLiOpen = Utils.findRequiredViewAsType(source, R.id.li_open, "field 'mLiOpen'", LinearLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_open_merchants_phone, "field 'mEtPhone'", MClearEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_open_merchants_code, "field 'mEtCode'", MClearEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_open_merchants_password, "field 'mEtPassword'", MClearEditText.class);
    target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_open_merchants_confirm_password, "field 'mEtConfirmPassword'", MClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_open_merchants_code, "field 'mRegisterAuth' and method 'Click'");
    target.mRegisterAuth = Utils.castView(view, R.id.btn_open_merchants_code, "field 'mRegisterAuth'", Button.class);
    viewBtnOpenMerchantsCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // checkBox1 gets no click listener here; the fragment attaches its own checked-change listener
    // in initViews.
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkBox1'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_open_merchants_register, "method 'Click'");
    viewBtnOpenMerchantsRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_merchants_agreement, "method 'Click'");
    viewTvOpenMerchantsAgreement = view;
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
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mLiOpen = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mEtPassword = null;
    target.mEtConfirmPassword = null;
    target.mRegisterAuth = null;
    target.checkBox1 = null;

    // Removing the listeners drops the references to target that the anonymous listeners give
    // these views.
    viewBtnOpenMerchantsCode.setOnClickListener(null);
    viewBtnOpenMerchantsCode = null;
    viewBtnOpenMerchantsRegister.setOnClickListener(null);
    viewBtnOpenMerchantsRegister = null;
    viewTvOpenMerchantsAgreement.setOnClickListener(null);
    viewTvOpenMerchantsAgreement = null;

    this.target = null;
  }
}
