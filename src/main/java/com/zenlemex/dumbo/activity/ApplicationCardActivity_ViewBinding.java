/*
 * Binds ApplicationCardActivity's toolbar, header, card type label and list to views found by ID.
 * Taps on the toolbar text go to onToolbarTextClicked and taps on the back icon go to
 * onFinishClicked. unbind clears those fields and listeners and may run only once per binding.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class ApplicationCardActivity_ViewBinding<T extends ApplicationCardActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the listeners set in the constructor.
   */
  private View viewToolbarText;

  private View viewToolbarLeft;

  @UiThread
  public ApplicationCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups throw when an ID is absent or the view has the wrong class, and the quoted text
    // names the field and method in the message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_text, "field 'mToolbarText' and method 'onToolbarTextClicked'");
    target.mToolbarText = Utils.castView(view, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    viewToolbarText = view;
    // Debouncing drops a repeat tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarTextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'onFinishClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinishClicked();
      }
    });
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.title_rv, "field 'rvTitle'", RelativeLayout.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.rvApplicationCard = Utils.findRequiredViewAsType(source, R.id.rv_application_card, "field 'rvApplicationCard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarText = null;
    target.mToolbarBack = null;
    target.rvTitle = null;
    target.tvCardType = null;
    target.rvApplicationCard = null;

    // Removing the listeners ends their captured hold on target.
    viewToolbarText.setOnClickListener(null);
    viewToolbarText = null;
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;

    this.target = null;
  }
}
