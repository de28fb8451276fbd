/*
 * Binds BranchStoreFragment's views by id and wires three tapped views to its Click method. The
 * constructor looks up each required view, casts the ones kept in typed fields and attaches
 * debouncing click listeners; unbind reverses this by removing the listeners and nulling every
 * reference. unbind may run only once, since a second call throws.
 */
package com.zenlemex.dumbo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class BranchStoreFragment_ViewBinding<T extends BranchStoreFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from each clicked view.
   */
  private View viewStoreHead;

  private View viewStoreCode;

  private View viewStorePersonnel;

  @UiThread
  public BranchStoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreName'", TextView.class);
    viewStoreHead = Utils.findRequiredView(source, R.id.img_store_head, "field 'mStoreHead' and method 'Click'");
    // The head view is found once and cast from that same lookup, so the field and the click
    // target are one view.
    target.mStoreHead = Utils.castView(viewStoreHead, R.id.img_store_head, "field 'mStoreHead'", ImageView.class);
    viewStoreHead.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same Click, which tells the views apart by id.
        target.Click(p0);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    viewStoreCode = Utils.findRequiredView(source, R.id.li_store_code, "method 'Click'");
    viewStoreCode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    viewStorePersonnel = Utils.findRequiredView(source, R.id.li_store_personnel, "method 'Click'");
    viewStorePersonnel.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mStoreName = null;
    target.mStoreHead = null;
    target.view = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // fragment.
    viewStoreHead.setOnClickListener(null);
    viewStoreHead = null;
    viewStoreCode.setOnClickListener(null);
    viewStoreCode = null;
    viewStorePersonnel.setOnClickListener(null);
    viewStorePersonnel = null;

    this.target = null;
  }
}
