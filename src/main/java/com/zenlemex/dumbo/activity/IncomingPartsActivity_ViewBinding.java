/*
 * Binds the views of IncomingPartsActivity's layout to the activity. The constructor looks up each
 * view by resource id under source, casts it, stores it in a field of target, and gives the
 * clickable views a debounced listener that forwards to target.Click. The private view fields keep
 * every view that got a listener, including views with no field in the activity, so unbind can
 * detach them. unbind must run once, after the constructor: it clears the activity's view fields,
 * removes the listeners and then drops target, and a second call throws.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomingPartsActivity_ViewBinding<T extends IncomingPartsActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the very end of unbind; a null value is how unbind knows
   * the bindings are already cleared.
   */
  protected T target;

  private View viewToolbarBack;

  private View viewToolbarText;

  private View viewMerchantArea;

  private View viewDownload;

  private View viewIncomingParts;

  private View viewAgreement;

  private View viewPhone;

  /**
   * Runs on the UI thread once the layout exists under source. A missing id or a view of the wrong
   * class throws here, and the quoted field or method text goes into the message, so a layout
   * change that drops or retypes one of these views fails at bind time, not on first use.
   */
  @UiThread
  public IncomingPartsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // Fetched untyped first because the same view fills two roles: the ImageView field and the
    // click source kept in viewToolbarBack.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarBack = view;
    // Every listener in this constructor calls the same Click with the tapped view, so Click must
    // tell the views apart by the view it receives. The debouncing ignores a tap that arrives
    // while an earlier debounced click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mImgLogo'", ImageView.class);
    target.mMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'mMerchant'", TextView.class);
    target.mMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchantName, "field 'mMerchantName'", TextView.class);
    target.mMerchantPhone = Utils.findRequiredViewAsType(source, R.id.tv_merchantPhone, "field 'mMerchantPhone'", TextView.class);
    target.mMerchantNumber = Utils.findRequiredViewAsType(source, R.id.tv_merchantNumber, "field 'mMerchantNumber'", TextView.class);
    target.mMerchantTime = Utils.findRequiredViewAsType(source, R.id.tv_merchantTime, "field 'mMerchantTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_text, "field 'mToolbarText' and method 'Click'");
    target.mToolbarText = Utils.castView(view, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    viewToolbarText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mLiMerchantTime = Utils.findRequiredViewAsType(source, R.id.li_merchantTime, "field 'mLiMerchantTime'", LinearLayout.class);
    target.mLiMerchantNumber = Utils.findRequiredViewAsType(source, R.id.li_merchantNumber, "field 'mLiMerchantNumber'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_merchantArea, "field 'mMerchantArea' and method 'Click'");
    target.mMerchantArea = Utils.castView(view, R.id.tv_merchantArea, "field 'mMerchantArea'", TextView.class);
    viewMerchantArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mDescribe'", TextView.class);
    target.mBecause = Utils.findRequiredViewAsType(source, R.id.tv_because, "field 'mBecause'", TextView.class);
    target.mAgreement = Utils.findRequiredViewAsType(source, R.id.li_agreement, "field 'mAgreement'", LinearLayout.class);
    target.mAgreementCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'mAgreementCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_merchant, "field 'mIncomingParts' and method 'Click'");
    target.mIncomingParts = Utils.castView(view, R.id.btn_merchant, "field 'mIncomingParts'", Button.class);
    viewIncomingParts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'mDownload' and method 'Click'");
    target.mDownload = Utils.castView(view, R.id.tv_download, "field 'mDownload'", TextView.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // refreshLayout is bound as a field only and gets no click listener.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tv_agreement and tv_phone have no field in the activity; viewAgreement and viewPhone are the
    // only references to them, and without those references unbind could not remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'Click'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'Click'");
    viewPhone = view;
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
    // On a second call, target is already null, so this throws before any field is touched;
    // without the check the call would fail on the nulled view fields instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mImgLogo = null;
    target.mMerchant = null;
    target.mMerchantName = null;
    target.mMerchantPhone = null;
    target.mMerchantNumber = null;
    target.mMerchantTime = null;
    target.mToolbarText = null;
    target.mLiMerchantTime = null;
    target.mLiMerchantNumber = null;
    target.mMerchantArea = null;
    target.mDescribe = null;
    target.mBecause = null;
    target.mAgreement = null;
    target.mAgreementCheckBox = null;
    target.mIncomingParts = null;
    target.mDownload = null;
    target.refreshLayout = null;

    // Each listener captured target, so leaving it attached would let a later tap call Click on an
    // activity whose view fields are now null.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewToolbarText.setOnClickListener(null);
    viewToolbarText = null;
    viewMerchantArea.setOnClickListener(null);
    viewMerchantArea = null;
    viewIncomingParts.setOnClickListener(null);
    viewIncomingParts = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;

    this.target = null;
  }
}
