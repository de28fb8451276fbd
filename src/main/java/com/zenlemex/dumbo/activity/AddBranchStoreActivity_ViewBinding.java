/*
 * Wires AddBranchStoreActivity's views for ButterKnife. The constructor looks up each view by id
 * in the source view and stores it in the activity's fields. It gives the back button, region
 * field and submit button click listeners that all call the activity's Click. It keeps those three
 * views so unbind can detach their listeners and null the activity's fields, after which the
 * binding cannot be reused.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class AddBranchStoreActivity_ViewBinding<T extends AddBranchStoreActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listeners set in the constructor.
   */
  private View backButtonView;
  private View regionView;
  private View submitButtonView;


  @UiThread
  public AddBranchStoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    backButtonView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession
    // before forwarding to Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    target.mBranchStoreName = Utils.findRequiredViewAsType(source, R.id.et_branch_store_name, "field 'mBranchStoreName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_branch_store_region, "field 'mBranchStoreRegion' and method 'Click'");
    target.mBranchStoreRegion = Utils.castView(view, R.id.et_branch_store_region, "field 'mBranchStoreRegion'", TextView.class);
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    target.mBranchStoreAddress = Utils.findRequiredViewAsType(source, R.id.et_branch_store_address, "field 'mBranchStoreAddress'", EditText.class);
    target.mBranchStoreContacts = Utils.findRequiredViewAsType(source, R.id.et_branch_store_contacts, "field 'mBranchStoreContacts'", EditText.class);
    target.mBranchStorePhone = Utils.findRequiredViewAsType(source, R.id.et_branch_store_phone, "field 'mBranchStorePhone'", EditText.class);
    // The submit button has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_add_branch_store, "method 'Click'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mBranchStoreName = null;
    target.mBranchStoreRegion = null;
    target.mBranchStoreAddress = null;
    target.mBranchStoreContacts = null;
    target.mBranchStorePhone = null;

    // Detaching the listeners drops the views' references to the activity held through the
    // anonymous listener classes.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    regionView.setOnClickListener(null);
    regionView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    this.target = null;
  }
}
