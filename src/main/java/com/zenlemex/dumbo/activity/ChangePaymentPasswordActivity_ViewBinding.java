/*
 * Binds ChangePaymentPasswordActivity's back button, password field and keyboard view from source
 * by id. The back button gets a debounced listener that forwards the clicked view to Click. unbind
 * nulls the three fields and detaches that listener, and a second call throws.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.widget.SeparatedEditText;
import com.zenlemex.dumbo.widget.keyboard.MyKeyBoardView;

public class ChangePaymentPasswordActivity_ViewBinding<T extends ChangePaymentPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener set in the constructor.
   */
  private View toolbarBackView;

  @UiThread
  public ChangePaymentPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that Click's switch can match its id against
        // toolbar_left.
        target.Click(p0);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.ed_original_pay, "field 'mEditText'", SeparatedEditText.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'mKeyboardView'", MyKeyBoardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarBack = null;
    target.mEditText = null;
    target.mKeyboardView = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    this.target = null;
  }
}
