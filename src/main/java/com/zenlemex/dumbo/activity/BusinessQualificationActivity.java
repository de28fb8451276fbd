/*
 * Collects a merchant's qualification documents, namely the business licence, both sides of the
 * legal representative's ID card, the account permit, an optional organization certificate and up
 * to five special-qualification pictures, and submits them through the presenter. Each image tile
 * sets uploadTarget and opens showPhotoPicker. onActivityResult reads that same uploadTarget to
 * route the picked file to one of four upload methods. Their callbacks read it again to decide
 * which URL field, preview and OCR-filled inputs to update. Tiles unlock in a fixed order:
 * licence, then ID front, then ID back, then account permit, then special pictures, while the
 * organization certificate only needs the licence. The submit button validates the fields and
 * calls submitQualification, and the presenter reports back through onQualificationLoaded and
 * onMccLoaded.
 */
package com.zenlemex.dumbo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.PicListAdapter;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.AgreementPaths;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.helper.ToastUtils;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.model.MccEntity;
import com.zenlemex.dumbo.model.PicEntity;
import com.zenlemex.dumbo.network.ServerUrls;
import com.zenlemex.dumbo.presenter2.MccQualificationContract;
import com.zenlemex.dumbo.presenter2.MccQualificationPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.IdCardUtils;
import com.zenlemex.dumbo.util.ImageLoader;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.util.UploadClient;
import com.zenlemex.dumbo.view.BottomPopup;
import com.zenlemex.dumbo.view.MClearEditText;
import com.zenlemex.dumbo.view.TimePicker.OnTimeSelectListener;
import com.zenlemex.dumbo.view.TimePicker.PickedTime;
import com.zenlemex.dumbo.view.TimePicker.TimePickerBuilder;
import com.zenlemex.dumbo.view.TimePicker.TimePickerDialog;
import com.zenlemex.dumbo.view.dlg.DialogHelper;
import com.zenlemex.dumbo.view.dlg.ResultCallback;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The generic argument fixes the type of the inherited presenter field that Click and
 * submitQualification call. Implementing View2 is what lets that presenter deliver results to
 * onQualificationLoaded, onMccLoaded and onMccError.
 */
public class BusinessQualificationActivity extends LifecycleBaseActivity<MccQualificationContract.Presenter> implements MccQualificationContract.View2 {
    /**
     * Pattern used by both time pickers to turn the picked timestamp into the organization start
     * and end strings that are shown and submitted: a four-digit year, then a two-digit month and
     * day, joined by hyphens.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Set to this in initViews. Anonymous callbacks use it as their Context, so it must be
     * assigned before any listener can fire.
     */
    Activity activity;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.img_del_photo_enterprise)
    ImageView mDelEnterprise;
    @BindView(R.id.img_photo_enterprise)
    ImageView mPhotoEnterprise;
    @BindView(R.id.et_open_merchants_name)
    MClearEditText mEdBusinessName;
    @BindView(R.id.et_open_merchants_number)
    MClearEditText mEdBusinessNumber;
    @BindView(R.id.et_open_merchants_validity)
    TextView mEdBusinessValidity;
    @BindView(R.id.img_del_photo_opening)
    ImageView mDelOpening;
    @BindView(R.id.img_photo_opening)
    ImageView mPhotoOpening;
    @BindView(R.id.img_del_photo_front)
    ImageView mDelFront;
    @BindView(R.id.img_photo_front)
    ImageView mPhotoFront;
    @BindView(R.id.img_del_photo_back)
    ImageView mDelBack;
    @BindView(R.id.img_photo_back)
    ImageView mPhotoBack;
    @BindView(R.id.ed_legal_name)
    MClearEditText mEdlegalName;
    @BindView(R.id.ed_legal_number)
    MClearEditText mEdlegalNumber;
    @BindView(R.id.tv_spe_type_assignment)
    TextView mSpeTypeAssignment;
    @BindView(R.id.recycler_photoSpe)
    RecyclerView mRecyclerViewPhotoSpe;
    @BindView(R.id.re_identity_spe)
    RelativeLayout mIdentitySpe;
    @BindView(R.id.re_identity_tail)
    RelativeLayout mIdentityTail;
    @BindView(R.id.rb_business_one)
    RadioButton mBusinessOne;
    @BindView(R.id.rb_business_wrong_one)
    RadioButton mBusinessWrongOne;
    @BindView(R.id.rb_business_short_term)
    RadioButton mBusinessShortTerm;
    @BindView(R.id.rb_business_long_term)
    RadioButton mBusinessLongTerm;
    @BindView(R.id.img_photoBack_camera)
    ImageView mImgPhotoBackCamera;
    @BindView(R.id.img_photoFace_camera)
    ImageView mImgPhotoFaceCamera;
    @BindView(R.id.img_business_example)
    ImageView mImgExample;
    @BindView(R.id.img_photo_enterprise_organization)
    ImageView mPhotoOrganization;
    @BindView(R.id.img_del_photo_enterprise_organization)
    ImageView mDelPhotoOrganization;
    @BindView(R.id.ed_license_number)
    MClearEditText mEdOrganizationCode;
    @BindView(R.id.rg_business_role)
    RadioGroup mRadioGroupLicenseType;
    @BindView(R.id.rg_business_type)
    RadioGroup mRadioGroupTerm;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_start_date)
    TextView mStartDate;
    @BindView(R.id.li_organization)
    LinearLayout mOrganization;
    @BindView(R.id.img_delete)
    ImageView mImgDelete;
    /**
     * Built once in initViews.
     */
    private AlertDialogBuilder dialog;
    /**
     * Initial selection of the start-time picker. Each pick overwrites it in place, so reopening
     * the picker starts at the last chosen day.
     */
    private Date startDate = new Date();
    /**
     * Same role as startDate, but for the end-time picker.
     */
    private Date endDate = new Date();
    /**
     * The mapping of codes is 2 for the licence, 3 for the ID back, 4 for the ID front, 7 for the
     * account permit, 8 for special pictures and 9 for the organization certificate. It is read
     * both when the picker returns and again when an upload completes. If another tile changes it
     * in between, the finished upload is routed by the new value.
     */
    private int uploadTarget;//当前选取图片的用途
    RxPermissions rxPermissions;
    BottomPopup actionSheet;
    /**
     * Backing list for the special-picture strip. It is created in initViews and handed to every
     * PicListAdapter built by setupPhotoList. Adds and removes therefore go straight into the
     * adapter's data.
     */
    List<PicEntity> specialPics;
    public PicListAdapter photoAdapter;
    /**
     * An empty string means "not uploaded". The tile handlers, the upload gating and the submit
     * checks all test for exactly "".
     */
    String idCardFrontUrl = "";//身份证正面
    String idCardBackUrl = "";//身份证反面
    String businessLicenseUrl = "";//营业执照
    String accountPermitUrl = "";//开户许可证
    String businessNumber;//营业执照号码
    String businessValidity;//营业执照有效期
    String businessName;//营业执照名称
    String legalName;//法定代表人姓名
    String legalNumber;//法定代表人身份证号码
    String pendingUploadUrl;
    String organizationUrl = "";//组织机构代码证
    /**
     * Passed as the side argument of uploadIdCard. The front tile sets "1" and the back tile sets
     * "2" before opening the picker.
     */
    String uploadSide = "";//上传图片身份证标识面
    String idCardValidStart = "";//身份证有效期开始时间
    String idCardValidEnd = "";//身份证有效期结束时间
    /**
     * "999" and "暂无" are the no-special-type defaults. The MCC delete button restores these exact
     * values.
     */
    String specialTypeCode = "999";//特殊经营类型代码
    String specialTypeName = "暂无";//特殊经营类型名称
    /**
     * Comma-joined picture URLs. loadSavedInfo restores it, and submitQualification rebuilds it
     * from specialPics whenever that list is non-empty.
     */
    String specialPicUrls = "";//特殊资质图片
    List<MccEntity.DataBean> mccList;
    /**
     * Either "1" or "2", written together with licenseSubType by LicenseTypeCheckedListener.
     * Submit checks this field to choose the validation branch, and the sample dialog receives it.
     */
    String licenseType = "1";//营业执照类型
    /**
     * Sent to the server as the licence subtype. loadSavedInfo does not restore it directly; only
     * the radio listener changes it.
     */
    String licenseSubType = "1";//营业类型
    String businessLicenseStart = "";//营业执照开始时间
    String businessLicenseEnd = "";//营业执照结束时间
    String organizationCode;//组织机构代码
    String organizationStart = "";//组织机构有效期开始时间
    String organizationEnd = "";//组织机构有效期结束时间

    /**
     * Restores a previously saved submission from SpUtils, but only when the stored "status" is
     * "2". Otherwise the form keeps its field defaults. It must run after initViews, because it
     * uses bound views, the activity field and specialPics, and because its setChecked calls rely
     * on the radio listeners already being registered.
     */
    private void loadSavedInfo() {
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(getString(R.string.merchants_qualification));
        if (SpUtils.getInstance().getString("status", "").equals("2")) {
            mEdlegalName.setText(String.valueOf(SpUtils.getInstance().getString("legalPerson", "")));//法定代表人姓名
            mEdlegalNumber.setText(String.valueOf(SpUtils.getInstance().getString("idCard", "")));//法定代表人身份证
            businessNumber = String.valueOf(SpUtils.getInstance().getString("license", ""));//营业执照号码
            mEdBusinessNumber.setText(businessNumber);
            businessLicenseStart = String.valueOf(SpUtils.getInstance().getString("businessLicenseStare", ""));//营业执照有效期开始时间
            businessLicenseEnd = String.valueOf(SpUtils.getInstance().getString("businessLicenseEnd", ""));//营业执照有效期结束时间
            // Shows start and end joined by " - ". With both stored values missing, the text
            // becomes " - ", which the submit check trims to "-" and accepts as non-empty.
            mEdBusinessValidity.setText(businessLicenseStart + " - " + businessLicenseEnd);//营业执照有效期
            organizationCode = String.valueOf(SpUtils.getInstance().getString("organizationCode", ""));//组织机构代码
            mEdOrganizationCode.setText(organizationCode);//组织机构代码
            idCardValidStart = String.valueOf(SpUtils.getInstance().getString("idCardValidStart", ""));//身份证有效期开始时间
            idCardValidEnd = String.valueOf(SpUtils.getInstance().getString("idCardValidEnd", ""));//身份证有效期结束时间
            idCardFrontUrl = String.valueOf(SpUtils.getInstance().getString("idCardFZ", ""));//身份证正面
            idCardBackUrl = String.valueOf(SpUtils.getInstance().getString("idCardFF", ""));//身份证反面
            businessLicenseUrl = String.valueOf(SpUtils.getInstance().getString("businessLicenseC", ""));//营业执照
            // When the "businessLicenseC" key is empty, the licence URL falls back to
            // "businessLicenseP".
            if (businessLicenseUrl.equals("")){
                businessLicenseUrl = String.valueOf(SpUtils.getInstance().getString("businessLicenseP", ""));//营业执照
            }
            accountPermitUrl = String.valueOf(SpUtils.getInstance().getString("accountPermitF", ""));//开户许可证
            organizationUrl = String.valueOf(SpUtils.getInstance().getString("organizationPicture", ""));//组织机构代码证
            specialTypeCode = String.valueOf(SpUtils.getInstance().getString("specialInformationCode", ""));//特殊经营类型代码
            specialTypeName = String.valueOf(SpUtils.getInstance().getString("specialInformationName", ""));//特殊经营类型名称
            specialPicUrls = String.valueOf(SpUtils.getInstance().getString("specialInformationPicture", ""));//特殊资质图片
            businessName = String.valueOf(SpUtils.getInstance().getString("businessLicenseName", ""));//营业执照名称
            mEdBusinessName.setText(businessName);
            mStartDate.setText(idCardValidStart + " - " + idCardValidEnd);//身份证有效日期
            mSpeTypeAssignment.setText(specialTypeName);//特殊经营类型
            organizationStart = String.valueOf(SpUtils.getInstance().getString("organizationStare", ""));//组织机构有效期开始时间
            organizationEnd = String.valueOf(SpUtils.getInstance().getString("organizationEnd", ""));//组织机构有效期结束时间
            // A missing key yields "". That fails the equals("1") test at submit, so such a form
            // is validated by the branch that also requires the organization fields.
            licenseType = String.valueOf(SpUtils.getInstance().getString("businessLicenseFlag", ""));//营业类型
            // An empty stored date leaves the grey placeholder prompt in place; a stored date is
            // shown in black.
            if (organizationStart.equals("")) {
                mTvStartTime.setTextColor(activity.getResources().getColor(R.color.lightgray));
                mTvStartTime.setText("请选择开始时间");
            } else {
                mTvStartTime.setTextColor(activity.getResources().getColor(R.color.black));
                mTvStartTime.setText(organizationStart);
            }
            if (organizationEnd.equals("")) {
                mTvEndTime.setTextColor(activity.getResources().getColor(R.color.lightgray));
                mTvEndTime.setText("请选择结束时间");
            } else {
                mTvEndTime.setTextColor(activity.getResources().getColor(R.color.black));
                mTvEndTime.setText(organizationEnd);
            }
            // setChecked fires TermCheckedListener, which sets organizationEnd to "长期" (long term)
            // again and restyles the end-time label.
            if (organizationEnd.equals("长期")) {
                mBusinessLongTerm.setChecked(true);
            }
            // Checking this button fires LicenseTypeCheckedListener. That sets licenseType and
            // licenseSubType to "2" and reveals the organization section.
            if (licenseType.equals("2")) {
                mBusinessWrongOne.setChecked(true);
            }
            // When the URL is empty, the upload placeholder is shown instead of an image.
            ImageLoader.loadImageSized(activity, businessLicenseUrl, mPhotoEnterprise, R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);
            ImageLoader.loadImageSized(activity, accountPermitUrl, mPhotoOpening, R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);
            ImageLoader.loadImageSized(activity, idCardFrontUrl, mPhotoFront, R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);
            ImageLoader.loadImageSized(activity, idCardBackUrl, mPhotoBack, R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);
            ImageLoader.loadImageSized(activity, organizationUrl, mPhotoOrganization, R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);
            // A delete button appears only for a restored non-empty URL, which matches the state a
            // live upload leaves behind.
            if (!businessLicenseUrl.equals("")) {
                mDelEnterprise.setVisibility(View.VISIBLE);
            }
            if (!accountPermitUrl.equals("")) {
                mDelOpening.setVisibility(View.VISIBLE);
            }
            // For the ID sides the camera hint is also hidden, which mirrors uploadIdCard's
            // success path.
            if (!idCardFrontUrl.equals("")) {
                mDelFront.setVisibility(View.VISIBLE);
                mImgPhotoFaceCamera.setVisibility(View.GONE);
            }
            if (!idCardBackUrl.equals("")) {
                mDelBack.setVisibility(View.VISIBLE);
                mImgPhotoBackCamera.setVisibility(View.GONE);
            }
            if (!organizationUrl.equals("")) {
                mDelPhotoOrganization.setVisibility(View.VISIBLE);
            }
            // Each comma-separated URL becomes one PicEntity. The adapter is rebuilt after every
            // add, so the strip and its buttons end up matching the full list.
            String[] split = StringUtils.split(specialPicUrls, ",");
            for (String s : split) {
                PicEntity pic = new PicEntity();
                pic.setUrl(s);
                specialPics.add(pic);
                setupPhotoList();
            }
        }
    }

    /**
     * Builds a fresh adapter over the shared specialPics list and rewires its listeners, then sets
     * the add buttons from the list size. With 1 to 4 pictures, the small add tile (mIdentityTail)
     * shows and the large empty tile (mIdentitySpe) hides. With none, only the large tile shows.
     * At 5 the small tile hides and the large tile keeps its earlier visibility, so no further
     * picture can be added.
     */
    private void setupPhotoList() {
        photoAdapter = new PicListAdapter(specialPics, activity, "1");
        mRecyclerViewPhotoSpe.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new PicListAdapter.OnPicItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap on a picture opens the enlarged view of that picture's URL.
                IntentUtils.startActivityWithExtra(activity, EnlargePicActivity.class, "photo", specialPics.get(position).getUrl());
            }
        });

        photoAdapter.setOnDeleteListener(new PicListAdapter.OnPicDeleteListener() {
            @Override
            public void onItemClick(int position) {
                // Removes by adapter position and refreshes the whole strip, because positions
                // after the removed item shift down by one.
                specialPics.remove(position);
                photoAdapter.notifyDataSetChanged();
                // After a delete from a list of at most five, the size is 0 to 4, so the else
                // branch runs when the list becomes empty.
                if (specialPics.size() > 0 && specialPics.size() < 5) {
                    mIdentityTail.setVisibility(View.VISIBLE);
                    mIdentitySpe.setVisibility(View.GONE);
                } else {
                    // Clearing the joined string means a submit with no pictures left no longer
                    // carries URLs restored by loadSavedInfo.
                    specialPicUrls = "";
                    mIdentityTail.setVisibility(View.GONE);
                    mIdentitySpe.setVisibility(View.VISIBLE);
                }
            }
        });
        if (specialPics.size() > 0 && specialPics.size() < 5) {
            mIdentityTail.setVisibility(View.VISIBLE);
            mIdentitySpe.setVisibility(View.GONE);
        } else {
            mIdentityTail.setVisibility(View.GONE);
            if (specialPics.size() == 0) {
                mIdentitySpe.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must come before loadSavedInfo; see the notes on each.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_qualification);
        initViews();
        loadSavedInfo();
    }

    @Override
    public MccQualificationContract.Presenter createPresenter() {
        return new MccQualificationPresenter(this, this);
    }

    private void initViews() {
        activity = this;
        // Binding has to happen before any @BindView field is touched below or in loadSavedInfo.
        ButterKnife.bind(this);
        actionSheet = new BottomPopup(activity);
        dialog = new AlertDialogBuilder(this).create();
        rxPermissions = new RxPermissions(activity);
        // Lays the special pictures out as one horizontal row.
        mRecyclerViewPhotoSpe.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // These listeners are registered before loadSavedInfo runs, so its programmatic setChecked
        // calls go through the same logic as a user tap.
        mRadioGroupLicenseType.setOnCheckedChangeListener(new LicenseTypeCheckedListener());
        mRadioGroupTerm.setOnCheckedChangeListener(new TermCheckedListener());
        // Must exist before loadSavedInfo appends restored pictures to it.
        specialPics = new ArrayList<>();
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.toolbar_left, R.id.btn_qualification, R.id.re_enterprise_one_img, R.id.re_identity_front, R.id.re_identity_back,
            R.id.tv_spe_type, R.id.img_delete, R.id.tv_which, R.id.re_account_opening, R.id.img_del_photo_enterprise,
            R.id.img_del_photo_opening, R.id.img_del_photo_front, R.id.img_del_photo_back, R.id.re_identity_spe, R.id.re_identity_tail,
            R.id.re_enterprise_organization, R.id.img_del_photo_enterprise_organization, R.id.img_business_example,
            R.id.img_enterprise_organization, R.id.img_enterprise_hold, R.id.li_start_time, R.id.li_end_time})
    public void Click(View view) {
        // One handler serves every listed view. Each image tile opens the picker only while its
        // URL is empty; otherwise it opens the enlarged view of the uploaded image.
        switch (view.getId()) {
            case R.id.img_del_photo_enterprise_organization://删除组织机构代码证
                organizationUrl = "";
                ImageLoader.loadImageSized(activity, "", mPhotoOrganization, R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);
                mDelPhotoOrganization.setVisibility(View.GONE);
                break;
            case R.id.re_enterprise_organization://组织机构代码证
                if (organizationUrl.equals("")) {
                    // requestEach emits one Permission per requested name. Only storage is
                    // requested here, so accept runs once per tap.
                    rxPermissions
                            .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) {
                                    if (permission.granted) {
                                        // The organization certificate can be picked only after a
                                        // licence URL exists.
                                        if (businessLicenseUrl.equals("")) {
                                            showToast("图片未上传/营业执照服务器接收中...");
                                            return;
                                        }
                                        uploadTarget = 9;
                                        showPhotoPicker(view, 1);
                                    } else {
                                        showSuccessToast(getString(R.string.permission_denied));
                                    }
                                }
                            });
                } else {
                    IntentUtils.startActivityWithExtra(activity, EnlargePicActivity.class, "photo", organizationUrl);
                }
                break;
            case R.id.re_identity_back://身份证背面
                if (idCardBackUrl.equals("")) {
                    rxPermissions
                            .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) {
                                    if (permission.granted) {
                                        // The ID back requires the front to be uploaded first. The
                                        // toast covers both "not uploaded" and "upload still in
                                        // progress".
                                        if (idCardFrontUrl.equals("")) {
                                            showToast("图片未上传/身份证正面服务器接收中...");
                                            return;
                                        }
                                        // Side "2" is sent to the ID upload service, and target 3
                                        // routes the result to the back-side handling.
                                        uploadSide = "2";
                                        uploadTarget = 3;
                                        showPhotoPicker(view, 1);
                                    } else {
                                        showSuccessToast(getString(R.string.permission_denied));
                                    }
                                }
                            });
                } else {
                    IntentUtils.startActivityWithExtra(activity, EnlargePicActivity.class, "photo", idCardBackUrl);
                }
                break;
            case R.id.re_identity_front://身份证正面
                if (idCardFrontUrl.equals("")) {
                    rxPermissions
                            .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) {
                                    if (permission.granted) {
                                        // The ID front requires the licence to be uploaded first.
                                        if (businessLicenseUrl.equals("")) {
                                            showToast("图片未上传/证件服务器接收中...");
                                            return;
                                        }
                                        // Side "1" with target 4 selects the front-side OCR
                                        // handling in uploadIdCard.
                                        uploadSide = "1";
                                        uploadTarget = 4;
                                        showPhotoPicker(view, 1);
                                    } else {
                                        showSuccessToast(getString(R.string.permission_denied));
                                    }
                                }
                            });
                } else {
                    IntentUtils.startActivityWithExtra(activity, EnlargePicActivity.class, "photo", idCardFrontUrl);
                }
                break;
            case R.id.img_business_example:
                LogUtils.d("+++++++" + licenseType);
                // Passes the current licenseType, so the sample shown matches the selected licence
                // kind.
                DialogHelper.showSample(getSupportFragmentManager(), true, licenseType);
                break;
            case R.id.re_account_opening://开户许可证
                if (accountPermitUrl.equals("")) {
                    rxPermissions
                            .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) {
                                    if (permission.granted) {
                                        // The account permit requires the ID back to be uploaded
                                        // first.
                                        if (idCardBackUrl.equals("")) {
                                            showToast("图片未上传/身份证反面服务器接收中...");
                                            return;
                                        }
                                        // Target 7 shares uploadSinglePhoto with target 9; the
                                        // callback uses the target to tell them apart.
                                        uploadTarget = 7;
                                        showPhotoPicker(view, 1);
                                    } else {
                                        showSuccessToast(getString(R.string.permission_denied));
                                    }
                                }
                            });
                } else {
                    IntentUtils.startActivityWithExtra(activity, EnlargePicActivity.class, "photo", accountPermitUrl);
                }
                break;
            case R.id.re_enterprise_one_img://营业执照
                if (businessLicenseUrl.equals("")) {
                    rxPermissions
                            .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) {
                                    if (permission.granted) {
                                        // The licence is the first link in the chain and has no
                                        // prerequisite.
                                        uploadTarget = 2;
                                        showPhotoPicker(view, 1);
                                    } else {
                                        showSuccessToast(getString(R.string.permission_denied));
                                    }
                                }
                            });
                } else {
                    IntentUtils.startActivityWithExtra(activity, EnlargePicActivity.class, "photo", businessLicenseUrl);
                }
                break;
            case R.id.img_enterprise_organization:
                // Fixed sample type strings are passed here instead of licenseType.
                DialogHelper.showSample(getSupportFragmentManager(), true, "3");
                break;
            case R.id.img_enterprise_hold:
                DialogHelper.showSample(getSupportFragmentManager(), true, "6");
                break;
            case R.id.re_identity_spe://特殊资质图片
            case R.id.re_identity_tail:
                // Both the large empty tile and the small add tile open the same multi-select
                // flow.
                rxPermissions
                        .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) {
                                if (permission.granted) {
                                    // Special pictures require the account permit to be uploaded
                                    // first.
                                    if (accountPermitUrl.equals("")) {
                                        showToast("图片未上传/手持身份证服务器接收中...");
                                        return;
                                    }
                                    uploadTarget = 8;
                                    // This caps the special pictures at five in total. With 2
                                    // already in the list the album allows at most 3 more. The
                                    // camera branch of showPhotoPicker ignores maxCount and always
                                    // returns one photo.
                                    showPhotoPicker(view, 5 - specialPics.size());
                                } else {
                                    showSuccessToast(getString(R.string.permission_denied));
                                }
                            }
                        });
                break;
            case R.id.toolbar_left:
                // Closes this screen through the app's activity stack manager.
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.img_del_photo_enterprise://删除营业执照
                // Resets only this image. Fields filled earlier by licence OCR, such as the name,
                // number and validity dates, keep their values.
                businessLicenseUrl = "";
                ImageLoader.loadImageSized(activity, "", mPhotoEnterprise, R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);
                mDelEnterprise.setVisibility(View.GONE);
                break;
            case R.id.img_del_photo_back://删除身份证背面
                // The ID-card validity dates read from the back are left as they are. Only the
                // URL, the preview and the buttons are reset.
                idCardBackUrl = "";
                ImageLoader.loadImageSized(activity, "", mPhotoBack, R.mipmap.def_natural_back, R.mipmap.def_natural_back);
                mDelBack.setVisibility(View.GONE);
                mImgPhotoBackCamera.setVisibility(View.VISIBLE);
                break;
            case R.id.img_del_photo_front://删除身份证正面
                // The name and ID number typed in by OCR stay in their inputs.
                idCardFrontUrl = "";
                ImageLoader.loadImageSized(activity, "", mPhotoFront, R.mipmap.def_natural_face, R.mipmap.def_natural_face);
                mDelFront.setVisibility(View.GONE);
                mImgPhotoFaceCamera.setVisibility(View.VISIBLE);
                break;
            case R.id.img_del_photo_opening://删除开户许可证
                accountPermitUrl = "";
                ImageLoader.loadImageSized(activity, "", mPhotoOpening, R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);
                mDelOpening.setVisibility(View.GONE);
                break;
            case R.id.img_delete://删除MCC
                // Returns the special-type choice to its defaults and hides this delete button
                // until another MCC is picked.
                mSpeTypeAssignment.setText("请选择特殊经营类型");
                specialTypeCode = "999";
                specialTypeName = "暂无";
                mImgDelete.setVisibility(View.GONE);
                break;
            case R.id.tv_which://特殊资质详情
                // Opens the special-qualification info page in WebActivity, built from the server
                // base URL plus a fixed path.
                IntentUtils.startActivityWithExtras(activity, WebActivity.class,
                        "url", ServerUrls.getYmfUrl() + AgreementPaths.specialInformationPath,
                        "title", "特殊资质详情", "type", "2");
                break;
            case R.id.tv_spe_type://MCC列表
                // Requests the MCC list under the "mcc" tag. The answer arrives in onMccLoaded
                // with a type of "mccSuccess", "mccFailed" or "Exception".
                presenter.queryMccQualification(new HashMap<>(ApiRequests.queryMccList()), "mcc");
                break;
            case R.id.btn_qualification://提交认证信息
                // Fields are refreshed from the inputs on every submit, so manual edits override
                // whatever OCR wrote earlier. The checks then run in a fixed order, and only the
                // first failure is reported.
                LogUtils.d("++++++f:"+licenseType);
                businessName = mEdBusinessName.getText().toString().trim();
                businessNumber = mEdBusinessNumber.getText().toString().trim();
                // This is the combined "start - end" display text, so it passes once a licence
                // upload or restore has written it. The dates actually sent are
                // businessLicenseStart and businessLicenseEnd.
                businessValidity = mEdBusinessValidity.getText().toString().trim();
                organizationCode = mEdOrganizationCode.getText().toString().trim();//组织机构代码
                legalName = mEdlegalName.getText().toString().trim();
                legalNumber = mEdlegalNumber.getText().toString().trim();
                // Licence type "1" skips the organization checks. Every other value adds checks
                // for the certificate image, code, start date and end date.
                if (licenseType.equals("1")) {
                    if (businessLicenseUrl.equals("")) {
                        showToast(getString(R.string.please_select_business_license));
                        return;
                    }
                    if (businessName.equals("")) {
                        showToast("请输入营业名称");
                        return;
                    }
                    if (businessNumber.equals("")) {
                        showToast("请输入营业执照号");
                        return;
                    }
                    if (businessValidity.equals("")) {
                        showToast("请输入营业执照有效期");
                        return;
                    }
                    if (idCardFrontUrl.equals("")) {
                        showToast("请上传身份证正面");
                        return;
                    }
                    if (idCardBackUrl.equals("")) {
                        showToast("请上传身份证反面");
                        return;
                    }
                    if (accountPermitUrl.equals("")) {
                        showToast("请上传开户许可证");
                        return;
                    }
                    if (legalName.equals("")) {
                        showToast("请输入姓名");
                        return;
                    }
                    if (legalNumber.equals("")) {
                        showToast("请输入身份证号");
                        return;
                    }
                    // idCardValidStart is set only by the ID-back OCR or by loadSavedInfo, so this
                    // check effectively asks for a readable back side.
                    if (idCardValidStart.equals("")) {
                        showToast("请上传有效身份证件");
                        return;
                    }
                    // A 14-character number is rejected and a 15-character one passes on to
                    // submitQualification.
                    if (businessNumber.length()<15){
                        showLongToast("营业执照号不能小于15位");
                        return;
                    }
                } else {
                    if (businessLicenseUrl.equals("")) {
                        showToast(getString(R.string.please_select_business_license));
                        return;
                    }
                    if (businessName.equals("")) {
                        showToast("请输入营业名称");
                        return;
                    }
                    if (businessNumber.equals("")) {
                        showToast("请输入营业执照号");
                        return;
                    }
                    if (businessValidity.equals("")) {
                        showToast("请输入营业执照有效期");
                        return;
                    }
                    // These four organization checks exist only in this branch. A type-"1"
                    // submission sends whatever organization values happen to be held.
                    if (organizationUrl.equals("")) {
                        showToast("请上传组织机构代码证");
                        return;
                    }
                    if (organizationCode.equals("")) {
                        showToast("请输入组织机构代码");
                        return;
                    }
                    if (organizationStart.equals("")) {
                        showToast("请选择证件有效期开始时间");
                        return;
                    }
                    if (organizationEnd.equals("")) {
                        showToast("请选择证件有效期结束时间");
                        return;
                    }
                    if (idCardFrontUrl.equals("")) {
                        showToast("请上传身份证正面");
                        return;
                    }
                    if (idCardBackUrl.equals("")) {
                        showToast("请上传身份证反面");
                        return;
                    }
                    if (accountPermitUrl.equals("")) {
                        showToast("请上传开户许可证");
                        return;
                    }
                    if (legalName.equals("")) {
                        showToast("请输入姓名");
                        return;
                    }
                    if (legalNumber.equals("")) {
                        showToast("请输入身份证号");
                        return;
                    }
                    if (idCardValidStart.equals("")) {
                        showToast("请上传有效身份证件");
                        return;
                    }
                    if (businessNumber.length()<15){
                        showLongToast("营业执照号不能小于15位");
                        return;
                    }
                }
                // Reached only after every check passes. The ID number is validated there.
                submitQualification();
                break;
            case R.id.li_start_time://开始时间
                TimePickerBuilder builder = TimePickerBuilder.create(activity).build();
                // Opens at startDate. The chosen time is stored both as a formatted string for
                // submission and back into startDate for the next opening.
                TimePickerDialog.show(activity, startDate, builder, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(PickedTime time) {
                        organizationStart = AppUtils.formatTimestamp(time.getTime(), DATE_FORMAT);
                        startDate.setTime(time.getTime());
                        mTvStartTime.setText(AppUtils.formatTimestamp(time.getTime(), DATE_FORMAT));
                        mTvStartTime.setTextColor(activity.getResources().getColor(R.color.black));
                    }
                });
                break;
            case R.id.li_end_time://结束时间
                // While long term is selected, organizationEnd holds "长期" and the end-date picker
                // stays closed. Choosing the short-term radio clears it and re-enables picking.
                if (organizationEnd.equals("长期")) {
                    showLongToast("默认就是长期，不用选择");
                    return;
                }
                TimePickerBuilder builderEnd = TimePickerBuilder.create(activity).build();
                // Mirrors the start picker, using endDate and organizationEnd.
                TimePickerDialog.show(activity, endDate, builderEnd, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(PickedTime time) {
                        organizationEnd = AppUtils.formatTimestamp(time.getTime(), DATE_FORMAT);
                        endDate.setTime(time.getTime());
                        mTvEndTime.setText(AppUtils.formatTimestamp(time.getTime(), DATE_FORMAT));
                        mTvEndTime.setTextColor(activity.getResources().getColor(R.color.black));
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 提交认证信息
     */
    public void submitQualification() {
        try {
            if (!IdCardUtils.isValidIdCard(legalNumber)) {
                showToast("请输入正确的身份证号码");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            showToast("请输入正确的身份证号码");
            return;
        }
        // With no pictures held, the current specialPicUrls value is sent unchanged: "" after all
        // pictures are deleted, or its initial or restored value.
        if (specialPics.size() == 0) {
            presenter.queryMccQualification(new HashMap<>(ApiRequests.submitCertification(0, businessNumber,
                    "", legalName, legalNumber, idCardFrontUrl, idCardBackUrl,
                    organizationCode, businessLicenseUrl, "", accountPermitUrl, idCardValidStart, idCardValidEnd,
                    specialTypeCode, specialTypeName, specialPicUrls, licenseSubType, businessName, businessLicenseStart,
                    businessLicenseEnd, organizationUrl, organizationCode, organizationStart, organizationEnd)), "qualification");

        } else {
            // Joins the picture URLs. For three URLs the loop builds "a,b,c,", and the trailing
            // comma is cut below to give "a,b,c". A single URL gets no comma at all.
            StringBuffer sb = new StringBuffer();
            for (PicEntity pic : specialPics) {
                sb.append(pic.getUrl());
                if (specialPics.size() != 1) {
                    sb.append(",");
                }
            }
            if (specialPics.size() == 1) {
                specialPicUrls = sb.toString();
            } else {
                specialPicUrls = sb.toString().substring(0, sb.length() - 1);
            }
            // Identical to the empty-list call except that specialPicUrls now holds the freshly
            // joined list.
            presenter.queryMccQualification(new HashMap<>(ApiRequests.submitCertification(0, businessNumber,
                    "", legalName, legalNumber, idCardFrontUrl, idCardBackUrl, organizationCode, businessLicenseUrl, "", accountPermitUrl,
                    idCardValidStart, idCardValidEnd, specialTypeCode, specialTypeName, specialPicUrls, licenseSubType, businessName,
                    businessLicenseStart, businessLicenseEnd, organizationUrl, organizationCode, organizationStart, organizationEnd)), "qualification");
        }
    }

    @Override
    public void onQualificationLoaded(CommonalityEntity result, String type) {
        // On success it opens the bank-card step. This activity is not finished, so it stays on
        // the back stack.
        if ("qualificationSuccess".equals(type)) {
            IntentUtils.startActivity(activity, BankCardActivity.class);
        } else if ("qualificationFailed".equals(type)) {
            // An empty error code shows the server message as a short toast. The six listed codes
            // show nothing from this method. Any other code shows the message with duration 3.
            if (StringUtils.isEmpty(result.getErrorCode())) {
                showToast(result.getMessage());
            } else if (result.getErrorCode().equals("072") || result.getErrorCode().equals("078") || result.getErrorCode().equals("079")
                    || result.getErrorCode().equals("080") || result.getErrorCode().equals("081") || result.getErrorCode().equals("082")) {
            } else {
                showToastWithDuration(result.getMessage(), 3);
            }
        } else if ("Exception".equals(type)) {
            // Uses the application context rather than the activity for this toast.
            ToastUtils.showToastWithDuration(getApplicationContext(), result.getMessage(), 3);
        }
    }

    @Override
    public void onMccLoaded(MccEntity result, String type) {
        // An empty MCC list means no special qualification is needed. The delete button is hidden
        // and a notice is shown instead of the selector.
        if ("mccSuccess".equals(type)) {
            mccList = result.getData();
            if (mccList.size() == 0) {
                mImgDelete.setVisibility(View.GONE);
                showToastWithDuration("该商户类型无需上传特殊资质", 2);
            } else {
                // The selector callback writes the chosen code and name into the fields used by
                // submit and shows the delete button, which can revert them to the defaults.
                DialogHelper.showMccSelector(getSupportFragmentManager(), new ResultCallback<MccEntity.DataBean>() {
                    @Override
                    public void onResult(MccEntity.DataBean model) {
                        mSpeTypeAssignment.setText(model.getName());
                        specialTypeCode = model.getCode();
                        specialTypeName = model.getName();
                        mImgDelete.setVisibility(View.VISIBLE);
                    }
                }, true, mccList);
            }
        } else if ("mccFailed".equals(type)) {
            // Failure handling follows the same error-code rules as onQualificationLoaded.
            if (StringUtils.isEmpty(result.getErrorCode())) {
                showToast(result.getMessage());
            } else if (result.getErrorCode().equals("072") || result.getErrorCode().equals("078") || result.getErrorCode().equals("079")
                    || result.getErrorCode().equals("080") || result.getErrorCode().equals("081") || result.getErrorCode().equals("082")) {
            } else {
                showToastWithDuration(result.getMessage(), 3);
            }
        } else if ("Exception".equals(type)) {
            showToastWithDuration(result.getMessage(), 3);
        }
    }

    @Override
    public void onMccError(Throwable e) {
        // Transport errors are only logged; no message reaches the user.
        LogUtils.e(getString(R.string.error_log) + e.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST is the request code passed to forResult for both camera and album, so a
        // single branch handles both.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Single-image targets read only item 0. The special-picture target iterates every
            // returned item.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // Comparing String.valueOf(uploadTarget) with "2" amounts to uploadTarget == 2. The
            // same applies to the other branches.
            if (String.valueOf(uploadTarget).equals("2")) {//营业执照图片上传
                // When the path equals the compressed path, the original file is uploaded;
                // otherwise the compressed file is uploaded.
                if (list.get(0).getPath().equals(list.get(0).getCompressPath())) {//原图可用
                    uploadBusinessLicense(new File(list.get(0).getPath()));
                } else {//压缩图可用
                    uploadBusinessLicense(new File(list.get(0).getCompressPath()));
                }
            } else if (String.valueOf(uploadTarget).equals("7")) {//开户许可图片上传
                if (list.get(0).getPath().equals(list.get(0).getCompressPath())) {//原图可用
                    uploadSinglePhoto(new File(list.get(0).getPath()));
                } else {//压缩图可用
                    uploadSinglePhoto(new File(list.get(0).getCompressPath()));
                }
            } else if (String.valueOf(uploadTarget).equals("4")) {//身份证正面
                if (list.get(0).getPath().equals(list.get(0).getCompressPath())) {//原图可用
                    uploadIdCard(new File(list.get(0).getPath()));
                } else {//压缩图可用
                    uploadIdCard(new File(list.get(0).getCompressPath()));
                }
            } else if (String.valueOf(uploadTarget).equals("3")) {//身份证反面
                if (list.get(0).getPath().equals(list.get(0).getCompressPath())) {//原图可用
                    uploadIdCard(new File(list.get(0).getPath()));
                } else {//压缩图可用
                    uploadIdCard(new File(list.get(0).getCompressPath()));
                }
            } else if (String.valueOf(uploadTarget).equals("8")) {//特殊资质图片
                // Each selected file becomes its own upload request. Each success appends one
                // picture, so the final order follows completion order.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getPath().equals(list.get(i).getCompressPath())) {//原图可用
                        uploadSpecialPic(new File(list.get(i).getPath()));
                    } else {//压缩图可用
                        uploadSpecialPic(new File(list.get(i).getCompressPath()));
                    }
                }
            } else if (String.valueOf(uploadTarget).equals("9")) {//组织机构代码证
                if (list.get(0).getPath().equals(list.get(0).getCompressPath())) {//原图可用
                    uploadSinglePhoto(new File(list.get(0).getPath()));
                } else {//压缩图可用
                    uploadSinglePhoto(new File(list.get(0).getCompressPath()));
                }
            }
        }
    }

    /**
     * 照片拍摄和图片选取
     */
    public void showPhotoPicker(View view, int maxCount) {
        // Hides the keyboard so the sheet is not covered by an open input.
        AppUtils.hideSoftKeyboard(view);
        actionSheet.setItems(getString(R.string.photograph), getString(R.string.from_phone_album));
        actionSheet.show();
        // The listener is replaced on every call, so it always captures the current maxCount.
        actionSheet.setOnItemClickListener(new BottomPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    PictureSelector.create(activity)
                            .openCamera(PictureMimeType.ofImage())
                            .compress(true)
                            .minimumCompressSize(1000)
                            .imageFormat(".JPEG")
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    actionSheet.dismiss();
                } else if (position == 1) {
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(maxCount)
                            .minSelectNum(1)
                            .openClickSound(true)
                            .imageSpanCount(3)
                            .isCamera(false)
                            .compress(true)
                            .minimumCompressSize(1000)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    actionSheet.dismiss();
                }
            }
        });
    }

    /**
     * 上传单张图片
     */
    private void uploadSinglePhoto(File file) {
        // Each path below calls hideLoading, so the indicator shown here is always closed.
        showMessage("上传中");
        UploadClient.getInstance().uploadImage(file).setCallback(new UploadClient.UploadCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    // The response's "data" value is turned into a string and parsed again as an
                    // object, then its "url" is read. A response without that shape throws
                    // JSONException, which is only printed, so no URL is stored.
                    String imgUrl = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("url"));
                    if (String.valueOf(uploadTarget).equals("7")) {
                        accountPermitUrl = "" + imgUrl;
                        ImageLoader.loadImageSimple(activity, accountPermitUrl, mPhotoOpening);
                        mDelOpening.setVisibility(View.VISIBLE);
                        showToast("开户许可证上传成功");
                    } else if (String.valueOf(uploadTarget).equals("9")) {
                        organizationUrl = "" + imgUrl;
                        ImageLoader.loadImageSimple(activity, organizationUrl, mPhotoOrganization);
                        mDelPhotoOrganization.setVisibility(View.VISIBLE);
                        showToast("组织机构证上传成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                // Every upload error shows the same size message regardless of msg.
                ToastUtils.showToast(activity, "图片大小超出上传范围", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 上传身份证
     */
    private void uploadIdCard(File file) {
        showMessage("上传中");
        UploadClient.getInstance().uploadIdCard(file, "1", uploadSide).setCallback(new UploadClient.UploadCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    String imgUrl = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("url"));
                    // For the front, the name and number keys are read before idCardFrontUrl is
                    // set. If either key is missing, JSONException skips every update and the tile
                    // stays empty.
                    if (String.valueOf(uploadTarget).equals("4")) {
                        // The OCR result only fills the name and number inputs. The fields
                        // legalName and legalNumber are set from the inputs at submit time, so
                        // the user's edits win.
                        String recognisedName = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("realname"));
                        String recognisedIdNumber = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("idcard"));
                        idCardFrontUrl = "" + imgUrl;
                        mEdlegalName.setText(recognisedName);
                        mEdlegalNumber.setText(recognisedIdNumber);
                        ImageLoader.loadImageSimple(activity, idCardFrontUrl, mPhotoFront);
                        mDelFront.setVisibility(View.VISIBLE);
                        mImgPhotoFaceCamera.setVisibility(View.GONE);
                        showToast("身份证正面上传成功");
                    } else if (String.valueOf(uploadTarget).equals("3")) {
                        // The back side yields the card's validity start and end. These are the
                        // only live source of idCardValidStart, which the submit checks require.
                        String startTime = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("begin"));
                        String endTime = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("end"));
                        idCardBackUrl = "" + imgUrl;
                        mStartDate.setText(startTime + " - " + endTime);
                        idCardValidStart = startTime;
                        idCardValidEnd = endTime;
                        ImageLoader.loadImageSimple(activity, idCardBackUrl, mPhotoBack);
                        mDelBack.setVisibility(View.VISIBLE);
                        mImgPhotoBackCamera.setVisibility(View.GONE);
                        showToast("身份证反面上传成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unlike the generic upload, a parse failure here asks the user to re-upload.
                    showToast("图片识别失败，请重新上传");
                }
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                ToastUtils.showToast(activity, "图片大小超出上传范围", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 上传营业执照
     */
    private void uploadBusinessLicense(File file) {
        showMessage("上传中");
        UploadClient.getInstance().uploadIdCard(file, "2", "").setCallback(new UploadClient.UploadCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    String imgUrl = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("url"));
                    // All five keys are read before the target check, so one missing key skips
                    // every update. The locals shadow the fields of the same names, which is why
                    // the assignments below qualify the fields with the outer class.
                    String businessName = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("dwmcValue"));
                    String businessNumber = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("shxydmValue"));
                    String businessValidity = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("clrqValue"));
                    String endBusiness = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("yxpValue"));
                    if (String.valueOf(uploadTarget).equals("2")) {
                        businessLicenseUrl = "" + imgUrl;
                        BusinessQualificationActivity.this.businessName = businessName;
                        mEdBusinessName.setText(businessName);
                        BusinessQualificationActivity.this.businessNumber = businessNumber;
                        mEdBusinessNumber.setText(businessNumber);
                        // The field receives only the end date, while the display shows "start -
                        // end". Submit re-reads the field from that display text anyway.
                        BusinessQualificationActivity.this.businessValidity = endBusiness;
                        mEdBusinessValidity.setText(businessValidity + " - " + endBusiness);
                        // These two fields carry the licence dates that are actually submitted.
                        businessLicenseStart = businessValidity;
                        businessLicenseEnd = endBusiness;
                        ImageLoader.loadImageSimple(activity, businessLicenseUrl, mPhotoEnterprise);
                        mDelEnterprise.setVisibility(View.VISIBLE);
                        showToast("营业执照上传成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                LogUtils.d("+++++" + msg.toString());
                ToastUtils.showToast(activity, "图片大小超出上传范围", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 上传特殊资质图片
     */
    private void uploadSpecialPic(File file) {
        showMessage("上传中");
        UploadClient.getInstance().uploadImage(file).setCallback(new UploadClient.UploadCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    String imgUrl = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("url"));
                    // Results arriving after uploadTarget has been switched to another tile are
                    // dropped.
                    if (String.valueOf(uploadTarget).equals("8")) {
                        PicEntity pic = new PicEntity();
                        pic.setUrl(imgUrl.toString());
                        specialPics.add(pic);
                        setupPhotoList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                ToastUtils.showToast(activity, "图片大小超出上传范围", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Switches between licence kinds "1" and "2". It swaps the sample image, highlights the chosen
     * radio and shows the organization section only for "2". It keeps licenseType and
     * licenseSubType equal.
     */
    class LicenseTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            if (checkedId == mBusinessOne.getId()) {
                mImgExample.setBackgroundResource(R.mipmap.def_enterprise_license_sample_sketch);
                mBusinessWrongOne.setTextColor(activity.getResources().getColor(R.color.bbl_999999));
                mBusinessOne.setTextColor(activity.getResources().getColor(R.color.report_def));
                mOrganization.setVisibility(View.GONE);
                licenseType = "1";
                licenseSubType = "1";
            } else if (checkedId == mBusinessWrongOne.getId()) {
                mImgExample.setBackgroundResource(R.mipmap.def_individual_license_sample_sketch);
                mBusinessWrongOne.setTextColor(activity.getResources().getColor(R.color.report_def));
                mBusinessOne.setTextColor(activity.getResources().getColor(R.color.bbl_999999));
                mOrganization.setVisibility(View.VISIBLE);
                licenseType = "2";
                licenseSubType = "2";
            }
        }
    }

    /**
     * Short term clears organizationEnd back to the placeholder, which the end-time picker then
     * needs before it can open. Long term stores "长期" as the end value, and submit sends it as is.
     */
    class TermCheckedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            if (checkedId == mBusinessShortTerm.getId()) {
                mBusinessShortTerm.setTextColor(activity.getResources().getColor(R.color.bbl_999999));
                mBusinessLongTerm.setTextColor(activity.getResources().getColor(R.color.report_def));
                mTvEndTime.setTextColor(activity.getResources().getColor(R.color.lightgray));
                mTvEndTime.setText("请选择结束时间");
                organizationEnd = "";
            } else if (checkedId == mBusinessLongTerm.getId()) {
                organizationEnd = "长期";
                mBusinessShortTerm.setTextColor(activity.getResources().getColor(R.color.report_def));
                mBusinessLongTerm.setTextColor(activity.getResources().getColor(R.color.bbl_999999));
                mTvEndTime.setText("长期");
                mTvEndTime.setTextColor(activity.getResources().getColor(R.color.black));
            }
        }
    }
}
