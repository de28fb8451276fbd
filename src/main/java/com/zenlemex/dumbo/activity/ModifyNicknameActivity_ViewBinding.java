/*
 * Binds ModifyNicknameActivity's four view fields inside a source view. It wires two clickable
 * views, toolbar_left and btn_changenickname_next, to the activity's Click method through
 * debouncing listeners. Every lookup is required, so an absent id fails at construction. unbind
 * nulls the fields, removes both listeners and clears target; a second unbind throws
 * IllegalStateException.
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

public class ModifyNicknameActivity_ViewBinding<T extends ModifyNicknameActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the toolbar_left listener.
   */
  private View toolbarBackView;

  /**
   * The next button has no field on the activity; this reference exists only so unbind can remove
   * its listener.
   */
  private View nextButtonView;

  @UiThread
  public ModifyNicknameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Click(clickedView);
      }
    });
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickName'", MClearEditText.class);
    target.mLiNickName = Utils.findRequiredViewAsType(source, R.id.li_nickname, "field 'mLiNickName'", LinearLayout.class);
    // The description names only the method, since no field is bound to this id.
    view = Utils.findRequiredView(source, R.id.btn_changenickname_next, "method 'Click'");
    nextButtonView = view;
    // Both clickable views share Click, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mEtNickName = null;
    target.mLiNickName = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    // Both listeners are detached, so neither view calls Click on a cleared target.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    this.target = null;
  }
}
