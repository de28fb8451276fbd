/*
 * Connects an AddWeChatReceiverActivity to its layout. The constructor finds each required view in
 * the source view by resource ID and stores it in the activity's field. Taps on the back icon,
 * receiver type, relationship and save button all go to the activity's single Click(View) method.
 * unbind reverses this by nulling the activity's fields and detaching those four listeners, and it
 * may run only once per binding.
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

/**
 * The type bound lets one binder fill the inherited fields of any subclass of the activity.
 */
public class AddWeChatReceiverActivity_ViewBinding<T extends AddWeChatReceiverActivity> implements Unbinder {
  protected T target;

  /**
   * These four references to clickable views exist so unbind can still reach them to remove
   * listeners after the activity's own fields have been nulled.
   */
  private View viewReceiverType;

  private View viewReceiverRelationship;

  private View viewPreservation;

  private View viewToolbarLeft;

  @UiThread
  public AddWeChatReceiverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is absent or the view is not of the given class, and the quoted
    // text names the field in that error, so a layout mismatch fails at bind time.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled.
    // All four listeners pass the tapped view on, so Click must tell them apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // mView and the inputs, seek bar and date label below are bound without any listener.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    view = Utils.findRequiredView(source, R.id.tv_add_receiver_type, "field 'mTvReceiverType' and method 'Click'");
    target.mTvReceiverType = Utils.castView(view, R.id.tv_add_receiver_type, "field 'mTvReceiverType'", TextView.class);
    viewReceiverType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mEdReceiverNumber = Utils.findRequiredViewAsType(source, R.id.tv_add_receiver_number, "field 'mEdReceiverNumber'", MClearEditText.class);
    target.mEdReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_add_receiver_name, "field 'mEdReceiverName'", MClearEditText.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mWindowDate = Utils.findRequiredViewAsType(source, R.id.tv_window_date, "field 'mWindowDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_receiver_relationship, "field 'mTvReceiverRelationship' and method 'Click'");
    target.mTvReceiverRelationship = Utils.castView(view, R.id.tv_add_receiver_relationship, "field 'mTvReceiverRelationship'", TextView.class);
    viewReceiverRelationship = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preservation, "field 'mPreservation' and method 'Click'");
    target.mPreservation = Utils.castView(view, R.id.btn_preservation, "field 'mPreservation'", Button.class);
    viewPreservation = view;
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
    // A second unbind fails here, before it can dereference listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mView = null;
    target.mTvReceiverType = null;
    target.mEdReceiverNumber = null;
    target.mEdReceiverName = null;
    target.mSeekBar = null;
    target.mWindowDate = null;
    target.mTvReceiverRelationship = null;
    target.mPreservation = null;

    // Removing each listener also drops the anonymous class's captured reference to target, so a
    // view that outlives the activity no longer holds it.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewReceiverType.setOnClickListener(null);
    viewReceiverType = null;
    viewReceiverRelationship.setOnClickListener(null);
    viewReceiverRelationship = null;
    viewPreservation.setOnClickListener(null);
    viewPreservation = null;

    this.target = null;
  }
}
