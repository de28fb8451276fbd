/*
 * Binds EnlargePicActivity's three view fields and wires its Click handler. The constructor looks
 * up the required views by id. The back icon serves as both a field and a click source. The li
 * view is bound for clicks only and has no field. unbind nulls the fields, detaches both listeners
 * and then clears target, so a second call throws IllegalStateException.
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

public class EnlargePicActivity_ViewBinding<T extends EnlargePicActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftView;

  /**
   * Kept only so that unbind can detach its listener, because the activity has no field for this
   * view.
   */
  private View liView;

  @UiThread
  public EnlargePicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if img_enlarge is missing or is not an ImageView, so the layout must contain it.
    target.mEnlarge = Utils.findRequiredViewAsType(source, R.id.img_enlarge, "field 'mEnlarge'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    toolbarLeftView = view;
    // The debouncing listener lets only the first of several rapid taps reach Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // The description names only the method, because no activity field is bound to li.
    view = Utils.findRequiredView(source, R.id.li, "method 'Click'");
    liView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEnlarge = null;
    target.mToolbarTitle = null;
    target.mToolbarBack = null;

    // Detaching the listeners releases their captured target from the views.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    liView.setOnClickListener(null);
    liView = null;

    this.target = null;
  }
}
