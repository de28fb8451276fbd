/*
 * Fills the bound fields of a CameraActivity from a source view and attaches click listeners that
 * route the back and flash icons to its Click method. unbind undoes all of this. Construction and
 * unbind come in pairs, and unbind may run only once.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.king.zxing.ViewfinderView;

public class CameraActivity_ViewBinding<T extends CameraActivity> implements Unbinder {
  protected T target;

  /**
   * backView and flashView keep the clickable views so that unbind can remove their listeners.
   */
  private View backView;

  private View flashView;

  @UiThread
  public CameraActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_custom_title, "field 'mToolbarTitle'", TextView.class);
    target.mAmt = Utils.findRequiredViewAsType(source, R.id.tv_custom_amt, "field 'mAmt'", TextView.class);
    View view;
    // The back icon is looked up once and used both as mToolbarBack and as a click source, which
    // is why it goes through findRequiredView and then castView.
    view = Utils.findRequiredView(source, R.id.img_custom_back, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.img_custom_back, "field 'mToolbarBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Click(clickedView);
      }
    });
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinderView, "field 'viewfinderView'", ViewfinderView.class);
    // The flash icon has no field, only the Click method, so the view is found but not cast.
    view = Utils.findRequiredView(source, R.id.ivFlash, "method 'Click'");
    flashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mAmt = null;
    target.mToolbarBack = null;
    target.surfaceView = null;
    target.viewfinderView = null;

    backView.setOnClickListener(null);
    backView = null;
    flashView.setOnClickListener(null);
    flashView = null;

    this.target = null;
  }
}
