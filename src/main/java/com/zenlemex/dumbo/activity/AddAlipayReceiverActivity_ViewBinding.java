/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on the back
 * and save views to its Click method. The constructor looks up each view by id, failing if a
 * required view is missing or has the wrong type. It keeps the two clickable views so that unbind
 * can detach their listeners. unbind clears every bound field and may be called only once.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.view.MClearEditText;

public class AddAlipayReceiverActivity_ViewBinding<T extends AddAlipayReceiverActivity> implements Unbinder {
  /**
   * unbind sets this to null, which is how a second call is detected.
   */
  protected T target;

  /**
   * Back view, kept so that unbind can remove its click listener.
   */
  private View view2131231545;

  /**
   * Save button, kept so that unbind can remove its click listener.
   */
  private View view2131230811;

  @UiThread
  public AddAlipayReceiverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    view2131231545 = view;
    // Clicks pass through DebouncingOnClickListener before they reach Click, on top of the
    // repeat-click check inside Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mEdReceiverNumber = Utils.findRequiredViewAsType(source, R.id.tv_add_receiver_number, "field 'mEdReceiverNumber'", MClearEditText.class);
    target.mEdReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_add_receiver_name, "field 'mEdReceiverName'", MClearEditText.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_preservation, "field 'mPreservation' and method 'Click'");
    target.mPreservation = Utils.castView(view, R.id.btn_preservation, "field 'mPreservation'", Button.class);
    view2131230811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.mWindowDate = Utils.findRequiredViewAsType(source, R.id.tv_window_date, "field 'mWindowDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of clearing fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mView = null;
    target.mEdReceiverNumber = null;
    target.mEdReceiverName = null;
    target.mSeekBar = null;
    target.mPreservation = null;
    target.mWindowDate = null;

    // Removing the listeners drops their reference to the activity through target.
    view2131231545.setOnClickListener(null);
    view2131231545 = null;
    view2131230811.setOnClickListener(null);
    view2131230811 = null;

    this.target = null;
  }
}
