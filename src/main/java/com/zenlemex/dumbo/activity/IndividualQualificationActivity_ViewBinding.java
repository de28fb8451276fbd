/*
 * Binds the qualification screen's layout views into fields of the activity and routes taps on 17
 * of them to the activity's single Click(View) handler. The constructor looks up every view by id,
 * casts it to the field's type and stores each clickable view in a private field of its own.
 * unbind undoes this in reverse: it nulls the activity's fields and then detaches each stored
 * view's listener. The two must be paired: the constructor runs once on the UI thread after the
 * layout is inflated, and unbind runs at most once afterwards.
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
import com.zenlemex.dumbo.view.MClearEditText;

/**
 * The type bound T lets the same binding serve subclasses of the activity; every lookup writes
 * into target's package-visible fields, so those fields must not be private.
 */
public class IndividualQualificationActivity_ViewBinding<T extends IndividualQualificationActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value is what marks the
   * binding as already released.
   */
  protected T target;

  /**
   * Each of these 17 view fields exists only so unbind can remove the listener it installed,
   * including the nine views the activity has no field for.
   */
  private View toolbarLeftView;

  private View identitySpeView;

  private View identityTailView;

  private View imgDeleteView;

  private View delPhotoLicenseView;

  private View delPhotoFrontView;

  private View delPhotoBackView;

  private View delPhotoHoldView;

  private View qualificationButtonView;

  private View licenseImgView;

  private View identityFrontView;

  private View identityBackView;

  private View identityHoldView;

  private View speTypeView;

  private View whichView;

  private View businessExampleView;

  private View enterpriseHoldView;

  @UiThread
  public IndividualQualificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that are only read need a single findRequiredViewAsType call, which finds and casts in
    // one step.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mSpeTypeAssignment = Utils.findRequiredViewAsType(source, R.id.tv_spe_type_assignment, "field 'mSpeTypeAssignment'", TextView.class);
    // A view that is both a field and a click target is found once with the untyped lookup. It is
    // then cast for the field and kept raw in toolbarLeftView, so a single View instance gets both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    // castView fails with a message naming the field if the layout's element is not an ImageView,
    // so changing the element type in the layout requires changing the field type too.
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    toolbarLeftView = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick runs, so Click sees at
    // most one of a burst of quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured here, not this.target. The listener
        // keeps calling the activity until unbind removes it, even though unbind nulls this.target
        // before that.
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_identity_spe, "field 'mIdentitySpe' and method 'Click'");
    target.mIdentitySpe = Utils.castView(view, R.id.re_identity_spe, "field 'mIdentitySpe'", RelativeLayout.class);
    identitySpeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // The four photo previews are read-only fields; taps on their surrounding containers are
    // handled through the re_identity_* and re_license_img listeners bound further down.
    target.mPhotoLicense = Utils.findRequiredViewAsType(source, R.id.img_photo_license, "field 'mPhotoLicense'", ImageView.class);
    target.mPhotoFront = Utils.findRequiredViewAsType(source, R.id.img_photo_front, "field 'mPhotoFront'", ImageView.class);
    target.mPhotoBack = Utils.findRequiredViewAsType(source, R.id.img_photo_back, "field 'mPhotoBack'", ImageView.class);
    target.mPhotoHold = Utils.findRequiredViewAsType(source, R.id.img_photo_hold, "field 'mPhotoHold'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_identity_tail, "field 'mIdentityTail' and method 'Click'");
    target.mIdentityTail = Utils.castView(view, R.id.re_identity_tail, "field 'mIdentityTail'", RelativeLayout.class);
    identityTailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'mImgDelete' and method 'Click'");
    target.mImgDelete = Utils.castView(view, R.id.img_delete, "field 'mImgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mImgPhotoFaceCamera = Utils.findRequiredViewAsType(source, R.id.img_photoFace_camera, "field 'mImgPhotoFaceCamera'", ImageView.class);
    target.mImgPhotoBackCamera = Utils.findRequiredViewAsType(source, R.id.img_photoBack_camera, "field 'mImgPhotoBackCamera'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_del_photo_license, "field 'mImgDeleteLicense' and method 'Click'");
    target.mImgDeleteLicense = Utils.castView(view, R.id.img_del_photo_license, "field 'mImgDeleteLicense'", ImageView.class);
    delPhotoLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del_photo_front, "field 'mImgDeleteFront' and method 'Click'");
    target.mImgDeleteFront = Utils.castView(view, R.id.img_del_photo_front, "field 'mImgDeleteFront'", ImageView.class);
    delPhotoFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del_photo_back, "field 'mImgDeleteBack' and method 'Click'");
    target.mImgDeleteBack = Utils.castView(view, R.id.img_del_photo_back, "field 'mImgDeleteBack'", ImageView.class);
    delPhotoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del_photo_hold, "field 'mImgDeleteHold' and method 'Click'");
    target.mImgDeleteHold = Utils.castView(view, R.id.img_del_photo_hold, "field 'mImgDeleteHold'", ImageView.class);
    delPhotoHoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // The field types here come from the app's MClearEditText class; the layout elements for these
    // ids must be that class or a subclass, or the cast inside the lookup fails.
    target.mEdLicenseNumber = Utils.findRequiredViewAsType(source, R.id.et_open_merchants_confirm_password, "field 'mEdLicenseNumber'", MClearEditText.class);
    target.EdlegalName = Utils.findRequiredViewAsType(source, R.id.ed_legal_name, "field 'EdlegalName'", MClearEditText.class);
    target.EdlegalNumber = Utils.findRequiredViewAsType(source, R.id.ed_legal_number, "field 'EdlegalNumber'", MClearEditText.class);
    target.mEdBusinessName = Utils.findRequiredViewAsType(source, R.id.et_open_merchants_name, "field 'mEdBusinessName'", MClearEditText.class);
    // This field is typed TextView, so the layout element can be a plain TextView; narrowing the
    // field to MClearEditText would make this lookup throw on the current layout.
    target.mEdBusinessValidity = Utils.findRequiredViewAsType(source, R.id.et_open_merchants_validity, "field 'mEdBusinessValidity'", TextView.class);
    target.mRecyclerViewPhotoSpe = Utils.findRequiredViewAsType(source, R.id.recycler_photoSpe, "field 'mRecyclerViewPhotoSpe'", RecyclerView.class);
    target.mStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mStartDate'", TextView.class);
    // From here on, the views have no field on the activity; the description names only the
    // method, and the view is kept solely so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_qualification, "method 'Click'");
    qualificationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_license_img, "method 'Click'");
    licenseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_identity_front, "method 'Click'");
    identityFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_identity_back, "method 'Click'");
    identityBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_identity_hold, "method 'Click'");
    identityHoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spe_type, "method 'Click'");
    speTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_which, "method 'Click'");
    whichView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // Example images and the enterprise hold image are clickable only through this shared handler;
    // Click must switch on v.getId() to tell all these sources apart.
    view = Utils.findRequiredView(source, R.id.img_business_example, "method 'Click'");
    businessExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_enterprise_hold, "method 'Click'");
    enterpriseHoldView = view;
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
    // The target is copied to a local and this.target is cleared before any field work, so a
    // re-entrant or repeated call hits the exception above rather than clearing twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so any access after
    // unbind fails with a NullPointerException instead of touching stale views.
    target.mToolbarTitle = null;
    target.mSpeTypeAssignment = null;
    target.mToolbarBack = null;
    target.mIdentitySpe = null;
    target.mPhotoLicense = null;
    target.mPhotoFront = null;
    target.mPhotoBack = null;
    target.mPhotoHold = null;
    target.mIdentityTail = null;
    target.mImgDelete = null;
    target.mImgPhotoFaceCamera = null;
    target.mImgPhotoBackCamera = null;
    target.mImgDeleteLicense = null;
    target.mImgDeleteFront = null;
    target.mImgDeleteBack = null;
    target.mImgDeleteHold = null;
    target.mEdLicenseNumber = null;
    target.EdlegalName = null;
    target.EdlegalNumber = null;
    target.mEdBusinessName = null;
    target.mEdBusinessValidity = null;
    target.mRecyclerViewPhotoSpe = null;
    target.mStartDate = null;

    // Listeners are removed before the view fields are nulled; each anonymous listener captures
    // the activity, so a view outliving the activity would otherwise keep it reachable.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    identitySpeView.setOnClickListener(null);
    identitySpeView = null;
    identityTailView.setOnClickListener(null);
    identityTailView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    delPhotoLicenseView.setOnClickListener(null);
    delPhotoLicenseView = null;
    delPhotoFrontView.setOnClickListener(null);
    delPhotoFrontView = null;
    delPhotoBackView.setOnClickListener(null);
    delPhotoBackView = null;
    delPhotoHoldView.setOnClickListener(null);
    delPhotoHoldView = null;
    qualificationButtonView.setOnClickListener(null);
    qualificationButtonView = null;
    licenseImgView.setOnClickListener(null);
    licenseImgView = null;
    identityFrontView.setOnClickListener(null);
    identityFrontView = null;
    identityBackView.setOnClickListener(null);
    identityBackView = null;
    identityHoldView.setOnClickListener(null);
    identityHoldView = null;
    speTypeView.setOnClickListener(null);
    speTypeView = null;
    whichView.setOnClickListener(null);
    whichView = null;
    businessExampleView.setOnClickListener(null);
    businessExampleView = null;
    enterpriseHoldView.setOnClickListener(null);
    enterpriseHoldView = null;
  }
}
