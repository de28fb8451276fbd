/*
 * Binds StoreManagementActivity's views into its fields and attaches a debouncing click listener
 * to four views: the back icon, the store photo and the two list rows. Each listener calls Click.
 * Each required lookup throws if its id is absent, naming the field or method from the quoted
 * text. unbind sets the fields to null, detaches every listener and finally clears the target, so
 * it can run only once.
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

public class StoreManagementActivity_ViewBinding<T extends StoreManagementActivity> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is kept here so unbind can detach its listener. The two list rows have no
   * field in the activity, so these are the only references to them.
   */
  private View viewToolbarLeft;

  private View viewStoreHead;

  private View viewStoreCode;

  private View viewStorePersonnel;

  @UiThread
  public StoreManagementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_store_head, "field 'mStoreHead' and method 'Click'");
    target.mStoreHead = Utils.castView(view, R.id.img_store_head, "field 'mStoreHead'", ImageView.class);
    viewStoreHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mStoreOffice = Utils.findRequiredViewAsType(source, R.id.img_head_office, "field 'mStoreOffice'", ImageView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The code row is looked up only to receive clicks, and no activity field holds it.
    view = Utils.findRequiredView(source, R.id.li_store_code, "method 'Click'");
    viewStoreCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_store_personnel, "method 'Click'");
    viewStorePersonnel = view;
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
    // Throws on a second call, because the first ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mStoreName = null;
    target.mToolbarBack = null;
    target.mStoreHead = null;
    target.mStoreOffice = null;
    target.view = null;

    // The listeners are removed so the views no longer hold the activity through the anonymous
    // listeners.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewStoreHead.setOnClickListener(null);
    viewStoreHead = null;
    viewStoreCode.setOnClickListener(null);
    viewStoreCode = null;
    viewStorePersonnel.setOnClickListener(null);
    viewStorePersonnel = null;

    this.target = null;
  }
}
