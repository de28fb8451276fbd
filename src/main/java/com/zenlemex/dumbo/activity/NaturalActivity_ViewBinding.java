/*
 * Wires NaturalActivity to its layout. The constructor finds each view by id in source, assigns 18
 * activity fields, and attaches a DebouncingOnClickListener to 16 views. Each listener forwards
 * the clicked view to the activity's Click method. Nine of those 16 views are also stored as
 * fields, and the other seven exist only as click sources. Every listener view is kept in a
 * private field so that unbind can detach it; unbind clears the 18 fields, removes the 16
 * listeners, then drops target, and a second call throws IllegalStateException.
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

public class NaturalActivity_ViewBinding<T extends NaturalActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind. A null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Each of these 16 fields holds one view that received a listener, and they are read only in
   * unbind.
   */
  private View viewToolbarLeft;

  private View viewReIdentitySpe;

  private View viewImgDelete;

  private View viewImgDelPhotoFace;

  private View viewImgDelPhotoBace;

  private View viewImgDelPhotoHold;

  /**
   * Holds the img_photo_back view, whose activity field is named mImgPhotoBace. The id, not the
   * field name, decides which view is bound.
   */
  private View viewImgPhotoBack;

  private View viewImgPhotoHold;

  private View viewReIdentityTail;

  /**
   * From here through viewImgEnterpriseHold the views have no activity field, so these are the
   * only references this binding keeps to them.
   */
  private View viewBtnQualification;

  private View viewReIdentityBack;

  private View viewReIdentityHold;

  private View viewTvWhich;

  private View viewLiSpeType;

  private View viewReIdentityFront;

  private View viewImgEnterpriseHold;

  @UiThread
  public NaturalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // requested class. The quoted description names the field in that error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mStartDate'", TextView.class);
    target.mSpeTypeAssignment = Utils.findRequiredViewAsType(source, R.id.tv_spe_type_assignment, "field 'mSpeTypeAssignment'", TextView.class);
    // A view bound both as a field and as a click source is fetched once with findRequiredView and
    // then type-checked with castView, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    // Every listener calls the same Click method with the clicked view, so any difference between
    // sources must come from that view. The debouncing listener filters rapid repeated clicks
    // before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_identity_spe, "field 'mIdentitySpe' and method 'Click'");
    target.mIdentitySpe = Utils.castView(view, R.id.re_identity_spe, "field 'mIdentitySpe'", RelativeLayout.class);
    viewReIdentitySpe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'mImgDelete' and method 'Click'");
    target.mImgDelete = Utils.castView(view, R.id.img_delete, "field 'mImgDelete'", ImageView.class);
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.mImgPhotoFaceCamera = Utils.findRequiredViewAsType(source, R.id.img_photoFace_camera, "field 'mImgPhotoFaceCamera'", ImageView.class);
    target.mImgPhotoBackCamera = Utils.findRequiredViewAsType(source, R.id.img_photoBack_camera, "field 'mImgPhotoBackCamera'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_del_photo_face, "field 'mImgDeleteFace' and method 'Click'");
    target.mImgDeleteFace = Utils.castView(view, R.id.img_del_photo_face, "field 'mImgDeleteFace'", ImageView.class);
    viewImgDelPhotoFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Field names and ids do not always match in spelling; for example, img_del_photo_bace feeds
    // mImgDeleteBack. Renaming a field needs the same rename in NaturalActivity, and changing an
    // id needs the layout to match.
    view = Utils.findRequiredView(source, R.id.img_del_photo_bace, "field 'mImgDeleteBack' and method 'Click'");
    target.mImgDeleteBack = Utils.castView(view, R.id.img_del_photo_bace, "field 'mImgDeleteBack'", ImageView.class);
    viewImgDelPhotoBace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del_photo_hold, "field 'mImgDeleteHold' and method 'Click'");
    target.mImgDeleteHold = Utils.castView(view, R.id.img_del_photo_hold, "field 'mImgDeleteHold'", ImageView.class);
    viewImgDelPhotoHold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.mImgPhotoFace = Utils.findRequiredViewAsType(source, R.id.img_photoFace, "field 'mImgPhotoFace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_photo_back, "field 'mImgPhotoBace' and method 'Click'");
    target.mImgPhotoBace = Utils.castView(view, R.id.img_photo_back, "field 'mImgPhotoBace'", ImageView.class);
    viewImgPhotoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_photo_hold, "field 'mImgPhotoHold' and method 'Click'");
    target.mImgPhotoHold = Utils.castView(view, R.id.img_photo_hold, "field 'mImgPhotoHold'", ImageView.class);
    viewImgPhotoHold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_identity_tail, "field 'mIdentityTail' and method 'Click'");
    target.mIdentityTail = Utils.castView(view, R.id.re_identity_tail, "field 'mIdentityTail'", RelativeLayout.class);
    viewReIdentityTail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // EdlegalName and EdlegalNumber are requested as MClearEditText, so the layout must declare
    // that class or a subclass for these lookups to succeed.
    target.EdlegalName = Utils.findRequiredViewAsType(source, R.id.ed_legal_name, "field 'EdlegalName'", MClearEditText.class);
    target.EdlegalNumber = Utils.findRequiredViewAsType(source, R.id.ed_legal_number, "field 'EdlegalNumber'", MClearEditText.class);
    target.mRecyclerViewPhotoSpe = Utils.findRequiredViewAsType(source, R.id.recycler_photoSpe, "field 'mRecyclerViewPhotoSpe'", RecyclerView.class);
    // btn_qualification and the six lookups after it pass only "method 'Click'" as the
    // description, since no field receives them.
    view = Utils.findRequiredView(source, R.id.btn_qualification, "method 'Click'");
    viewBtnQualification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_identity_back, "method 'Click'");
    viewReIdentityBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_identity_hold, "method 'Click'");
    viewReIdentityHold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_which, "method 'Click'");
    viewTvWhich = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_spe_type, "method 'Click'");
    viewLiSpeType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_identity_front, "method 'Click'");
    viewReIdentityFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_enterprise_hold, "method 'Click'");
    viewImgEnterpriseHold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the null check reject a second unbind before any
    // field is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the 18 fields set in the constructor are cleared here. Views kept in the private fields
    // are handled below.
    target.mToolbarTitle = null;
    target.mStartDate = null;
    target.mSpeTypeAssignment = null;
    target.mToolbarBack = null;
    target.mIdentitySpe = null;
    target.mImgDelete = null;
    target.mImgPhotoFaceCamera = null;
    target.mImgPhotoBackCamera = null;
    target.mImgDeleteFace = null;
    target.mImgDeleteBack = null;
    target.mImgDeleteHold = null;
    target.mImgPhotoFace = null;
    target.mImgPhotoBace = null;
    target.mImgPhotoHold = null;
    target.mIdentityTail = null;
    target.EdlegalName = null;
    target.EdlegalNumber = null;
    target.mRecyclerViewPhotoSpe = null;

    // The anonymous listeners captured the constructor's target parameter. Removing them is what
    // stops these views calling into the activity after unbind, and each private reference is then
    // dropped.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewReIdentitySpe.setOnClickListener(null);
    viewReIdentitySpe = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewImgDelPhotoFace.setOnClickListener(null);
    viewImgDelPhotoFace = null;
    viewImgDelPhotoBace.setOnClickListener(null);
    viewImgDelPhotoBace = null;
    viewImgDelPhotoHold.setOnClickListener(null);
    viewImgDelPhotoHold = null;
    viewImgPhotoBack.setOnClickListener(null);
    viewImgPhotoBack = null;
    viewImgPhotoHold.setOnClickListener(null);
    viewImgPhotoHold = null;
    viewReIdentityTail.setOnClickListener(null);
    viewReIdentityTail = null;
    viewBtnQualification.setOnClickListener(null);
    viewBtnQualification = null;
    viewReIdentityBack.setOnClickListener(null);
    viewReIdentityBack = null;
    viewReIdentityHold.setOnClickListener(null);
    viewReIdentityHold = null;
    viewTvWhich.setOnClickListener(null);
    viewTvWhich = null;
    viewLiSpeType.setOnClickListener(null);
    viewLiSpeType = null;
    viewReIdentityFront.setOnClickListener(null);
    viewReIdentityFront = null;
    viewImgEnterpriseHold.setOnClickListener(null);
    viewImgEnterpriseHold = null;

    // Cleared last, so the fields and listeners above are released before the binding counts as
    // cleared.
    this.target = null;
  }
}
