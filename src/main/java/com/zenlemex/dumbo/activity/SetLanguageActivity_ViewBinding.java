/*
 * Assigns SetLanguageActivity's toolbar title and back icon from a layout, and clears them again
 * in unbind, which may run only once. No click listeners are set here, because the activity
 * registers itself as the listener in initView.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class SetLanguageActivity_ViewBinding<T extends SetLanguageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetLanguageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;

    this.target = null;
  }
}
