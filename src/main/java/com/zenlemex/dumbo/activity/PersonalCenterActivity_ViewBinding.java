/*
 * Connects PersonalCenterActivity to its layout. The constructor looks up each required view under
 * source by id, casts it where a type is given and stores it on the target. Three clickable views
 * are hooked to the target's Click method through debouncing listeners. Those three views are also
 * kept in private fields so that unbind can remove their listeners later. unbind nulls every bound
 * field on the target, detaches the listeners and clears target, so a second call finds target
 * already null and throws.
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

public class PersonalCenterActivity_ViewBinding<T extends PersonalCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the same view is also stored on the target as
   * mToolbarBack.
   */
  private View viewToolbarLeft;

  /**
   * li_nickname is bound for clicks only and has no target field, so this reference is the only
   * handle unbind has on it.
   */
  private View viewNickname;

  /**
   * Like viewNickname, li_personal_head gets a listener but no target field; it is a different
   * view from mPersonalHead.
   */
  private View viewPersonalHead;

  @UiThread
  public PersonalCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // One lookup serves both the mToolbarBack field and the click listener, which is why the
    // description names both. If the id is missing from the layout, the lookup throws and the
    // message includes this description.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    // Each of the three listeners passes the clicked view itself to target.Click, so Click has to
    // tell toolbar_left, li_nickname and li_personal_head apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mPersonalHead = Utils.findRequiredViewAsType(source, R.id.img_head_formation, "field 'mPersonalHead'", ImageView.class);
    target.mPersonaNickName = Utils.findRequiredViewAsType(source, R.id.tv_name_formation, "field 'mPersonaNickName'", TextView.class);
    target.mPersonaMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchantName, "field 'mPersonaMerchantName'", TextView.class);
    target.mPersonalPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPersonalPhone'", TextView.class);
    target.mPersonalLicense = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'mPersonalLicense'", TextView.class);
    target.mPersonalProvinceCode = Utils.findRequiredViewAsType(source, R.id.tv_provinceCode, "field 'mPersonalProvinceCode'", TextView.class);
    target.mPersonalAccountCode = Utils.findRequiredViewAsType(source, R.id.tv_accountCode, "field 'mPersonalAccountCode'", TextView.class);
    target.mPersonalRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'mPersonalRole'", TextView.class);
    target.mMerchantName = Utils.findRequiredViewAsType(source, R.id.li_merchantName, "field 'mMerchantName'", LinearLayout.class);
    // The view_* entries use findRequiredView with no type argument, so they are stored as plain
    // View.
    target.mViewMerchantName = Utils.findRequiredView(source, R.id.view_merchantName, "field 'mViewMerchantName'");
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.li_phone, "field 'mPhone'", LinearLayout.class);
    target.mViewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'mViewPhone'");
    target.mLicense = Utils.findRequiredViewAsType(source, R.id.li_license, "field 'mLicense'", LinearLayout.class);
    target.mViewLicense = Utils.findRequiredView(source, R.id.view_license, "field 'mViewLicense'");
    target.mProvinceCode = Utils.findRequiredViewAsType(source, R.id.li_provinceCode, "field 'mProvinceCode'", LinearLayout.class);
    target.mViewProvinceCode = Utils.findRequiredView(source, R.id.view_provinceCode, "field 'mViewProvinceCode'");
    target.mAccountCode = Utils.findRequiredViewAsType(source, R.id.li_accountCode, "field 'mAccountCode'", LinearLayout.class);
    target.mViewAccountCode = Utils.findRequiredView(source, R.id.view_accountCode, "field 'mViewAccountCode'");
    view = Utils.findRequiredView(source, R.id.li_nickname, "method 'Click'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_personal_head, "method 'Click'");
    viewPersonalHead = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mPersonalHead = null;
    target.mPersonaNickName = null;
    target.mPersonaMerchantName = null;
    target.mPersonalPhone = null;
    target.mPersonalLicense = null;
    target.mPersonalProvinceCode = null;
    target.mPersonalAccountCode = null;
    target.mPersonalRole = null;
    target.mMerchantName = null;
    target.mViewMerchantName = null;
    target.mPhone = null;
    target.mViewPhone = null;
    target.mLicense = null;
    target.mViewLicense = null;
    target.mProvinceCode = null;
    target.mViewProvinceCode = null;
    target.mAccountCode = null;
    target.mViewAccountCode = null;

    // Listeners are cleared before the references are dropped, so the views stop holding listeners
    // that capture the target.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewPersonalHead.setOnClickListener(null);
    viewPersonalHead = null;

    // Clearing target last marks the binding as spent; the null check at the start of unbind
    // relies on this.
    this.target = null;
  }
}
