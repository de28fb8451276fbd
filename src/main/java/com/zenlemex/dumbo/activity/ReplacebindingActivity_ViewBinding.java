/*
 * Binds ReplacebindingActivity's nine annotated views and sends taps on four of them (toolbar
 * back, deposit bank, account nature and save) to its Click method. The constructor fills the
 * activity's fields and keeps each clickable view in a private field. unbind clears the fields and
 * the listeners. It can run only once, because it throws when target is already null.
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
import com.zenlemex.dumbo.view.MClearEditText;

public class ReplacebindingActivity_ViewBinding<T extends ReplacebindingActivity> implements Unbinder {
  protected T target;

  private View viewToolbarBack;

  private View viewReplaceDeposit;

  private View viewNature;

  private View viewPreservation;

  @UiThread
  public ReplacebindingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replace_deposit, "field 'mReplaceDeposit' and method 'Click'");
    target.mReplaceDeposit = Utils.castView(view, R.id.tv_replace_deposit, "field 'mReplaceDeposit'", TextView.class);
    viewReplaceDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mCardholder = Utils.findRequiredViewAsType(source, R.id.et_replace_cardholder, "field 'mCardholder'", TextView.class);
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.et_replace_idCard, "field 'mIdCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_replace_nature, "field 'mNature' and method 'Click'");
    target.mNature = Utils.castView(view, R.id.et_replace_nature, "field 'mNature'", TextView.class);
    viewNature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.et_replace_card_number, "field 'mCardNumber'", MClearEditText.class);
    target.mSubBranch = Utils.findRequiredViewAsType(source, R.id.et_replace_sub_branch, "field 'mSubBranch'", MClearEditText.class);
    // The plain View field needs no cast, so findRequiredView alone fills it.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The save view has no field in the activity, so viewPreservation is the only reference unbind
    // can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_preservation, "method 'Click'");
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
    // A second unbind call reaches this line with target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mReplaceDeposit = null;
    target.mCardholder = null;
    target.mIdCard = null;
    target.mNature = null;
    target.mCardNumber = null;
    target.mSubBranch = null;
    target.view = null;

    // Detaching each listener drops its hold on the activity through target.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewReplaceDeposit.setOnClickListener(null);
    viewReplaceDeposit = null;
    viewNature.setOnClickListener(null);
    viewNature = null;
    viewPreservation.setOnClickListener(null);
    viewPreservation = null;

    this.target = null;
  }
}
