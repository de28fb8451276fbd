/*
 * Collects a merchant's natural-person identity data: legal name, ID number, three ID-card photos,
 * the card's validity dates and an optional special business type with up to five extra photos.
 * Each photo tap requests storage permission, opens showPhotoChooser, and routes the picked file
 * through onActivityResult to one of three upload methods, using the shared uploadSlot field to
 * say which slot it fills. Uploaded URLs and recognised card fields are kept in string fields; an
 * empty string means the step is not done, and that gates the next step and the final submit. Card
 * photos must be added in order: front, then back, then hand-held, then the extra photos. Saved
 * data is restored from SpUtils on create, and the MCC list and submit go through the presenter,
 * whose replies come back in onMccLoaded and onQualificationLoaded.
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
 * 自然人信息
 */

public class NaturalActivity extends LifecycleBaseActivity<MccQualificationContract.Presenter> implements MccQualificationContract.View2 {

    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.img_photoFace)
    ImageView mImgPhotoFace;
    @BindView(R.id.img_photoBack_camera)
    ImageView mImgPhotoBackCamera;
    @BindView(R.id.img_photoFace_camera)
    ImageView mImgPhotoFaceCamera;
    @BindView(R.id.img_photo_back)
    ImageView mImgPhotoBace;
    @BindView(R.id.img_del_photo_face)
    ImageView mImgDeleteFace;
    @BindView(R.id.img_del_photo_bace)
    ImageView mImgDeleteBack;
    @BindView(R.id.img_del_photo_hold)
    ImageView mImgDeleteHold;
    @BindView(R.id.re_identity_spe)
    RelativeLayout mIdentitySpe;
    @BindView(R.id.recycler_photoSpe)
    RecyclerView mRecyclerViewPhotoSpe;
    @BindView(R.id.re_identity_tail)
    RelativeLayout mIdentityTail;
    @BindView(R.id.img_photo_hold)
    ImageView mImgPhotoHold;
    @BindView(R.id.ed_legal_name)
    MClearEditText EdlegalName;
    @BindView(R.id.ed_legal_number)
    MClearEditText EdlegalNumber;
    @BindView(R.id.tv_start_date)
    TextView mStartDate;
    @BindView(R.id.tv_spe_type_assignment)
    TextView mSpeTypeAssignment;
    @BindView(R.id.img_delete)
    ImageView mImgDelete;
    //底部拍摄类型弹窗
    BottomPopup photoChooseDialog;
    /**
     * Slot for the next picked photo: 4 is the card front, 3 the back, 5 the hand-held photo and 6
     * the extra-photo list. It is set just before the chooser opens, then read in onActivityResult
     * and again in each upload's success callback when the response arrives.
     */
    private int uploadSlot;//此变量用来判断上传的图片类型
    /**
     * Holds the last MCC list returned by the presenter; it is handed to the selector dialog in
     * onMccLoaded.
     */
    List<MccEntity.DataBean> mccBeans;
    /**
     * Extra special-qualification photos; created in initViews, shown by photoAdapter and
     * comma-joined into specialPictures on submit.
     */
    List<PicEntity> extraPics;
    /**
     * Replaced by a new adapter on every refreshPhotoList call.
     */
    public PicListAdapter photoAdapter;
    Activity activity;
    RxPermissions rxPermissions;
    private AlertDialogBuilder dialog;
    /**
     * Validity dates filled by back-side recognition or by restored data; submit refuses to run
     * while either is empty.
     */
    String idCardStart = "";
    String idCardEnd = "";
    /**
     * Uploaded URLs for the three card photos; an empty string means not uploaded, which blocks
     * submit and the next photo step and makes a tap pick a photo instead of opening the enlarged
     * view.
     */
    String frontImageUrl = "";
    String backImageUrl = "";
    String holdImageUrl = "";
    /**
     * Sent with uploadIdCard: "1" for the front and "2" for the back; the hand-held upload does
     * not use it.
     */
    String uploadType = "";
    /**
     * Default type code and name; img_delete puts these values back, and they are submitted when
     * no type has been chosen.
     */
    String specialCode = "999";
    String specialName = "暂无";
    /**
     * Comma-joined extra-photo URLs; on submit it is rebuilt from extraPics whenever that list is
     * not empty.
     */
    String specialPictures = "";

    /**
     * 给控件赋值并回显
     */
    private void fillSavedInfo() {
        //赋值titlebar
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(getString(R.string.merchants_qualification));

        // Saved values are restored only when the stored status is "2"; otherwise every field
        // keeps its initial value. Each key is read with an empty default, so a missing key leaves
        // its slot in the not-uploaded state.
        if (SpUtils.getInstance().getString("status","").equals("2")) {
            //法人姓名
            EdlegalName.setText(String.valueOf(SpUtils.getInstance().getString("legalPerson","")));
            //法人身份证号
            EdlegalNumber.setText(String.valueOf(SpUtils.getInstance().getString("idCard","")));
            //身份证有效期开始时间
            idCardStart = String.valueOf(SpUtils.getInstance().getString("idCardValidStart",""));
            //身份证有效期结束时间
            idCardEnd = String.valueOf(SpUtils.getInstance().getString("idCardValidEnd",""));
            //特殊经营类型编码
            specialCode = String.valueOf(SpUtils.getInstance().getString("specialInformationCode",""));
            //特殊经营类型名称
            specialName = String.valueOf(SpUtils.getInstance().getString("specialInformationName",""));
            //特殊资质照片
            specialPictures = String.valueOf(SpUtils.getInstance().getString("specialInformationPicture",""));
            // The date line shows the two values joined by " - ", the same form used after
            // back-side recognition.
            mStartDate.setText(idCardStart + " - " + idCardEnd);
            mSpeTypeAssignment.setText(specialName);
            //身份证正面
            frontImageUrl = String.valueOf(SpUtils.getInstance().getString("idCardFZ",""));
            //身份证反面
            backImageUrl = String.valueOf(SpUtils.getInstance().getString("idCardFF",""));
            //手持身份证
            holdImageUrl = String.valueOf(SpUtils.getInstance().getString("idCardFZSC",""));
            //身份证正面
            ImageLoader.loadImageSized(activity, frontImageUrl, mImgPhotoFace, R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);
            //身份证反面
            ImageLoader.loadImageSized(activity, backImageUrl, mImgPhotoBace, R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);
            //手持身份证
            ImageLoader.loadImageSized(activity, holdImageUrl, mImgPhotoHold, R.mipmap.def_natural_hold, R.mipmap.def_natural_hold);
            // Each delete button is shown only when its URL is non-empty; the hand-held slot has
            // no camera hint view to hide.
            if (!frontImageUrl.equals("")) {
                //显示图片删除按钮
                mImgDeleteFace.setVisibility(View.VISIBLE);
                //隐藏拍摄按钮和文件
                mImgPhotoFaceCamera.setVisibility(View.GONE);
            }
            if (!backImageUrl.equals("")) {
                //显示图片删除按钮
                mImgDeleteBack.setVisibility(View.VISIBLE);
                //隐藏拍摄按钮和文件
                mImgPhotoBackCamera.setVisibility(View.GONE);
            }
            if (!holdImageUrl.equals("")) {
                //显示图片删除按钮
                mImgDeleteHold.setVisibility(View.VISIBLE);
            }
            // Each comma-separated saved URL becomes a PicEntity; extraPics must already exist,
            // which initViews ensures. refreshPhotoList runs after every add, so the last call
            // leaves the adapter holding all restored photos.
            String[] speSplit = StringUtils.split(specialPictures, ",");
            for (String url : speSplit) {
                PicEntity entity = new PicEntity();
                entity.setUrl(url);
                extraPics.add(entity);
                refreshPhotoList();
            }
        }
    }


    /**
     * 刷新图片列表
     */
    private void refreshPhotoList() {
        // A fresh adapter is built each time and both listeners are attached again, so they always
        // act on the current extraPics list.
        photoAdapter = new PicListAdapter(extraPics, activity,"1");
        mRecyclerViewPhotoSpe.setAdapter(photoAdapter);
        // Tapping a photo opens EnlargePicActivity with that item's URL passed under the "photo"
        // extra.
        photoAdapter.setOnItemClickListener(new PicListAdapter.OnPicItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //查看大图
                IntentUtils.startActivityWithExtra(activity, EnlargePicActivity.class, "photo", extraPics.get(position).getUrl());
            }
        });
        photoAdapter.setOnDeleteListener(new PicListAdapter.OnPicDeleteListener() {
            @Override
            public void onItemClick(int position) {
                // The entry is removed in place and the current adapter is told to redraw, without
                // going through refreshPhotoList.
                extraPics.remove(position);
                photoAdapter.notifyDataSetChanged();
                if (extraPics.size() > 0 && extraPics.size() < 5) {
                    mIdentityTail.setVisibility(View.VISIBLE);
                    mIdentitySpe.setVisibility(View.GONE);
                } else {
                    // Clearing the joined string matters because a submit with an empty list sends
                    // specialPictures unchanged, so restored URLs would otherwise go out after the
                    // user removed every photo.
                    specialPictures = "";
                    mIdentityTail.setVisibility(View.GONE);
                    mIdentitySpe.setVisibility(View.VISIBLE);
                }
            }
        });
        // With 1 to 4 photos the add-more cell (tail) is shown and the empty placeholder hidden;
        // with 0 the placeholder shows. At 5 the tail is hidden and the placeholder is left as it
        // was, so no further add button appears.
        if (extraPics.size() > 0 && extraPics.size() < 5) {
            mIdentityTail.setVisibility(View.VISIBLE);
            mIdentitySpe.setVisibility(View.GONE);
        } else {
            mIdentityTail.setVisibility(View.GONE);
            if (extraPics.size()==0){
                mIdentitySpe.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 初始化数据
     */
    private void initViews() {
        // The activity reference is stored first because upload callbacks and listeners use it;
        // binding then makes the view fields usable, and extraPics is created here so
        // fillSavedInfo can add to it.
        this.activity = this;
        ButterKnife.bind(this);
        photoChooseDialog = new BottomPopup(activity);
        dialog = new AlertDialogBuilder(this).create();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The extra photos are laid out as a single horizontal strip.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewPhotoSpe.setLayoutManager(manager);
        rxPermissions = new RxPermissions(this);
        extraPics = new ArrayList<>();
    }


    /**
     * 上传身份证正反面
     *
     * @param uploadFile 上传文件
     */
    private void uploadCardFace(File uploadFile) {
        // showMessage starts the loading indicator; both callbacks call hideLoading before doing
        // anything else.
        showMessage("上传中");
        // The card endpoint returns recognised fields beside the image URL; the server response is
        // read once per key below.
        UploadClient.getInstance()
                .uploadIdCard(uploadFile, "1", uploadType)
                .setCallback(new UploadClient.UploadCallback() {
                    @Override
                    public void onError(String result) {
                        hideLoading();
                        ToastUtils.showToast(activity, "图片大小超出上传范围", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(String result) {
                        hideLoading();
                        String imageUrl;
                        try {
                            // The "data" field is turned into a string and parsed again as a JSON
                            // object, so it works whether the server sends it as an object or as
                            // JSON text. If any key is missing, the user is asked to upload again,
                            // and the slot's URL stays empty, so submitting is still blocked.
                            imageUrl = String.valueOf(new JSONObject((new JSONObject(result).get("data") + "")).get("url"));
                            // Front side: the recognised name and ID number overwrite both edit
                            // fields, which the user can still correct before submitting.
                            if (String.valueOf(uploadSlot).equals("4")) {
                                String recognisedName = String.valueOf(new JSONObject((new JSONObject(result).get("data") + "")).get("realname"));
                                String recognisedIdNumber = String.valueOf(new JSONObject((new JSONObject(result).get("data") + "")).get("idcard"));
                                frontImageUrl = "" + imageUrl;
                                EdlegalName.setText(recognisedName);
                                EdlegalNumber.setText(recognisedIdNumber);
                                ImageLoader.loadImageSimple(activity, imageUrl, mImgPhotoFace);
                                showToast("身份证正面上传成功");
                                //显示图片删除按钮
                                mImgDeleteFace.setVisibility(View.VISIBLE);
                                //隐藏拍摄按钮和文件
                                mImgPhotoFaceCamera.setVisibility(View.GONE);
                            } else if (String.valueOf(uploadSlot).equals("3")) {
                                // Back side: begin and end feed both the date label and the
                                // idCardStart and idCardEnd fields, which submit requires to be
                                // non-empty.
                                String validFrom = String.valueOf(new JSONObject((new JSONObject(result).get("data") + "")).get("begin"));
                                String validTo = String.valueOf(new JSONObject((new JSONObject(result).get("data") + "")).get("end"));
                                backImageUrl = "" + imageUrl;
                                mStartDate.setText(validFrom + " - " + validTo);
                                idCardStart = validFrom;
                                idCardEnd = validTo;
                                ImageLoader.loadImageSimple(activity, imageUrl, mImgPhotoBace);
                                //显示图片删除按钮
                                mImgDeleteBack.setVisibility(View.VISIBLE);
                                //隐藏拍摄按钮和文件
                                mImgPhotoBackCamera.setVisibility(View.GONE);
                                showToast("身份证反面上传成功");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("图片识别失败，请重新上传");
                        }

                    }
                });
    }

    /**
     * 上传手持身份证
     *
     * @param uploadFile 上传文件
     */
    private void uploadCardHold(File uploadFile) {
        showMessage("上传中");
        // Plain image upload; only the URL is read from the response. On a JSON failure the error
        // is only printed, with no toast, and holdImageUrl stays empty.
        UploadClient.getInstance()
                .uploadImage(uploadFile)
                .setCallback(new UploadClient.UploadCallback() {
                    @Override
                    public void onError(String result) {
                        hideLoading();
                        ToastUtils.showToast(activity, "图片大小超出上传范围", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(String result) {
                        hideLoading();
                        String imageUrl;
                        try {
                            imageUrl = String.valueOf(new JSONObject(new JSONObject(result).get("data") + "").get("url"));
                            // The result is applied only if uploadSlot is still 5 when the
                            // response arrives.
                            if (String.valueOf(uploadSlot).equals("5")) {
                                holdImageUrl = "" + imageUrl;
                                ImageLoader.loadImageSimple(activity, holdImageUrl, mImgPhotoHold);
                                //显示图片删除按钮
                                mImgDeleteHold.setVisibility(View.VISIBLE);
                                showToast("手持身份证上传成功");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 上传特殊资质照片
     *
     * @param uploadFile 上传文件
     */
    private void uploadSpecialPic(File uploadFile) {
        showMessage("上传中");
        // onActivityResult calls this once per selected photo, so several uploads can run at once;
        // each success appends one entry and rebuilds the list, so photos appear in the order the
        // responses arrive.
        UploadClient.getInstance()
                .uploadImage(uploadFile)
                .setCallback(new UploadClient.UploadCallback() {
                    @Override
                    public void onError(String result) {
                        hideLoading();
                        ToastUtils.showToast(activity, "图片大小超出上传范围", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(String result) {
                        hideLoading();
                        String imageUrl;
                        try {
                            imageUrl = String.valueOf(new JSONObject(new JSONObject(result).get("data") + "").get("url"));
                            if (String.valueOf(uploadSlot).equals("6")) {
                                PicEntity entity = new PicEntity();
                                entity.setUrl(imageUrl + "");
                                extraPics.add(entity);
                                refreshPhotoList();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onMccError(Throwable t) {
        // MCC request failures are only logged; the user sees no message from this path.
        LogUtils.logError(getString(R.string.error_log) + t.getMessage());
    }


    /**
     * The lint check is suppressed because the Disposable returned by each subscribe call below is
     * not kept.
     */
    @SuppressLint("CheckResult")
    @OnClick({
            R.id.li_spe_type,//特殊经营类型
            R.id.img_photo_back,//身份证反面
            R.id.img_photo_hold,//手持身份证
            R.id.img_delete,//删除特殊经营类型
            R.id.btn_qualification,//提交
            R.id.toolbar_left,
            R.id.tv_which,//特殊资质详情
            R.id.img_del_photo_face,//删除身份证正面
            R.id.img_del_photo_bace,//删除身份证反面
            R.id.img_del_photo_hold,//删除手持身份证
            R.id.img_enterprise_hold,
            //身份证正面、特殊经营范围照片上传等
            R.id.re_identity_back,
            R.id.re_identity_front,
            R.id.re_identity_hold,
            R.id.re_identity_spe,
            R.id.re_identity_tail
    })
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.btn_qualification: //提交
                // Checks run in a fixed order and stop at the first gap: name, number, front,
                // back, hand-held, start date, end date, and only then the ID-number format.
                String legalName = EdlegalName.getText().toString().trim();
                String legalNumber = EdlegalNumber.getText().toString().trim();
                if (legalName.equals("")) {
                    showToast(getString(R.string.please_enter_legal_name));
                } else if (legalNumber.equals("")) {
                    showToast(getString(R.string.please_enter_id_number));
                } else if (frontImageUrl.equals("")) {
                    showToast(getString(R.string.please_select_front_card));
                } else if (backImageUrl.equals("")) {
                    showToast(getString(R.string.please_select_reverse_card));
                } else if (holdImageUrl.equals("")) {
                    showToast("请上传照片手持身份证");
                } else if (idCardStart.equals("")) {
                    showToast("请上传有效身份证件");
                } else if (idCardEnd.equals("")) {
                    showToast("请上传有效身份证件");
                } else {
                    try {
                        // If the ID check throws ParseException, the number is treated as invalid
                        // and submission stops.
                        if (!IdCardUtils.isValidIdCard(legalNumber)){
                            showToast("请输入正确的身份证号码");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        showToast("请输入正确的身份证号码");
                        return;
                    }

                    // With no extra photos, specialPictures is sent as it stands: empty, or a
                    // restored value when photos were never loaded into the list.
                    if (extraPics.size()==0){
                        presenter.queryMccQualification(new HashMap<>(ApiRequests.submitIdentityQualification(2, "", "", legalName, legalNumber, frontImageUrl, backImageUrl, "", holdImageUrl, idCardStart, idCardEnd,specialCode,specialName,specialPictures)), "qualification");
                    }else {
                        // With URLs a and b the loop builds "a,b," and the trailing comma is cut
                        // to give "a,b"; with one URL no comma is added, so it stays "a".
                        StringBuffer picUrls = new StringBuffer("");
                        for (PicEntity pic : extraPics) {
                            picUrls.append(pic.getUrl());
                            if (extraPics.size() != 1) {
                                picUrls.append(",");
                            }
                        }
                        if (extraPics.size() == 1) {
                            specialPictures = picUrls.toString();
                        } else {
                            String joinedUrls = picUrls.toString();
                            specialPictures = joinedUrls.substring(0, joinedUrls.length() - 1);
                        }
                        presenter.queryMccQualification(new HashMap<>(ApiRequests.submitIdentityQualification(2, "", "", legalName, legalNumber, frontImageUrl, backImageUrl, "", holdImageUrl, idCardStart, idCardEnd,specialCode,specialName,specialPictures)), "qualification");
                    }
                }

                break;
            case R.id.toolbar_left://返回
                // Back closes the activity through AppManager rather than calling finish here.
                AppManager.getInstance().finishLastActivity();

                break;
            case R.id.re_identity_front://身份证正面，获取身份证信息
                // An empty URL starts permission and photo picking; otherwise the tap opens the
                // enlarged photo, so replacing a photo requires deleting it first.
                if (frontImageUrl.equals("")) {
                    // requestEach emits one Permission per requested permission; only one is
                    // requested, so accept runs once.
                    rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                                //资质类型
                                uploadType = "1";
                                // uploadType and uploadSlot must be set before the chooser opens,
                                // because onActivityResult and the upload callback route the
                                // result by them.
                                uploadSlot = 4;
                                showPhotoChooser(view,1);
                            } else {
                                showSuccessToast(getString(R.string.permission_denied));
                            }
                        }
                    });
                } else {
                    IntentUtils.startActivityWithExtra(activity, EnlargePicActivity.class, "photo", frontImageUrl);
                }

                break;
            case R.id.img_photo_back://身份证反面，获取身份证起始时间
                if (backImageUrl.equals("")) {
                    rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                                // The back can be picked only after the front URL exists, which
                                // enforces the front, back, hand-held, extra-photo order.
                                if (frontImageUrl.equals("")) {
                                    showToast("图片未上传/身份证正面服务器接收中...");
                                } else {
                                    //资质类型
                                    uploadType = "2";
                                    uploadSlot = 3;
                                    showPhotoChooser(view,1);

                                }
                            } else {
                                showSuccessToast(getString(R.string.permission_denied));
                            }
                        }
                    });
                } else {
                    IntentUtils.startActivityWithExtra(activity, EnlargePicActivity.class, "photo", backImageUrl);
                }
                break;
            case R.id.img_photo_hold: //手持身份证
                if (holdImageUrl.equals("")) {
                    rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                                if (backImageUrl.equals("")) {
                                    showToast("图片未上传/身份证反面服务器接收中...");
                                } else {

                                    // uploadType is left unchanged here because uploadCardHold
                                    // does not send it.
                                    uploadSlot = 5;
                                    showPhotoChooser(view,1);
                                }
                            } else {
                                showSuccessToast(getString(R.string.permission_denied));
                            }
                        }
                    });
                } else {
                    IntentUtils.startActivityWithExtra(activity, EnlargePicActivity.class, "photo", holdImageUrl);
                }

                break;
            case R.id.li_spe_type://特殊经营类型
                // Only starts the MCC query; the list and the selector dialog come back through
                // onMccLoaded.
                presenter.queryMccQualification(new HashMap<>(ApiRequests.queryMccList()), "mcc");
                break;
            case R.id.img_delete: //删除特殊经营类型
                // Resets the label and the code and name to their defaults; photos already added
                // to extraPics are kept.
                mSpeTypeAssignment.setText("请选择特殊经营类型");
                specialCode = "999";
                specialName = "暂无";
                mImgDelete.setVisibility(View.GONE);
                break;
            case R.id.re_identity_spe:
            case R.id.re_identity_tail: //特殊经营范围，经营方式照片+上传
                rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            if (holdImageUrl.equals("")) {
                                showToast("图片未上传/手持身份证服务器接收中...");
                            } else {
                                uploadSlot = 6;
                                // The picker limit is what remains of five: with 3 photos already
                                // in the list, at most 2 more can be chosen.
                                showPhotoChooser(view,5-extraPics.size());
                            }
                        } else {
                            showSuccessToast(getString(R.string.permission_denied));
                        }
                    }
                });
                break;
            case R.id.img_del_photo_face: //删除身份证正面
                // Clearing the URL blocks submit and makes the next tap pick a new photo; loading
                // an empty URL leaves the placeholder image showing.
                frontImageUrl = "";
                ImageLoader.loadImageSized(activity, "", mImgPhotoFace, R.mipmap.def_natural_face, R.mipmap.def_natural_face);
                mImgDeleteFace.setVisibility(View.GONE);
                //显示拍摄按钮
                mImgPhotoFaceCamera.setVisibility(View.VISIBLE);
                break;
            case R.id.img_del_photo_bace: //删除身份证反面
                backImageUrl = "";
                ImageLoader.loadImageSized(activity, "", mImgPhotoBace, R.mipmap.def_natural_back, R.mipmap.def_natural_back);
                mImgDeleteBack.setVisibility(View.GONE);
                //显示拍摄按钮
                mImgPhotoBackCamera.setVisibility(View.VISIBLE);
                break;
            case R.id.img_del_photo_hold: //删除手持身份证
                holdImageUrl = "";
                ImageLoader.loadImageSized(activity, "", mImgPhotoHold, R.mipmap.def_natural_hold, R.mipmap.def_natural_hold);
                mImgDeleteHold.setVisibility(View.GONE);

                break;
            case R.id.img_enterprise_hold:
                // Shows the sample dialog, passing "4" to DialogHelper.
                DialogHelper.showSample(this.getSupportFragmentManager(), true, "4");
                break;

            case R.id.tv_which: //特殊资质详情
                // The page URL is the server base from ServerUrls plus the agreement path, opened
                // in WebActivity with a title and a "type" extra.
                IntentUtils.startActivityWithExtras(activity, WebActivity.class,
                        "url", ServerUrls.getYmfUrl() + AgreementPaths.specialInformationPath, "title", "特殊资质详情", "type", "2");
                break;
            default:
                break;
        }
    }

    @Override
    public MccQualificationContract.Presenter createPresenter() {
        // The activity passes itself as both arguments, so the presenter's replies reach the
        // onMccLoaded and onQualificationLoaded callbacks below.
        return new MccQualificationPresenter(this, this);
    }

    @Override
    public void onMccLoaded(MccEntity mcc, String type) {
        // The type string picks the branch; any value outside these three is ignored.
        if ("mccSuccess".equals(type)) { //查询MCC
            mccBeans = mcc.getData();
            // An empty list means no special type applies, so the user is told and no selector
            // opens.
            if (mccBeans.size() == 0) {
                mImgDelete.setVisibility(View.GONE);
                showToastWithDuration("该商户类型无需上传特殊资质", 2);
                return;
            }
            // Choosing an entry stores its code and name for submit and shows the delete button,
            // which can undo the choice.
            DialogHelper.showMccSelector(this.getSupportFragmentManager(), new ResultCallback<MccEntity.DataBean>() {
                @Override
                public void onResult(MccEntity.DataBean value) {
                    mSpeTypeAssignment.setText(value.getName());
                    specialCode = value.getCode();
                    specialName = value.getName();
                    mImgDelete.setVisibility(View.VISIBLE);
                }
            }, true, mccBeans);

        } else if ("mccFailed".equals(type)) { //查询MCC失败
            // With no error code the message is always shown; with a code, the message is shown
            // only if the code is not one of the six listed.
            if (StringUtils.isEmpty(mcc.getErrorCode())) {
                showToast(mcc.getMessage());
            } else {
                if (!mcc.getErrorCode().equals("072") && !mcc.getErrorCode().equals("078") && !mcc.getErrorCode().equals("079") && !mcc.getErrorCode().equals("080") && !mcc.getErrorCode().equals("081") && !mcc.getErrorCode().equals("082")) {
                    showToastWithDuration(mcc.getMessage(), 3);
                }
            }

        } else if ("Exception".equals(type)) {//错误信息
            showToastWithDuration(mcc.getMessage(), 3);
        }
    }

    @Override
    public void onQualificationLoaded(CommonalityEntity entity, String type) {
        if ("qualificationSuccess".equals(type)) { //提交资质成功
            // After a successful submit the bank-card screen opens; this activity is not finished
            // here.
            IntentUtils.startActivity(activity, BankCardActivity.class);
        } else if ("qualificationFailed".equals(type)) { //提交资质失败
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showToast(entity.getMessage());
            } else {
                if (!entity.getErrorCode().equals("072") && !entity.getErrorCode().equals("078") && !entity.getErrorCode().equals("079") && !entity.getErrorCode().equals("080") && !entity.getErrorCode().equals("081") && !entity.getErrorCode().equals("082")) {
                    showToastWithDuration(entity.getMessage(), 3);
                }
            }
        } else if ("Exception".equals(type)) { //错误信息
            // The toast here uses the application context, unlike the other branches.
            ToastUtils.showToastWithDuration(this.getApplicationContext(),entity.getMessage(),3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with RESULT_OK is handled; a cancelled pick leaves every slot
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (String.valueOf(uploadSlot).equals("4")) {
                // The compressed file is uploaded unless its path equals the original path, in
                // which case the original file is sent.
                if (selectList.get(0).getPath().equals(selectList.get(0).getCompressPath())) {
                    uploadCardFace(new File(selectList.get(0).getPath()));
                } else {
                    uploadCardFace(new File(selectList.get(0).getCompressPath()));
                }
            } else if (String.valueOf(uploadSlot).equals("3")) {
                if (selectList.get(0).getPath().equals(selectList.get(0).getCompressPath())) {
                    uploadCardFace(new File(selectList.get(0).getPath()));
                } else {
                    uploadCardFace(new File(selectList.get(0).getCompressPath()));
                }
            } else if (String.valueOf(uploadSlot).equals("5")) {
                if (selectList.get(0).getPath().equals(selectList.get(0).getCompressPath())) {
                    uploadCardHold(new File(selectList.get(0).getPath()));
                } else {
                    uploadCardHold(new File(selectList.get(0).getCompressPath()));
                }
            } else if (String.valueOf(uploadSlot).equals("6")) { //特殊资质
                // Only the extra-photo slot uploads every selected item; the card slots use just
                // the first, since they open the picker with a limit of one.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initViews binds the views and creates extraPics, fillSavedInfo fills
        // them, and refreshPhotoList then sets the photo-area visibility for a list that may be
        // empty.
        setContentView(R.layout.activity_natural);
        initViews();
        fillSavedInfo();
        refreshPhotoList();
    }

    /**
     * 弹出照片选择
     * @param maxCount Maximum number of pictures can be selected
     */
    public void showPhotoChooser(View v,int maxCount) {
        // The soft keyboard is hidden first so it does not cover the bottom popup.
        AppUtils.hideSoftKeyboard(v);
        photoChooseDialog.setItems(getString(R.string.photograph), getString(R.string.from_phone_album));
        photoChooseDialog.show();
        // The listener is set again on every call, so the latest maxCount is the one used by the
        // gallery branch.
        photoChooseDialog.setOnItemClickListener(new BottomPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    // Camera branch: a single photo, compressed and saved in JPEG format, with the
                    // result coming back under CHOOSE_REQUEST.
                    PictureSelector.create(activity)
                            .openCamera(PictureMimeType.ofImage())
                            .compress(true)
                            .minimumCompressSize(1000)
                            .imageFormat(".JPEG")
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    photoChooseDialog.dismiss();
                } else if (position == 1) {
                    // Gallery branch: multiple selection, from one photo up to maxCount, with the
                    // in-grid camera turned off and the same compression settings.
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
                    photoChooseDialog.dismiss();
                }
            }
        });
    }

}
