/*
 * Connects FeedbackActivity's view fields to the views in its layout. It routes clicks on the back
 * button, both add-photo entries and the submit button to that activity's Click method. The
 * constructor looks each view up by id under the source view, and unbind clears the fields and
 * detaches the click listeners. unbind may run only once.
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

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Clickable views are kept so that unbind can detach their listeners.
   */
  private View viewToolbarLeft;

  private View viewIdentityTail;

  private View viewIdentitySpe;

  private View viewFeedbackSubmit;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequiredView helpers throw when an id is missing from the layout or the view has the
    // wrong type, so a mismatched layout fails here when the binding is created.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    // The debouncing listener drops rapid repeated taps before forwarding the click to Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    target.mImgFeedBackDescribe = Utils.findRequiredViewAsType(source, R.id.img_feedback_describe, "field 'mImgFeedBackDescribe'", ImageView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mEtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'mEtFeedbackContent'", MClearEditText.class);
    target.mEtFeedbackNumber = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content_number, "field 'mEtFeedbackNumber'", TextView.class);
    target.mTvPhotoNumber = Utils.findRequiredViewAsType(source, R.id.tv_feedback_photo_number, "field 'mTvPhotoNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_identity_tail, "field 'mIdentityTail' and method 'Click'");
    target.mIdentityTail = Utils.castView(view, R.id.re_identity_tail, "field 'mIdentityTail'", RelativeLayout.class);
    viewIdentityTail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_identity_spe, "field 'mIdentitySpe' and method 'Click'");
    target.mIdentitySpe = Utils.castView(view, R.id.re_identity_spe, "field 'mIdentitySpe'", RelativeLayout.class);
    viewIdentitySpe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    target.mRecyclerViewPhotoSpe = Utils.findRequiredViewAsType(source, R.id.recycler_photoSpe, "field 'mRecyclerViewPhotoSpe'", RecyclerView.class);
    target.mRecyclerViewFeed = Utils.findRequiredViewAsType(source, R.id.re_feedback, "field 'mRecyclerViewFeed'", RecyclerView.class);
    // The submit button has no field on the activity; only its click listener is wired, and the
    // view is kept so it can be detached.
    view = Utils.findRequiredView(source, R.id.btn_feedback_submit, "method 'Click'");
    viewFeedbackSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mImgFeedBackDescribe = null;
    target.view = null;
    target.mEtFeedbackContent = null;
    target.mEtFeedbackNumber = null;
    target.mTvPhotoNumber = null;
    target.mIdentityTail = null;
    target.mIdentitySpe = null;
    target.mRecyclerViewPhotoSpe = null;
    target.mRecyclerViewFeed = null;

    // Detach the listeners so the views no longer point back to the activity's Click method.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewIdentityTail.setOnClickListener(null);
    viewIdentityTail = null;
    viewIdentitySpe.setOnClickListener(null);
    viewIdentitySpe = null;
    viewFeedbackSubmit.setOnClickListener(null);
    viewFeedbackSubmit = null;

    this.target = null;
  }
}
