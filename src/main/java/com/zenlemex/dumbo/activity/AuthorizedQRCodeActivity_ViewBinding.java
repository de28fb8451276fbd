/*
 * Binds an AuthorizedQRCodeActivity to its layout. The constructor looks up the toolbar title, the
 * back button, the QR image, the long-press container and the divider view by id, and assigns each
 * to target. Back-button clicks go through a debouncing listener to target.Click. unbind clears
 * those fields, removes the listener and releases target, and it throws if called a second time.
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

public class AuthorizedQRCodeActivity_ViewBinding<T extends AuthorizedQRCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Stored only so unbind can detach the listener set on the back button.
   */
  private View toolbarLeftView;

  @UiThread
  public AuthorizedQRCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mImgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'mImgCode'", ImageView.class);
    target.mAuthorized = Utils.findRequiredViewAsType(source, R.id.rl_authorized, "field 'mAuthorized'", RelativeLayout.class);
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; clearing twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mImgCode = null;
    target.mAuthorized = null;
    target.mView = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;

    this.target = null;
  }
}
