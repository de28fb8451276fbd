/*
 * Connects VoiceActivity's fields to views in the given source layout and routes three clicks to
 * its Click method through debouncing listeners. The constructor fills the target's fields and
 * keeps each clicked view in a field of its own. unbind needs those views to remove the listeners,
 * and the bind button has no target field at all. unbind may run only once, because it sets target
 * to null at the end and a second call throws.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.view.MClearEditText;

/**
 * Binds VoiceActivity's views and sends clicks on the back button, "更多" and the bind button to
 * Click. unbind() releases them.
 */
public class VoiceActivity_ViewBinding<T extends VoiceActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as its already-unbound marker.
   */
  protected T target;

  private View viewToolbarLeft;

  private View viewToolbarText;

  private View viewVoiceConnect;

  @UiThread
  public VoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing from source, and the quoted field name
    // appears in the message, so a layout without one of these ids fails at bind time.
    target.mDeviceAdd = Utils.findRequiredViewAsType(source, R.id.li_device_add, "field 'mDeviceAdd'", LinearLayout.class);
    target.mDeviceNumber = Utils.findRequiredViewAsType(source, R.id.et_device_number, "field 'mDeviceNumber'", MClearEditText.class);
    // The view is looked up once as a plain View, cast for the field and kept for unbinding. The
    // local view is reused for each clickable id.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    // Repeated taps are debounced before Click receives the tapped view, whose id tells Click
    // which button it was.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_text, "field 'mMore' and method 'Click'");
    target.mMore = Utils.castView(view, R.id.toolbar_text, "field 'mMore'", TextView.class);
    viewToolbarText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.re_voice_view, "field 'mRecycleView'", RecyclerView.class);
    // The bind button has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btn_voice_connect, "method 'Click'");
    viewVoiceConnect = view;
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
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDeviceAdd = null;
    target.mDeviceNumber = null;
    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mMore = null;
    target.mView = null;
    target.mRecycleView = null;

    // Listeners are cleared through the kept views because the target's fields were already set to
    // null above.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewToolbarText.setOnClickListener(null);
    viewToolbarText = null;
    viewVoiceConnect.setOnClickListener(null);
    viewVoiceConnect = null;

    this.target = null;
  }
}
