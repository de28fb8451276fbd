/*
 * Connects AddBranchPhotoActivity's annotated view fields and its Click handler to views found by
 * id in a source hierarchy, and undoes this in unbind. The constructor looks up each required
 * view, casts it into the matching target field and attaches a debouncing listener that forwards
 * to target.Click. Each clickable view is also kept in a private field so unbind can detach its
 * listener. unbind nulls the target's fields, clears those listeners and refuses a second call.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class AddBranchPhotoActivity_ViewBinding<T extends AddBranchPhotoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Clickable views are held here, whether or not they also fill a target field, so unbind can
   * remove their listeners.
   */
  private View viewToolbarLeft;

  private View viewDelDoor;

  private View viewDelInStore;

  private View viewDelCashier;

  private View viewCashier;

  private View viewStores;

  private View viewDoorImg;

  private View viewInStorePrice;

  @UiThread
  public AddBranchPhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws, and the description string names the field
    // for that error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    // Each listener suppresses rapid repeat clicks and then delegates, so every bound click lands
    // in the single Click switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del_photo_door, "field 'mImgDelDoor' and method 'Click'");
    target.mImgDelDoor = Utils.castView(view, R.id.img_del_photo_door, "field 'mImgDelDoor'", ImageView.class);
    viewDelDoor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del_photo_in_store, "field 'mImgDelInStore' and method 'Click'");
    target.mImgDelInStore = Utils.castView(view, R.id.img_del_photo_in_store, "field 'mImgDelInStore'", ImageView.class);
    viewDelInStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del_photo_cashier, "field 'mImgDelCashier' and method 'Click'");
    target.mImgDelCashier = Utils.castView(view, R.id.img_del_photo_cashier, "field 'mImgDelCashier'", ImageView.class);
    viewDelCashier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mPhotoDoor = Utils.findRequiredViewAsType(source, R.id.img_photo_door, "field 'mPhotoDoor'", ImageView.class);
    target.mPhotoInStore = Utils.findRequiredViewAsType(source, R.id.img_photo_in_store, "field 'mPhotoInStore'", ImageView.class);
    target.mPhotoCashier = Utils.findRequiredViewAsType(source, R.id.img_photo_cashier, "field 'mPhotoCashier'", ImageView.class);
    // re_cashier is both the mReCashier field and a click target, so its view is kept for both
    // purposes.
    view = Utils.findRequiredView(source, R.id.re_cashier, "field 'mReCashier' and method 'Click'");
    target.mReCashier = Utils.castView(view, R.id.re_cashier, "field 'mReCashier'", RelativeLayout.class);
    viewCashier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mliCashier = Utils.findRequiredViewAsType(source, R.id.li_cashier, "field 'mliCashier'", LinearLayout.class);
    // btn_stores, re_door_img and re_in_store_price have no target field; only their listeners and
    // private references are kept.
    view = Utils.findRequiredView(source, R.id.btn_stores, "method 'Click'");
    viewStores = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_door_img, "method 'Click'");
    viewDoorImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_in_store_price, "method 'Click'");
    viewInStorePrice = view;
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
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mImgDelDoor = null;
    target.mImgDelInStore = null;
    target.mImgDelCashier = null;
    target.mPhotoDoor = null;
    target.mPhotoInStore = null;
    target.mPhotoCashier = null;
    target.mReCashier = null;
    target.mliCashier = null;

    // Detaching the listeners stops the views from keeping the captured target alive after
    // unbinding.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewDelDoor.setOnClickListener(null);
    viewDelDoor = null;
    viewDelInStore.setOnClickListener(null);
    viewDelInStore = null;
    viewDelCashier.setOnClickListener(null);
    viewDelCashier = null;
    viewCashier.setOnClickListener(null);
    viewCashier = null;
    viewStores.setOnClickListener(null);
    viewStores = null;
    viewDoorImg.setOnClickListener(null);
    viewDoorImg = null;
    viewInStorePrice.setOnClickListener(null);
    viewInStorePrice = null;

    this.target = null;
  }
}
