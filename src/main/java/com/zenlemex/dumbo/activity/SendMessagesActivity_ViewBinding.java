/*
 * Connects SendMessagesActivity's annotated fields to the views in a layout, and routes taps on
 * the back icon, resend label and next button into its Click method. The constructor looks up each
 * view by id and assigns it to the target. It keeps the three clickable views in fields so that
 * unbind can detach their listeners and clear every reference. unbind may run only once.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.view.MClearEditText;

public class SendMessagesActivity_ViewBinding<T extends SendMessagesActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as released.
   */
  protected T target;

  private View toolbarLeftView;

  private View residueView;

  private View messageNextView;

  @UiThread
  public SendMessagesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is what gets reported if the id is missing from the layout, so the
    // lookup fails loudly instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    toolbarLeftView = view;
    // The debouncing listener collapses rapid repeat taps before forwarding the view to Click,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    target.mMessagePhone = Utils.findRequiredViewAsType(source, R.id.tv_message_phone, "field 'mMessagePhone'", TextView.class);
    target.mEdMessage = Utils.findRequiredViewAsType(source, R.id.ed_message, "field 'mEdMessage'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_residue, "field 'mResidue' and method 'Click'");
    target.mResidue = Utils.castView(view, R.id.tv_residue, "field 'mResidue'", TextView.class);
    residueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message_next, "field 'mComplete' and method 'Click'");
    target.mComplete = Utils.castView(view, R.id.btn_message_next, "field 'mComplete'", TextView.class);
    messageNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    target.mLiMessage = Utils.findRequiredViewAsType(source, R.id.li_send_message, "field 'mLiMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, since target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarBack = null;
    target.mMessagePhone = null;
    target.mEdMessage = null;
    target.mResidue = null;
    target.mComplete = null;
    target.mLiMessage = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    residueView.setOnClickListener(null);
    residueView = null;
    messageNextView.setOnClickListener(null);
    messageNextView = null;

    this.target = null;
  }
}
