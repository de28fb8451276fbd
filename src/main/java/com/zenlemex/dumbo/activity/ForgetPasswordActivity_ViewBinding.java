/*
 * Connects a ForgetPasswordActivity to the views of its layout. The constructor looks up each
 * required view by id and writes it into the activity's fields. It routes clicks on the next
 * button, the verification text and the toolbar back icon to the activity's Click method through
 * debouncing listeners. Those three clickable views are also kept here so unbind can detach their
 * listeners; unbind then clears every bound field and its own reference to the activity, and a
 * second call throws.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.view.MClearEditText;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
   */
  protected T target;

  private View viewForgetNext;

  private View viewForgetVerification;

  private View viewToolbarLeft;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the quoted field when the id is absent, so
    // a removed or renamed view shows up at bind time rather than later as a null field.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'mEtPhone'", MClearEditText.class);
    target.mEtVerification = Utils.findRequiredViewAsType(source, R.id.et_forget_verification, "field 'mEtVerification'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_next, "field 'mNext' and method 'Click'");
    target.mNext = Utils.castView(view, R.id.btn_forget_next, "field 'mNext'", Button.class);
    viewForgetNext = view;
    // All three listeners forward to the same Click method, which must switch on the view id to
    // tell the sources apart; the debouncing base filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_verification, "field 'mForgetAuth' and method 'Click'");
    target.mForgetAuth = Utils.castView(view, R.id.tv_forget_verification, "field 'mForgetAuth'", TextView.class);
    viewForgetVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // The container is bound as a field only and gets no click listener.
    target.mLiForgetPasswor = Utils.findRequiredViewAsType(source, R.id.li_forgetpasswor, "field 'mLiForgetPasswor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhone = null;
    target.mEtVerification = null;
    target.mNext = null;
    target.mForgetAuth = null;
    target.mToolbarBack = null;
    target.mLiForgetPasswor = null;

    // Listeners are removed before the stored views are dropped, so the views stop holding
    // anonymous listeners that reference the activity.
    viewForgetNext.setOnClickListener(null);
    viewForgetNext = null;
    viewForgetVerification.setOnClickListener(null);
    viewForgetVerification = null;
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;

    this.target = null;
  }
}
