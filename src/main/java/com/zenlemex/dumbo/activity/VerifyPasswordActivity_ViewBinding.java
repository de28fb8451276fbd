/*
 * Connects VerifyPasswordActivity's annotated fields and its click handler to the views of its
 * layout. The constructor finds each required view in source, casts it and stores it on the
 * target. It also attaches debouncing click listeners to the back arrow and the Next button that
 * forward to target.Click. unbind reverses all of this and may be called only once.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.view.MClearEditText;

public class VerifyPasswordActivity_ViewBinding<T extends VerifyPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners after it clears the
   * target's fields.
   */
  private View view2131230831;

  private View view2131231545;

  @UiThread
  public VerifyPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequiredView calls fail with a message naming the field when the id is absent from
    // source, so a layout that drops one of these ids breaks binding at once.
    target.mEdPassword = Utils.findRequiredViewAsType(source, R.id.et_verify_password, "field 'mEdPassword'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    view2131231545 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while the previous one is
    // still being handled, so a quick double tap reaches Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify_password_next, "field 'mNext' and method 'Click'");
    target.mNext = Utils.castView(view, R.id.btn_verify_password_next, "field 'mNext'", Button.class);
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.mLiVerify = Utils.findRequiredViewAsType(source, R.id.li_verify, "field 'mLiVerify'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdPassword = null;
    target.mToolbarBack = null;
    target.mNext = null;
    target.mLiVerify = null;

    view2131231545.setOnClickListener(null);
    view2131231545 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;

    this.target = null;
  }
}
