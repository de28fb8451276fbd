/*
 * Wires FeeFreeActivity's Click handler to the toolbar icon and the open button. Neither view is
 * stored as a field on the activity. The views are kept here only so that unbind can detach their
 * listeners, after which target is cleared and a second call throws IllegalStateException.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class FeeFreeActivity_ViewBinding<T extends FeeFreeActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftView;

  private View btnFeeFreeOpenView;

  @UiThread
  public FeeFreeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if toolbar_left is absent from the layout. The description names only the method,
    // because no field is bound to it.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'Click'");
    toolbarLeftView = view;
    // The debouncing listener passes only the first of several rapid taps on to Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feeFree_open, "method 'Click'");
    btnFeeFreeOpenView = view;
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

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    btnFeeFreeOpenView.setOnClickListener(null);
    btnFeeFreeOpenView = null;

    this.target = null;
  }
}
