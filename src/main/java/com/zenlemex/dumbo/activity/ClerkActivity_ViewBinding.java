/*
 * Binds ClerkActivity's bottom bar and content frame from source by id. Both lookups throw if a
 * view is missing or has the wrong type. unbind nulls both fields, and a second call throws.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.widget.bottombar.BottomBarLayout;

public class ClerkActivity_ViewBinding<T extends ClerkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClerkActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bbl, "field 'mBottomBarLayout'", BottomBarLayout.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBottomBarLayout = null;
    target.mFlContent = null;

    // Clearing target marks the binding as cleared for the check above.
    this.target = null;
  }
}
