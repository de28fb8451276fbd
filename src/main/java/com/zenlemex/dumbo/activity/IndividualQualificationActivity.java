/*
 * Collects an individual merchant's qualification data and submits it through the presenter: a
 * business licence photo and its details, the legal person's ID card front, back and hand-held
 * photos, an optional special business type, and up to five special pictures. Each photo is chosen
 * through one shared camera-or-album popup and then uploaded. The returned URL goes into a String
 * field, where an empty string means nothing has been uploaded yet. Licence and ID uploads also
 * fill text fields from the data recognised in the response. The int uploadSlot links a tap, the
 * picker result in onActivityResult and the upload callback, so it must be set just before each
 * picker opens. Photos must come in order (licence, front, back, hand-held, then special
 * pictures), because each tap checks the URL of the step before it; when the stored "status" is
 * "2", saved values prefill the form.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.PicListAdapter;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.AgreementPaths;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.helper.ToastUtils;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.network.ServerUrls;
import com.zenlemex.dumbo.presenter2.MccQualificationContract;
import com.zenlemex.dumbo.presenter2.MccQualificationPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.IdCardUtils;
import com.zenlemex.dumbo.util.ImageLoader;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.util.UploadClient;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.model.MccEntity;
import com.zenlemex.dumbo.model.PicEntity;
import com.zenlemex.dumbo.view.BottomPopup;
import com.zenlemex.dumbo.view.MClearEditText;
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
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as MccQualificationContract.View2. It sends requests through
 * mPresenter.queryMccQualification with a request map and a tag ("mcc" or "qualification"). The
 * overriding methods below are the contract callbacks, and each branches on status strings such as
 * "mccSuccess" or "qualificationFailed".
 */
public class IndividualQualificationActivity extends LifecycleBaseActivity<MccQualificationContract.Presenter> implements MccQualificationContract.View2 {

    @BindView(R.id.img_photo_license)
    ImageView mPhotoLicense;
    @BindView(R.id.img_photo_front)
    ImageView mPhotoFront;
    @BindView(R.id.img_photo_back)
    ImageView mPhotoBack;
    @BindView(R.id.img_photo_hold)
    ImageView mPhotoHold;
    @BindView(R.id.img_delete)
    ImageView mImgDelete;
    @BindView(R.id.et_open_merchants_name)
    MClearEditText mEdBusinessName;
    /**
     * Despite its id, this field holds the licence number. The licence upload fills it, and on
     * submit it is read into licenseNumber and must be at least 15 characters long.
     */
    @BindView(R.id.et_open_merchants_confirm_password)
    MClearEditText mEdLicenseNumber;
    /**
     * This is a plain TextView, so the user cannot type into it. Prefill and the licence upload
     * set its text to businessStart + " - " + businessEnd, and submit only checks that the trimmed
     * text is not empty.
     */
    @BindView(R.id.et_open_merchants_validity)
    TextView mEdBusinessValidity;
    @BindView(R.id.ed_legal_name)
    MClearEditText EdlegalName;
    @BindView(R.id.ed_legal_number)
    MClearEditText EdlegalNumber;
    @BindView(R.id.img_del_photo_front)
    ImageView mImgDeleteFront;
    @BindView(R.id.img_del_photo_back)
    ImageView mImgDeleteBack;
    @BindView(R.id.img_del_photo_hold)
    ImageView mImgDeleteHold;
    @BindView(R.id.img_del_photo_license)
    ImageView mImgDeleteLicense;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_spe_type_assignment)
    TextView mSpeTypeAssignment;
    /**
     * The camera icons over the front and back photos are hidden whenever the matching URL is set.
     * They are shown again when that photo is deleted.
     */
    @BindView(R.id.img_photoFace_camera)
    ImageView mImgPhotoFaceCamera;
    @BindView(R.id.img_photoBack_camera)
    ImageView mImgPhotoBackCamera;

    /**
     * mIdentityTail and mIdentitySpe are the two rows for adding special pictures. Both share one
     * tap handler, and the visibility logic decides which of them, if either, is visible.
     */
    @BindView(R.id.re_identity_tail)
    RelativeLayout mIdentityTail;

    @BindView(R.id.re_identity_spe)
    RelativeLayout mIdentitySpe;

    @BindView(R.id.recycler_photoSpe)
    RecyclerView mRecyclerViewPhotoSpe;

    @BindView(R.id.tv_start_date)
    TextView mStartDate;

    /**
     * Passed as the side argument of the ID card upload: "1" for the front and "2" for the back.
     * Only the front and back taps set it, together with uploadSlot.
     */
    String uploadSide = "";
    /**
     * The ID validity dates come from the back-photo recognition or from prefill, and submit
     * requires both to be non-empty.
     */
    String idCardStart = "";
    String idCardEnd = "";
    /**
     * The four photo URLs are empty until an upload succeeds, or until prefill loads them. Each
     * tap handler uses emptiness to choose between opening the picker and showing the enlarged
     * photo. Submit rejects the form if any of the four is empty.
     */
    String frontPhotoUrl = "";
    String backPhotoUrl = "";
    String licensePhotoUrl = "";
    String holdPhotoUrl = "";
    /**
     * specialCode and specialName start at these defaults, and img_delete restores the same pair.
     * A choice in the MCC selector replaces both values.
     */
    String specialCode = "999";
    String specialName = "暂无";
    /**
     * Comma-joined URLs of the special pictures, sent on submit. When specialPics is not empty,
     * submit rebuilds it from the list first. The picture delete listener clears it once the count
     * leaves the one-to-four range.
     */
    String specialPicUrls = "";
    /**
     * Sent unchanged with every submission; no code in this class reassigns it.
     */
    String merchantType = "1";
    /**
     * The licence dates come only from prefill or from the licence upload. No control edits them,
     * so submit sends whichever of those two set them last.
     */
    String businessStart = "";
    String businessEnd = "";
    /**
     * Both values are overwritten from their edit texts on submit, so anything the user typed over
     * the recognised values is what gets sent.
     */
    String businessName = "";
    String licenseNumber = "";


    /**
     * Marks which picker request is pending: 2 licence, 4 ID front, 3 ID back, 5 hand-held, 6
     * special pictures. Each permission callback sets it right before showPhotoPicker, and
     * onActivityResult reads it to choose the upload. Each upload callback reads it again and
     * applies its result only if the value still matches. The default 0 matches no branch.
     * Example: a front tap sets 4, so the picked file goes to uploadIdCard, whose "4" branch fills
     * the name and ID number.
     */
    private int uploadSlot;
    /**
     * Set to this activity first thing in initData; every ImageLoader, IntentUtils and
     * PictureSelector call goes through it.
     */
    Activity context;
    RxPermissions permissions;

    /**
     * One BottomPopup is shared by all picker taps, and showPhotoPicker resets its items and
     * listener each time it opens.
     */
    BottomPopup photoPickerDialog;
    private AlertDialogBuilder dialog;

    /**
     * Filled by onMccLoaded and handed to the MCC selector dialog.
     */
    List<MccEntity.DataBean> mccList;
    String businessValidity;
    /**
     * Rebuilt on every refreshPhotoList call, and null until the first call.
     */
    public PicListAdapter photoAdapter;
    List<PicEntity> specialPics;


    /**
     * Runs after initData in onCreate because it uses views that ButterKnife.bind attaches.
     */
    private void initToolbar() {
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(getString(R.string.merchants_qualification));
    }

    /**
     * Builds a new adapter over specialPics on every call, wires tap-to-enlarge and delete, then
     * chooses which add row to show. One to four pictures show the tail row and hide the spe row.
     * Example: at three pictures the tail row is visible. At five, the tail row is hidden and the
     * spe row keeps its previous state (hidden after the one-to-four state), so no add row is
     * offered.
     */
    private void refreshPhotoList() {
        photoAdapter = new PicListAdapter(specialPics, context, "1");
        mRecyclerViewPhotoSpe.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new PicListAdapter.OnPicItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens EnlargePicActivity with the tapped picture's URL under the "photo" extra,
                // the same way the single-photo rows do.
                IntentUtils.startActivityWithExtra(context, EnlargePicActivity.class, "photo",
                        specialPics.get(position).getUrl());
            }
        });
        photoAdapter.setOnDeleteListener(new PicListAdapter.OnPicDeleteListener() {
            @Override
            public void onItemClick(int position) {
                // The picture is removed before visibility is recomputed. Any count outside one to
                // four (including zero after the last delete) clears specialPicUrls and shows the
                // spe row, so a later submit with an empty list sends an empty string.
                specialPics.remove(position);
                photoAdapter.notifyDataSetChanged();
                if (specialPics.size() > 0 && specialPics.size() < 5) {
                    mIdentityTail.setVisibility(View.VISIBLE);
                    mIdentitySpe.setVisibility(View.GONE);
                } else {
                    specialPicUrls = "";
                    mIdentityTail.setVisibility(View.GONE);
                    mIdentitySpe.setVisibility(View.VISIBLE);
                }
            }
        });

        // The initial visibility differs from the delete listener: the spe row is shown only when
        // the list is empty, and specialPicUrls is left untouched.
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


    /**
     * Order matters here. bind must run before any view is touched, and specialPics must exist
     * before the prefill loop adds to it. Prefill runs only when the stored "status" is "2".
     * Otherwise the String fields keep their initial values and the form starts empty.
     */
    private void initData() {
        context = this;
        ButterKnife.bind(this);
        photoPickerDialog = new BottomPopup(context);

        dialog = new AlertDialogBuilder(this).create();
        permissions = new RxPermissions(context);
        mRecyclerViewPhotoSpe.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        specialPics = new ArrayList<>();

        if (SpUtils.getInstance().get("status", "").equals("2")) {
            // Each saved value is read with "" as its default, so a missing key leaves the
            // matching field empty and submit will prompt for it.
            EdlegalName.setText(String.valueOf(SpUtils.getInstance().get("legalPerson", "")));//法人姓名
            EdlegalNumber.setText(String.valueOf(SpUtils.getInstance().get("idCard", "")));//身份证号码
            idCardStart = String.valueOf(SpUtils.getInstance().get("idCardValidStart", ""));//身份证有效期-开始
            idCardEnd = String.valueOf(SpUtils.getInstance().get("idCardValidEnd", ""));//身份证有效期-结束
            specialCode = String.valueOf(SpUtils.getInstance().get("specialInformationCode", ""));//特殊资质code
            specialName = String.valueOf(SpUtils.getInstance().get("specialInformationName", ""));//特殊资质name
            specialPicUrls = String.valueOf(SpUtils.getInstance().get("specialInformationPicture", ""));//特殊资质图片地址集合


            mStartDate.setText(idCardStart+" - "+idCardEnd);
            mSpeTypeAssignment.setText(specialName);

            businessName = String.valueOf(SpUtils.getInstance().get("businessLicenseName", ""));
            mEdBusinessName.setText(businessName);

            licenseNumber = String.valueOf(SpUtils.getInstance().get("license", ""));
            mEdLicenseNumber.setText(licenseNumber);

            businessStart = String.valueOf(SpUtils.getInstance().get("businessLicenseStare", ""));
            businessEnd = String.valueOf(SpUtils.getInstance().get("businessLicenseEnd", ""));

            mEdBusinessValidity.setText(businessStart+" - "+businessEnd);

            // The licence photo is read from the first key. If that gives an empty string, the
            // second key is used instead.
            licensePhotoUrl = String.valueOf(SpUtils.getInstance().get("businessLicenseP", ""));
            if (licensePhotoUrl.equals("")){
                licensePhotoUrl = String.valueOf(SpUtils.getInstance().get("businessLicenseC", ""));
            }

            frontPhotoUrl = String.valueOf(SpUtils.getInstance().get("idCardFZ", ""));
            backPhotoUrl = String.valueOf(SpUtils.getInstance().get("idCardFF", ""));
            holdPhotoUrl = String.valueOf(SpUtils.getInstance().get("idCardFZSC", ""));
            //营业执照正面照
            ImageLoader.loadImageSized(context, licensePhotoUrl, mPhotoLicense, R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);

            //身份证正面照
            ImageLoader.loadImageSized(context, frontPhotoUrl, mPhotoFront, R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);

            //身份证反面照
            ImageLoader.loadImageSized(context, backPhotoUrl, mPhotoBack, R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);

            //身份证手持照
            ImageLoader.loadImageSized(context, holdPhotoUrl, mPhotoHold, R.mipmap.def_natural_hold, R.mipmap.def_natural_hold);

            // The delete icons are shown, and the camera icons hidden, only for URLs that were
            // actually stored, so a missing photo stays in its placeholder state.
            if (!licensePhotoUrl.equals("")){
                mImgDeleteLicense.setVisibility(View.VISIBLE);
            }

            if (!frontPhotoUrl.equals("")){
                mImgDeleteFront.setVisibility(View.VISIBLE);
                mImgPhotoFaceCamera.setVisibility(View.GONE);
            }

            if (!backPhotoUrl.equals("")){
                mImgDeleteBack.setVisibility(View.VISIBLE);
                mImgPhotoBackCamera.setVisibility(View.GONE);
            }

            if (!holdPhotoUrl.equals("")){
                mImgDeleteHold.setVisibility(View.VISIBLE);
            }

            // Each saved URL becomes one PicEntity, and refreshPhotoList runs after every
            // addition. With three URLs the adapter is built three times, and the last build shows
            // all three. If the split returns no entries, refreshPhotoList is not called here and
            // photoAdapter stays null.
            String[] picUrls = StringUtils.split(specialPicUrls, ",");
            for(String pic:picUrls){
                PicEntity picEntity = new PicEntity();
                picEntity.setUrl(pic);
                specialPics.add(picEntity);
                refreshPhotoList();
            }
        }
    }


    @SuppressLint({"NewApi", "CheckResult"})
    @OnClick({R.id.btn_qualification, R.id.re_license_img, R.id.re_identity_front, R.id.re_identity_back,
            R.id.re_identity_hold, R.id.tv_spe_type, R.id.img_delete, R.id.tv_which, R.id.img_business_example, R.id.img_enterprise_hold,
            R.id.toolbar_left, R.id.img_del_photo_front, R.id.img_del_photo_back, R.id.img_del_photo_hold, R.id.img_del_photo_license,
            R.id.re_identity_tail, R.id.re_identity_spe})
    public void Click(View v) {
        // Every upload row follows the same pattern. When its URL is empty, the row requests
        // storage permission, checks the previous step's URL, sets uploadSlot (and uploadSide for
        // ID sides) and opens the picker. When the URL is set, the row opens the enlarged photo
        // instead.
        switch (v.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.btn_qualification:
                // Submit reads the current text of every input first, so validation and the
                // request use what is on screen, not the values from the last upload.
                licenseNumber = mEdLicenseNumber.getText().toString().trim();

                String  legalName = EdlegalName.getText().toString().trim();
                String   legalNumber = EdlegalNumber.getText().toString().trim();

                businessName = mEdBusinessName.getText().toString().trim();
                businessValidity = mEdBusinessValidity.getText().toString().trim();

                // Checks run in a fixed order and stop at the first failure, showing one toast.
                // Example: with the licence photo set and the business name blank, only the name
                // prompt appears, even if later fields are empty too.
                if (licensePhotoUrl.equals("")){
                    showToast(getString(R.string.select_business_license));
                }else if (businessName.equals("")){
                    showToast("请输入名称");
                } else if (licenseNumber.equals("")){
                    showToast(getString(R.string.please_business_license));
                }else if (businessValidity.equals("")){
                    showToast("请输入证件有效期");
                }else if (legalName.equals("")){
                    showToast(getString(R.string.please_enter_legal_name));
                }else if (legalNumber.equals("")){
                    showToast(getString(R.string.please_enter_id_number));

                }else if (frontPhotoUrl.equals("")){
                    showToast(getString(R.string.please_select_front_card));
                }else if (backPhotoUrl.equals("")){
                    showToast(getString(R.string.please_select_reverse_card));
                }else if (holdPhotoUrl.equals("")){
                    showToast("请上传手持身份证照片");
                }else if (idCardStart.equals("")){
                    showToast("请上传有效身份证件");
                }else if (idCardEnd.equals("")){
                    showToast("请上传有效身份证件");
                }else {
                    // A ParseException from the ID check is logged and rejects the ID number the
                    // same way a failed check does.
                    try {
                        // Format checks come only after all presence checks pass. A 14-character
                        // licence number is rejected here with a long toast, before the ID number
                        // is validated.
                        if (licenseNumber.length()<15){
                            showLongToast("营业执照号不能小于15位");
                            return;
                        }
                        if (!IdCardUtils.isValidIdCard(legalNumber)) {
                            showToast("请输入正确的身份证号码");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        showToast("请输入正确的身份证号码");
                        return;
                    }

                    // Both branches send the same request and differ only in specialPicUrls. With
                    // an empty list, the current value is sent as it stands: empty after a delete,
                    // or whatever prefill loaded.
                    if (specialPics.size() == 0) {
                        mPresenter.queryMccQualification(new HashMap<>(
                                        ApiRequests.submitEnterpriseQualification(1, licenseNumber, licensePhotoUrl,
                                                legalName, legalNumber, frontPhotoUrl, backPhotoUrl, "",
                                                holdPhotoUrl, idCardStart, idCardEnd,
                                                specialCode, specialName, specialPicUrls, merchantType,
                                                businessName, businessStart, businessEnd)),
                                "qualification");
                    }else {
                        // Builds the comma-joined list. Example: URLs a and b give "a,b," and the
                        // trailing comma is cut to "a,b". A single URL gets no comma and is used
                        // as it is.
                        StringBuffer pics = new StringBuffer();
                        for(PicEntity pic:specialPics){
                            pics.append(pic.getUrl());
                            if(specialPics.size()!=1){
                                pics.append(",");
                            }
                        }
                        if(specialPics.size()==1){
                            specialPicUrls = pics.toString();
                        }else {
                            specialPicUrls = pics.toString().substring(0,pics.toString().length()-1);
                        }
                        mPresenter.queryMccQualification(new HashMap<>(
                                        ApiRequests.submitEnterpriseQualification(1, licenseNumber, licensePhotoUrl,
                                                legalName, legalNumber, frontPhotoUrl, backPhotoUrl, "",
                                                holdPhotoUrl, idCardStart, idCardEnd,
                                                specialCode, specialName, specialPicUrls, merchantType,
                                                businessName, businessStart, businessEnd)),
                                "qualification");
                    }
                }
                break;

            case R.id.re_license_img:
                // The licence is the first step, so no earlier URL is checked. It uses slot 2, and
                // the picker returns at most one image.
                if (licensePhotoUrl.equals("")){
                    // Storage permission is asked on every tap. uploadSlot is set only after it
                    // is granted, right before the picker opens.
                    permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                                uploadSlot = 2;
                                showPhotoPicker(v, 1);
                            } else {
                                showSuccessToast(getString(R.string.permission_denied));
                            }
                        }
                    });
                }else {
                    IntentUtils.startActivityWithExtra(context, EnlargePicActivity.class, "photo",
                            licensePhotoUrl);
                }

                break;

            case R.id.re_identity_front:
                // The front needs the licence URL first. uploadSide "1" and slot 4 are set
                // together because uploadIdCard reads both.
                if (frontPhotoUrl.equals("")){
                    permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                                    if (licensePhotoUrl.equals("")){
                                        showToast("图片未上传/营业执照服务器接收中...");
                                    }else {
                                        uploadSide = "1";
                                        uploadSlot = 4;
                                        showPhotoPicker(v, 1);
                                    }
                            } else {
                                showSuccessToast(getString(R.string.permission_denied));
                            }
                        }
                    });
                }else {
                    IntentUtils.startActivityWithExtra(context, EnlargePicActivity.class, "photo",
                            frontPhotoUrl);
                }

                break;
            // Both special rows share this handler and skip the URL check, since the list grows.
            // The hand-held photo must be uploaded first. The album limit is the remaining room:
            // with two pictures already added, maxCount is 3.
            case R.id.re_identity_spe:
            case R.id.re_identity_tail:
                permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            if (holdPhotoUrl.equals("")){
                                showToast("图片未上传/手持身份证服务器接收中...");
                            } else {
                                uploadSlot = 6;
                                showPhotoPicker(v, 5-specialPics.size());
                            }
                        } else {
                            showSuccessToast(getString(R.string.permission_denied));
                        }
                    }
                });

                break;
            case R.id.re_identity_back:
                // The back needs the front URL first and sets uploadSide "2" with slot 3.
                if (backPhotoUrl.equals("")){
                    permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                                if (frontPhotoUrl.equals("")){
                                    showToast("图片未上传/身份证正面服务器接收中...");
                                }else {
                                    uploadSide = "2";
                                    uploadSlot = 3;
                                    showPhotoPicker(v, 1);

                                }
                            } else {
                                showSuccessToast(getString(R.string.permission_denied));
                            }
                        }
                    });
                }else {
                    IntentUtils.startActivityWithExtra(context, EnlargePicActivity.class, "photo",
                            backPhotoUrl);
                }

                break;
            case R.id.re_identity_hold:
                // The hand-held photo needs the back URL first. It uses slot 5, which routes to
                // the plain image upload without recognition.
                if (holdPhotoUrl.equals("")){
                    permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                                    if (backPhotoUrl.equals("")){
                                        showToast("图片未上传/手持身份证服务器接收中...");
                                    }else {
                                        uploadSlot = 5;
                                        showPhotoPicker(v, 1);
                                    }
                            } else {
                                showSuccessToast(getString(R.string.permission_denied));
                            }
                        }
                    });
                }else {
                    IntentUtils.startActivityWithExtra(context, EnlargePicActivity.class, "photo",
                            holdPhotoUrl);
                }

                break;

            case R.id.tv_spe_type:
                // The MCC list is requested on every tap. The selector is not shown here;
                // onMccLoaded shows it when the result arrives.
                mPresenter.queryMccQualification(new HashMap<>(
                                ApiRequests.queryMccList()), "mcc");
                break;
            case R.id.tv_which:
                IntentUtils.startActivityWithExtras(context, WebActivity.class, "url",
                        (ServerUrls.getYmfUrl() + AgreementPaths.specialInformationPath
                        ), "title", "特殊资质详情", "type","2");
                break;
            // Only the special type is reset. Pictures already in specialPics stay, and submit
            // still sends them.
            case R.id.img_delete:
                mSpeTypeAssignment.setText("请选择特殊经营类型");
                specialCode = "999";
                specialName = "暂无";
                mImgDelete.setVisibility(View.GONE);
                break;
            case R.id.img_del_photo_front:
                // Reloading with an empty URL shows the placeholder resource. The front and back
                // placeholders here differ from the one prefill uses for an empty URL.
                frontPhotoUrl = "";
                ImageLoader.loadImageSized(context, frontPhotoUrl, mPhotoFront, R.mipmap.def_natural_face, R.mipmap.def_natural_face);
                mImgDeleteFront.setVisibility(View.GONE);
                mImgPhotoFaceCamera.setVisibility(View.VISIBLE);
                break;
            case R.id.img_del_photo_back:
                backPhotoUrl = "";
                ImageLoader.loadImageSized(context, backPhotoUrl, mPhotoBack, R.mipmap.def_natural_back, R.mipmap.def_natural_back);
                mImgDeleteBack.setVisibility(View.GONE);
                mImgPhotoBackCamera.setVisibility(View.VISIBLE);
                break;
            case R.id.img_del_photo_hold:
                holdPhotoUrl = "";
                ImageLoader.loadImageSized(context, holdPhotoUrl, mPhotoHold, R.mipmap.def_natural_hold, R.mipmap.def_natural_hold);
                mImgDeleteHold.setVisibility(View.GONE);
                break;
            // Only the licence URL is cleared; the ID photo URLs after it keep their values.
            case R.id.img_del_photo_license:
                licensePhotoUrl = "";
                ImageLoader.loadImageSized(context, licensePhotoUrl, mPhotoLicense, R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);
                mImgDeleteLicense.setVisibility(View.GONE);
                break;
            // Both example icons open the same sample dialog and differ only in the type string
            // passed.
            case R.id.img_business_example:
                DialogHelper.showSample(getSupportFragmentManager(), true, "2");
                break;
            case R.id.img_enterprise_hold:
                DialogHelper.showSample(getSupportFragmentManager(), true, "4");
                break;
        }

    }

    @Override
    public MccQualificationContract.Presenter createPresenter() {
        // Builds the presenter, passing this activity for both constructor arguments.
        return new MccQualificationPresenter(this, this);
    }

    @Override
    public void onMccError(Throwable e) {
        // Only logs the message; the user sees no toast for this error.
        LogUtils.log(getString(R.string.error_log) + e.getMessage());

    }

    @Override
    public void onMccLoaded(MccEntity data, String status) {
        // On success, an empty list hides the delete icon and tells the user no special
        // qualification is needed. Otherwise the selector opens, and a choice sets specialCode and
        // specialName, shows the delete icon and saves the name under "getName" in SpUtils.
        if ("mccSuccess".equals(status)) {
            mccList = data.getData();
            if (mccList.size() == 0){
                mImgDelete.setVisibility(View.GONE);
                showToastWithDuration("该商户类型无需上传特殊资质",2);
            }else{
                DialogHelper.showMccSelector(getSupportFragmentManager(), new ResultCallback<MccEntity.DataBean>() {
                    @Override
                    public void onResult(MccEntity.DataBean result) {
                        mImgDelete.setVisibility(View.VISIBLE);
                        mSpeTypeAssignment.setText(result.getName());
                        specialCode = result.getCode();
                        specialName = result.getName();
                        SpUtils.getInstance().put("getName", result.getName());
                    }
                }, true, mccList);
            }
        } else if ("mccFailed".equals(status)) {
            // Failure handling: with no error code, the message is toasted. Codes in the listed
            // set show nothing at all. Any other code toasts the message with duration 3.
            // onQualificationLoaded applies the same rule.
            if (StringUtils.isEmpty(data.getErrorCode())) {
                showToast(data.getMessage());
            } else {
                //这些错误码不弹出提示
                if (data.getErrorCode().equals("072") || data.getErrorCode().equals("078")
                        || data.getErrorCode().equals("079") || data.getErrorCode().equals("080")
                        || data.getErrorCode().equals("081") || data.getErrorCode().equals("082")) {

                } else {
                    showToastWithDuration(data.getMessage(), 3);
                }
            }
        } else if("Exception".equals(status)){
            showToastWithDuration(data.getMessage(), 3);
        }
    }

    @Override
    public void onQualificationLoaded(CommonalityEntity data, String status) {
        if ("qualificationSuccess".equals(status)) {
            // On success the bank card screen opens; this activity is not finished here.
            IntentUtils.startActivity(context, BankCardActivity.class);
        } else if ("qualificationFailed".equals(status)) {
            if (StringUtils.isEmpty(data.getErrorCode())) {
                showToast(data.getMessage());
            } else {
                //这些错误码不弹出提示
                if (data.getErrorCode().equals("072") || data.getErrorCode().equals("078")
                        || data.getErrorCode().equals("079") || data.getErrorCode().equals("080")
                        || data.getErrorCode().equals("081") || data.getErrorCode().equals("082")) {

                } else {
                    showToastWithDuration(data.getMessage(), 3);
                }
            }
        }else if("Exception".equals(status)){
            // In the "Exception" case the message is shown through ToastUtils with the application
            // context.
            ToastUtils.show(getApplicationContext(),data.getMessage(),3);
        }

    }

    //上传营业执照
    private void uploadLicense(File file) {
        // Passes "2" and an empty side to uploadIdCard. The response's "data" object carries the
        // image URL and the recognised licence fields. All five keys are read before the slot
        // check, so a missing key throws JSONException, which only prints a stack trace; the
        // loading view is already hidden at that point.
        showMessage("上传中");
        UploadClient.getInstance().uploadIdCard(file, "2", "").setCallback(new UploadClient.UploadCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    // The "data" value is turned into a string and parsed again, so the response
                    // must hold it as a JSON object for any key to be found.
                    String imgUrl = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("url"));
                    String licenseNumber = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("shxydmValue"));
                    String businessName = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("dwmcValue"));
                    String businessStart = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("clrqValue"));
                    String businessEnd = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("yxpValue"));
                    // The result is applied only if slot 2 is still pending, so a licence result
                    // that arrives after another row was tapped is dropped.
                    if (String.valueOf(uploadSlot).equals("2")) {
                        licensePhotoUrl = "" + imgUrl;
                        mEdLicenseNumber.setText(licenseNumber);

                        // These names are qualified because locals with the same names shadow the
                        // fields. The local licenseNumber only fills the edit text; the field
                        // itself is set on submit.
                        IndividualQualificationActivity.this.businessName = businessName;
                        mEdBusinessName.setText(businessName);


                        IndividualQualificationActivity.this.businessStart = businessStart;
                        IndividualQualificationActivity.this.businessEnd = businessEnd;
                        mEdBusinessValidity.setText(IndividualQualificationActivity.this.businessStart+" - "+IndividualQualificationActivity.this.businessEnd);
                        ImageLoader.loadImageSimple(context, licensePhotoUrl, mPhotoLicense);
                        mImgDeleteLicense.setVisibility(View.VISIBLE);
                        showToast("营业执照上传成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                hideLoading();
                ToastUtils.showToast(context, "图片大小超出上传范围", Toast.LENGTH_SHORT);
            }
        });
    }

    //上传身份证
    private void uploadIdCard(File file) {
        showMessage("上传中");
        // The side comes from uploadSide, set on tap: "1" for the front, "2" for the back.
        // uploadSlot 4 and 3 both land here, so uploadSide and uploadSlot must be set together
        // before the picker opens.
        UploadClient.getInstance().uploadIdCard(file, "1", uploadSide).setCallback(new UploadClient.UploadCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    String imgUrl = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("url"));
                    // A result is applied only if uploadSlot still matches the pick that started
                    // this upload. If the user opened another picker before the upload returned,
                    // the uploaded image is not shown or stored.
                    if (String.valueOf(uploadSlot).equals("4")) {
                        // The name and ID number are read only in the front branch, so a back
                        // response needs no such keys. A missing key in either branch falls to the
                        // catch, which asks the user to upload again.
                        String legalName = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("realname"));
                        String legalNumber = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("idcard"));
                        frontPhotoUrl = "" + imgUrl;
                        EdlegalName.setText(legalName);
                        EdlegalNumber.setText(legalNumber);
                        ImageLoader.loadImageSimple(context, frontPhotoUrl, mPhotoFront);
                        mImgDeleteFront.setVisibility(View.VISIBLE);
                        mImgPhotoFaceCamera.setVisibility(View.GONE);
                        showToast("身份证正面上传成功");
                    } else if (String.valueOf(uploadSlot).equals("3")) {
                        // The back branch sets idCardStart and idCardEnd, which submit requires,
                        // and shows them in the date row as start " - " end.
                        String idCardStart = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("begin"));
                        String idCardEnd = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("end"));
                        backPhotoUrl = "" + imgUrl;
                        mStartDate.setText(idCardStart+" - "+idCardEnd);

                        IndividualQualificationActivity.this.idCardStart = idCardStart;
                        IndividualQualificationActivity.this.idCardEnd = idCardEnd;

                        ImageLoader.loadImageSimple(context, backPhotoUrl, mPhotoBack);
                        mImgDeleteBack.setVisibility(View.VISIBLE);
                        mImgPhotoBackCamera.setVisibility(View.GONE);
                        showToast("身份证反面上传成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("图片识别失败，请重新上传");
                }

            }

            @Override
            public void onError(String error) {
                hideLoading();
                // Every upload's onError shows this same size message, whatever the error string
                // says.
                ToastUtils.showToast(context, "图片大小超出上传范围", Toast.LENGTH_SHORT);
            }
        });
    }

    //上传手持身份证照片
    private void uploadHoldCard(File file) {
        showMessage("上传中");
        // The hand-held photo goes through uploadImage, so only the URL is read and no form field
        // is filled.
        UploadClient.getInstance().uploadImage(file).setCallback(new UploadClient.UploadCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    String imgUrl = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("url"));
                    if (String.valueOf(uploadSlot).equals("5")) {
                        holdPhotoUrl = "" + imgUrl;
                        ImageLoader.loadImageSimple(context, holdPhotoUrl, mPhotoHold);
                        mImgDeleteHold.setVisibility(View.VISIBLE);
                        showToast("手持身份证上传成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                hideLoading();
                ToastUtils.showToast(context, "图片大小超出上传范围", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Each successful callback appends exactly one picture and rebuilds the list. A multi-select
     * starts one upload per file, each with its own loading message, so pictures appear in the
     * order their callbacks run.
     */
    private void uploadSpecialPic(File file) {
        showMessage("上传中");
        UploadClient.getInstance().uploadImage(file).setCallback(new UploadClient.UploadCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    String imgUrl = String.valueOf(new JSONObject(String.valueOf(new JSONObject(result).get("data"))).get("url"));
                    // The slot check drops the result if another row was tapped before this upload
                    // returned.
                    if (String.valueOf(uploadSlot).equals("6")) {
                        PicEntity picEntity = new PicEntity();
                        picEntity.setUrl(imgUrl.toString());
                        specialPics.add(picEntity);
                        refreshPhotoList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                hideLoading();
                ToastUtils.showToast(context, "图片大小超出上传范围", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initData, because ButterKnife.bind looks up views in it.
        setContentView(R.layout.activity_individual_qualification);
        initData();
        initToolbar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled; other request codes go to super alone. Slots 2 to 5 use
        // just the first selected item, matching the picker limit of 1.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (String.valueOf(uploadSlot).equals("2")) {
                // The original file is uploaded when the path equals the compressed path.
                // Otherwise the compressed file is sent. Example: if compression wrote a new file,
                // its path differs and that smaller file is uploaded.
                if (selectList.get(0).getPath().equals(selectList.get(0).getCompressPath())) {
                    uploadLicense(new File(selectList.get(0).getPath()));
                } else {
                    uploadLicense(new File(selectList.get(0).getCompressPath()));
                }
            } else if (String.valueOf(uploadSlot).equals("4")) {
                if (selectList.get(0).getPath().equals(selectList.get(0).getCompressPath())) {
                    uploadIdCard(new File(selectList.get(0).getPath()));
                } else {
                    uploadIdCard(new File(selectList.get(0).getCompressPath()));
                }
            } else if (String.valueOf(uploadSlot).equals("3")) {
                if (selectList.get(0).getPath().equals(selectList.get(0).getCompressPath())) {
                    uploadIdCard(new File(selectList.get(0).getPath()));
                } else {
                    uploadIdCard(new File(selectList.get(0).getCompressPath()));
                }
            } else if (String.valueOf(uploadSlot).equals("5")) {
                if (selectList.get(0).getPath().equals(selectList.get(0).getCompressPath())) {
                    uploadHoldCard(new File(selectList.get(0).getPath()));
                } else {
                    uploadHoldCard(new File(selectList.get(0).getCompressPath()));
                }
            }else if (String.valueOf(uploadSlot).equals("6")) {
                // Slot 6 uploads every returned item with its own request, up to the 5 - size
                // limit set when the picker opened.
                for (int i = 0; i < selectList.size(); i++) {
                    if (selectList.get(i).getPath().equals(selectList.get(i).getCompressPath())) {
                        uploadSpecialPic(new File(selectList.get(i).getPath()));
                    } else {
                        uploadSpecialPic(new File(selectList.get(i).getCompressPath()));
                    }
                }
            }
        }
    }

    /**
     * Opens a camera-or-album choice. maxCount is the most images the album may return; the result
     * arrives in onActivityResult under CHOOSE_REQUEST.
     */
    public void showPhotoPicker(View root, int maxCount) {
        AppUtils.hideSoftKeyboard(root);
        photoPickerDialog.setItems(getString(R.string.photograph),
                getString(R.string.from_phone_album));
        photoPickerDialog.show();
        // The listener is replaced on every call so it uses this call's maxCount. The dialog is
        // shared, and a listener set once would keep the first limit.
        photoPickerDialog.setOnItemClickListener(new BottomPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Index 0 is the camera and index 1 the album, in the order setItems lists them.
                if (index == 0) {
                    // Camera capture returns a single image, so maxCount only limits the gallery.
                    PictureSelector.create(context)
                            .openCamera(PictureMimeType.ofImage())
                            .compress(true)
                            .minimumCompressSize(1000)
                            .imageFormat(".JPEG")
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    photoPickerDialog.dismiss();
                } else if (index == 1) {
                    // Multiple selection with a minimum of one; the built-in camera tile is turned
                    // off because the camera is offered as its own popup item.
                    PictureSelector.create(context)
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
                    photoPickerDialog.dismiss();
                }
            }
        });
    }
}
