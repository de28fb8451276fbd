/*
 * Binds the success screen's toolbar and four merchant labels into fields of the activity and
 * forwards taps on the toolbar back icon to its Click method. unbind clears those fields and
 * detaches the listener. The constructor runs once on the inflated layout, and unbind may be
 * called at most once afterwards.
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

public class InputSuccessActivity_ViewBinding<T extends InputSuccessActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftView;

  @UiThread
  public InputSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    // Stored only so unbind can later remove the listener; mToolbarBack refers to the same view.
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured constructor parameter, so the activity keeps receiving taps until
        // unbind clears the listener.
        target.Click(v);
      }
    });
    // The four labels are display-only, so each needs just one typed lookup and no stored view
    // field.
    target.mMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_success_merchantName, "field 'mMerchantName'", TextView.class);
    target.mMerchantNumber = Utils.findRequiredViewAsType(source, R.id.tv_success_merchantNumber, "field 'mMerchantNumber'", TextView.class);
    target.mMerchantCode = Utils.findRequiredViewAsType(source, R.id.tv_success_merchantCode, "field 'mMerchantCode'", TextView.class);
    target.mMerchantNture = Utils.findRequiredViewAsType(source, R.id.tv_success_merchantNture, "field 'mMerchantNture'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is nulled before the fields are cleared, so a repeated call throws rather than
    // running twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mMerchantName = null;
    target.mMerchantNumber = null;
    target.mMerchantCode = null;
    target.mMerchantNture = null;

    // The listener holds the activity, so it is detached here in case the view outlives the
    // activity.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
