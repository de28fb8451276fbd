/*
 * Connects ModifyStoreActivity's annotated fields to views found under the given root view, and
 * routes clicks on the save text, the area field and the back icon to target.Click. The
 * constructor assigns every field and keeps the three clickable views. unbind may run only once;
 * it clears the fields, detaches the three listeners and drops the target.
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
import com.zenlemex.dumbo.view.MClearEditText;

public class ModifyStoreActivity_ViewBinding<T extends ModifyStoreActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View viewToolbarText;

  private View viewArea;

  private View viewToolbarBack;

  @UiThread
  public ModifyStoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // This view serves both a field and the Click handler, so it is looked up once and then cast
    // to its field type.
    view = Utils.findRequiredView(source, R.id.toolbar_text, "field 'mToolbarPreservation' and method 'Click'");
    target.mToolbarPreservation = Utils.castView(view, R.id.toolbar_text, "field 'mToolbarPreservation'", TextView.class);
    viewToolbarText = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on save
    // reaches Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_modify_area, "field 'mArea' and method 'Click'");
    target.mArea = Utils.castView(view, R.id.et_modify_area, "field 'mArea'", TextView.class);
    viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    target.mModifyStore = Utils.findRequiredViewAsType(source, R.id.et_modify_store, "field 'mModifyStore'", MClearEditText.class);
    target.mlinkName = Utils.findRequiredViewAsType(source, R.id.et_modify_linkName, "field 'mlinkName'", MClearEditText.class);
    target.mlinkTel = Utils.findRequiredViewAsType(source, R.id.et_modify_linkTel, "field 'mlinkTel'", MClearEditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.et_modify_address, "field 'mAddress'", MClearEditText.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mModifyStoreName = Utils.findRequiredViewAsType(source, R.id.li_store_name, "field 'mModifyStoreName'", LinearLayout.class);
    target.mModifylinkName = Utils.findRequiredViewAsType(source, R.id.rl_linkName, "field 'mModifylinkName'", RelativeLayout.class);
    target.mModifyArea = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'mModifyArea'", RelativeLayout.class);
    target.mModifylinkTel = Utils.findRequiredViewAsType(source, R.id.rl_linkTel, "field 'mModifylinkTel'", RelativeLayout.class);
    target.mModifyAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'mModifyAddress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first call target is null, so a second unbind fails immediately instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarPreservation = null;
    target.mArea = null;
    target.mToolbarBack = null;
    target.mModifyStore = null;
    target.mlinkName = null;
    target.mlinkTel = null;
    target.mAddress = null;
    target.view = null;
    target.mModifyStoreName = null;
    target.mModifylinkName = null;
    target.mModifyArea = null;
    target.mModifylinkTel = null;
    target.mModifyAddress = null;

    // Detaching the listeners stops a late click from calling Click on an activity whose fields
    // are already null.
    viewToolbarText.setOnClickListener(null);
    viewToolbarText = null;
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;

    this.target = null;
  }
}
