/*
 * Connects the widgets of one inflated screen to fields of a BusinessQualificationActivity and
 * routes their taps to its Click method, then undoes both on request. The constructor looks up
 * each widget by resource id under the given root view and stores the required ones in the
 * activity's fields. It gives each tappable widget a debouncing listener that passes the tapped
 * view to target.Click. It also keeps its own reference to every tappable view, because unbind
 * needs those references to remove the listeners later. The constructor runs first and unbind may
 * run once afterwards; a second unbind throws.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.view.MClearEditText;

/**
 * Implements Butter Knife's Unbinder so the activity can hold this object and release its widgets
 * when its views go away. The bound T may be the activity class itself or any subclass of it.
 */
public class BusinessQualificationActivity_ViewBinding<T extends BusinessQualificationActivity> implements Unbinder {
    /**
     * The activity being bound. It is protected so a subclass binding can reach it, and unbind
     * sets it to null, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Each view field below holds one widget that received a click listener. This lets unbind
     * detach the listener even when the activity keeps no field of its own for that widget.
     */
    private View viewToolbarLeft;

    private View viewImgDelPhotoEnterprise;

    private View viewImgDelPhotoOpening;

    private View viewImgDelPhotoFront;

    private View viewImgDelPhotoBack;

    private View viewReIdentityTail;

    private View viewImgDelete;

    private View viewImgBusinessExample;

    private View viewReIdentitySpe;

    private View viewImgDelPhotoEnterpriseOrganization;

    /**
     * From here on, the stored views are bound only for clicks. The activity has no field for
     * them, so this reference is the only handle unbind has.
     */
    private View viewBtnQualification;

    private View viewReEnterpriseOneImg;

    private View viewReIdentityFront;

    private View viewReIdentityBack;

    private View viewTvSpeType;

    private View viewTvWhich;

    private View viewReAccountOpening;

    private View viewReEnterpriseOrganization;

    private View viewImgEnterpriseOrganization;

    private View viewImgEnterpriseHold;

    private View viewLiStartTime;

    private View viewLiEndTime;

    /**
     * Marked for the UI thread because it reads and changes views. source is the root under which
     * every listed id must exist; a missing id throws and stops construction before the later
     * fields are set.
     */
    @UiThread
    public BusinessQualificationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each tappable widget to hold the looked-up view through four steps: the
        // lookup, the cast into the target field, the copy into this binding's field, and the
        // listener registration.
        View view;
        // findRequiredViewAsType throws if the id is absent or the widget is not of the given
        // class. The quoted field description only serves to make that error message name the
        // field.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        // Two-step form for a widget that is both a field and a click source. The untyped lookup
        // is kept for the listener, and castView checks the type separately for the field.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
        target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
        // Saved here as well as in the activity, so unbind can still clear the listener after it
        // has nulled the activity's fields.
        viewToolbarLeft = view;
        // DebouncingOnClickListener drops a tap that arrives before the previous tap's handling
        // has been released on the main thread, so a quick double tap does not call Click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same Click method with the tapped
                // view, so Click must tell the widgets apart, for example by v.getId(). A tap on
                // toolbar_left arrives carrying that view's id.
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_del_photo_enterprise, "field 'mDelEnterprise' and method 'Click'");
        target.mDelEnterprise = Utils.castView(view, R.id.img_del_photo_enterprise, "field 'mDelEnterprise'", ImageView.class);
        viewImgDelPhotoEnterprise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_del_photo_opening, "field 'mDelOpening' and method 'Click'");
        target.mDelOpening = Utils.castView(view, R.id.img_del_photo_opening, "field 'mDelOpening'", ImageView.class);
        viewImgDelPhotoOpening = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_del_photo_front, "field 'mDelFront' and method 'Click'");
        target.mDelFront = Utils.castView(view, R.id.img_del_photo_front, "field 'mDelFront'", ImageView.class);
        viewImgDelPhotoFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_del_photo_back, "field 'mDelBack' and method 'Click'");
        target.mDelBack = Utils.castView(view, R.id.img_del_photo_back, "field 'mDelBack'", ImageView.class);
        viewImgDelPhotoBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        // These four image views are bound for reading and updating only. No listener is attached
        // to them, so unbind merely nulls their fields.
        target.mPhotoEnterprise = Utils.findRequiredViewAsType(source, R.id.img_photo_enterprise, "field 'mPhotoEnterprise'", ImageView.class);
        target.mPhotoOpening = Utils.findRequiredViewAsType(source, R.id.img_photo_opening, "field 'mPhotoOpening'", ImageView.class);
        target.mPhotoFront = Utils.findRequiredViewAsType(source, R.id.img_photo_front, "field 'mPhotoFront'", ImageView.class);
        target.mPhotoBack = Utils.findRequiredViewAsType(source, R.id.img_photo_back, "field 'mPhotoBack'", ImageView.class);
        // RelativeLayout containers are bound the same way as images: castView checks the class
        // stated here against the widget inflated from the layout.
        view = Utils.findRequiredView(source, R.id.re_identity_tail, "field 'mIdentityTail' and method 'Click'");
        target.mIdentityTail = Utils.castView(view, R.id.re_identity_tail, "field 'mIdentityTail'", RelativeLayout.class);
        viewReIdentityTail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        target.mEdOrganizationCode = Utils.findRequiredViewAsType(source, R.id.ed_license_number, "field 'mEdOrganizationCode'", MClearEditText.class);
        target.mSpeTypeAssignment = Utils.findRequiredViewAsType(source, R.id.tv_spe_type_assignment, "field 'mSpeTypeAssignment'", TextView.class);
        target.mEdlegalName = Utils.findRequiredViewAsType(source, R.id.ed_legal_name, "field 'mEdlegalName'", MClearEditText.class);
        target.mEdlegalNumber = Utils.findRequiredViewAsType(source, R.id.ed_legal_number, "field 'mEdlegalNumber'", MClearEditText.class);
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'mImgDelete' and method 'Click'");
        target.mImgDelete = Utils.castView(view, R.id.img_delete, "field 'mImgDelete'", ImageView.class);
        viewImgDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        // Each radio group and each of its buttons is looked up separately. The activity can
        // therefore read a group's checked state and also set single buttons directly.
        target.mRadioGroupLicenseType = Utils.findRequiredViewAsType(source, R.id.rg_business_role, "field 'mRadioGroupLicenseType'", RadioGroup.class);
        target.mBusinessOne = Utils.findRequiredViewAsType(source, R.id.rb_business_one, "field 'mBusinessOne'", RadioButton.class);
        target.mBusinessWrongOne = Utils.findRequiredViewAsType(source, R.id.rb_business_wrong_one, "field 'mBusinessWrongOne'", RadioButton.class);
        target.mRadioGroupTerm = Utils.findRequiredViewAsType(source, R.id.rg_business_type, "field 'mRadioGroupTerm'", RadioGroup.class);
        target.mBusinessShortTerm = Utils.findRequiredViewAsType(source, R.id.rb_business_short_term, "field 'mBusinessShortTerm'", RadioButton.class);
        target.mBusinessLongTerm = Utils.findRequiredViewAsType(source, R.id.rb_business_long_term, "field 'mBusinessLongTerm'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.img_business_example, "field 'mImgExample' and method 'Click'");
        target.mImgExample = Utils.castView(view, R.id.img_business_example, "field 'mImgExample'", ImageView.class);
        viewImgBusinessExample = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_identity_spe, "field 'mIdentitySpe' and method 'Click'");
        target.mIdentitySpe = Utils.castView(view, R.id.re_identity_spe, "field 'mIdentitySpe'", RelativeLayout.class);
        viewReIdentitySpe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        target.mImgPhotoFaceCamera = Utils.findRequiredViewAsType(source, R.id.img_photoFace_camera, "field 'mImgPhotoFaceCamera'", ImageView.class);
        target.mImgPhotoBackCamera = Utils.findRequiredViewAsType(source, R.id.img_photoBack_camera, "field 'mImgPhotoBackCamera'", ImageView.class);
        target.mOrganization = Utils.findRequiredViewAsType(source, R.id.li_organization, "field 'mOrganization'", LinearLayout.class);
        target.mPhotoOrganization = Utils.findRequiredViewAsType(source, R.id.img_photo_enterprise_organization, "field 'mPhotoOrganization'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_del_photo_enterprise_organization, "field 'mDelPhotoOrganization' and method 'Click'");
        target.mDelPhotoOrganization = Utils.castView(view, R.id.img_del_photo_enterprise_organization, "field 'mDelPhotoOrganization'", ImageView.class);
        viewImgDelPhotoEnterpriseOrganization = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        target.mEdBusinessName = Utils.findRequiredViewAsType(source, R.id.et_open_merchants_name, "field 'mEdBusinessName'", MClearEditText.class);
        target.mEdBusinessNumber = Utils.findRequiredViewAsType(source, R.id.et_open_merchants_number, "field 'mEdBusinessNumber'", MClearEditText.class);
        // This entry is cast to TextView rather than MClearEditText, so the activity can use only
        // TextView methods on it through this field.
        target.mEdBusinessValidity = Utils.findRequiredViewAsType(source, R.id.et_open_merchants_validity, "field 'mEdBusinessValidity'", TextView.class);
        target.mRecyclerViewPhotoSpe = Utils.findRequiredViewAsType(source, R.id.recycler_photoSpe, "field 'mRecyclerViewPhotoSpe'", RecyclerView.class);
        target.mStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mStartDate'", TextView.class);
        // Lookup-only form: the description names only the method because no activity field
        // receives this view.
        view = Utils.findRequiredView(source, R.id.btn_qualification, "method 'Click'");
        // Stored here because this binding's own field is the only reference kept; without it,
        // unbind could not remove the listener.
        viewBtnQualification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_enterprise_one_img, "method 'Click'");
        viewReEnterpriseOneImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_identity_front, "method 'Click'");
        viewReIdentityFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_identity_back, "method 'Click'");
        viewReIdentityBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_spe_type, "method 'Click'");
        viewTvSpeType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_which, "method 'Click'");
        viewTvWhich = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_account_opening, "method 'Click'");
        viewReAccountOpening = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_enterprise_organization, "method 'Click'");
        viewReEnterpriseOrganization = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_enterprise_organization, "method 'Click'");
        viewImgEnterpriseOrganization = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_enterprise_hold, "method 'Click'");
        viewImgEnterpriseHold = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        // li_start_time and li_end_time are the tappable rows. The text views that show the dates,
        // tv_start_time and tv_end_time, were bound as fields at the top and get no listener.
        view = Utils.findRequiredView(source, R.id.li_start_time, "method 'Click'");
        viewLiStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.li_end_time, "method 'Click'");
        viewLiEndTime = view;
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
        // Copied to a local variable so the null check and the clearing of fields both read the
        // same value.
        T target = this.target;
        // Checked before anything is cleared. On a second call the view fields are already null,
        // and calling setOnClickListener on them would fail with a NullPointerException, so this
        // explicit error comes first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields lets the widgets be garbage collected even if the activity
        // outlives its views. Using any of these fields after this call gives a
        // NullPointerException.
        target.mToolbarTitle = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mToolbarBack = null;
        target.mDelEnterprise = null;
        target.mDelOpening = null;
        target.mDelFront = null;
        target.mDelBack = null;
        target.mPhotoEnterprise = null;
        target.mPhotoOpening = null;
        target.mPhotoFront = null;
        target.mPhotoBack = null;
        target.mIdentityTail = null;
        target.mEdOrganizationCode = null;
        target.mSpeTypeAssignment = null;
        target.mEdlegalName = null;
        target.mEdlegalNumber = null;
        target.mImgDelete = null;
        target.mRadioGroupLicenseType = null;
        target.mBusinessOne = null;
        target.mBusinessWrongOne = null;
        target.mRadioGroupTerm = null;
        target.mBusinessShortTerm = null;
        target.mBusinessLongTerm = null;
        target.mImgExample = null;
        target.mIdentitySpe = null;
        target.mImgPhotoFaceCamera = null;
        target.mImgPhotoBackCamera = null;
        target.mOrganization = null;
        target.mPhotoOrganization = null;
        target.mDelPhotoOrganization = null;
        target.mEdBusinessName = null;
        target.mEdBusinessNumber = null;
        target.mEdBusinessValidity = null;
        target.mRecyclerViewPhotoSpe = null;
        target.mStartDate = null;

        // Each listener captures the final target, so each view holds a path back to the activity.
        // Removing the listener breaks that path before this binding drops its own reference.
        viewToolbarLeft.setOnClickListener(null);
        viewToolbarLeft = null;
        viewImgDelPhotoEnterprise.setOnClickListener(null);
        viewImgDelPhotoEnterprise = null;
        viewImgDelPhotoOpening.setOnClickListener(null);
        viewImgDelPhotoOpening = null;
        viewImgDelPhotoFront.setOnClickListener(null);
        viewImgDelPhotoFront = null;
        viewImgDelPhotoBack.setOnClickListener(null);
        viewImgDelPhotoBack = null;
        viewReIdentityTail.setOnClickListener(null);
        viewReIdentityTail = null;
        viewImgDelete.setOnClickListener(null);
        viewImgDelete = null;
        viewImgBusinessExample.setOnClickListener(null);
        viewImgBusinessExample = null;
        viewReIdentitySpe.setOnClickListener(null);
        viewReIdentitySpe = null;
        viewImgDelPhotoEnterpriseOrganization.setOnClickListener(null);
        viewImgDelPhotoEnterpriseOrganization = null;
        viewBtnQualification.setOnClickListener(null);
        viewBtnQualification = null;
        viewReEnterpriseOneImg.setOnClickListener(null);
        viewReEnterpriseOneImg = null;
        viewReIdentityFront.setOnClickListener(null);
        viewReIdentityFront = null;
        viewReIdentityBack.setOnClickListener(null);
        viewReIdentityBack = null;
        viewTvSpeType.setOnClickListener(null);
        viewTvSpeType = null;
        viewTvWhich.setOnClickListener(null);
        viewTvWhich = null;
        viewReAccountOpening.setOnClickListener(null);
        viewReAccountOpening = null;
        viewReEnterpriseOrganization.setOnClickListener(null);
        viewReEnterpriseOrganization = null;
        viewImgEnterpriseOrganization.setOnClickListener(null);
        viewImgEnterpriseOrganization = null;
        viewImgEnterpriseHold.setOnClickListener(null);
        viewImgEnterpriseHold = null;
        viewLiStartTime.setOnClickListener(null);
        viewLiStartTime = null;
        viewLiEndTime.setOnClickListener(null);
        viewLiEndTime = null;

        // Cleared last: a non-null target is the only sign that the bindings are still live, and
        // the check at the start of unbind relies on it.
        this.target = null;
    }
}
