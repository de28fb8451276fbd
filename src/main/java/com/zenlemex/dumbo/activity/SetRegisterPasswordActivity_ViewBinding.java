/*
 * Connects SetRegisterPasswordActivity's fields to views in its layout and routes taps on the next
 * and back buttons to its Click method. The constructor finds each view by id, casts it to the
 * field's type, and keeps the two clickable views so their listeners can be removed later. unbind
 * then clears every field and listener, and it may be called only once.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.view.MClearEditText;

public class SetRegisterPasswordActivity_ViewBinding<T extends SetRegisterPasswordActivity> implements Unbinder {
  protected T target;

  private View btnNextView;

  private View toolbarLeftView;

  @UiThread
  public SetRegisterPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mNewPd = Utils.findRequiredViewAsType(source, R.id.et_set_password, "field 'mNewPd'", MClearEditText.class);
    target.mAffirmNewPd = Utils.findRequiredViewAsType(source, R.id.et_affirm_password, "field 'mAffirmNewPd'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNext' and method 'Click'");
    target.mNext = Utils.castView(view, R.id.btn_next, "field 'mNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first one has been
    // handled, so a quick double tap on next reaches Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarLeft' and method 'Click'");
    target.mToolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    target.mLiPass = Utils.findRequiredViewAsType(source, R.id.li_password, "field 'mLiPass'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNewPd = null;
    target.mAffirmNewPd = null;
    target.mNext = null;
    target.mToolbarLeft = null;
    target.mLiPass = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;

    this.target = null;
  }
}
