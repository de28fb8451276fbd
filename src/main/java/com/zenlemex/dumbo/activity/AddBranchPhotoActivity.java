/*
 * Lets a merchant pick, upload and submit store photos for a door, an in-store and a cashier-desk
 * slot, as part of either a registration request or a branch-store photo request. Tapping an empty
 * slot requests storage permission, records the slot in photoType and opens a camera/album popup.
 * onActivityResult uploads the chosen file, and the upload callback stores the returned URL in
 * that slot's field and displays it. The submit button checks the URL fields and passes a request
 * map to the presenter, whose result comes back through onOpeningPhotoLoaded or
 * onBranchStoreLoaded. photoType is shared by the click handler and both async callbacks, so its
 * value at callback time decides which slot a result fills.
 */
package com.zenlemex.dumbo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.helper.ToastUtils;
import com.zenlemex.dumbo.model.BranchStoreEntity;
import com.zenlemex.dumbo.model.OpeningMerchantsEntity;
import com.zenlemex.dumbo.presenter2.BranchStoreContract;
import com.zenlemex.dumbo.presenter2.BranchStorePresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.ImageLoader;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.util.UploadClient;
import com.zenlemex.dumbo.view.BottomPopup;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBranchPhotoActivity extends LifecycleBaseActivity<BranchStoreContract.Presenter>
        implements BranchStoreContract.View2 {
    /**
     * Set to this in initComponents and used as the context for image loading, dialogs,
     * permissions and navigation.
     */
    private Activity activity;
    private BottomPopup photoDialog;
    private RxPermissions rxPermissions;
    private AlertDialogBuilder tipDialog;
    /**
     * Uploaded photo URLs per slot, where "" means no photo; submit validation, slot taps and
     * delete icons all test for "". storeCode comes from the launching intent and is sent only in
     * the branch-photo request.
     */
    private String doorPhoto="", inStorePhoto="", cashierPhoto="", storeCode;
    /**
     * Launch extra: "1" selects the registration submit path, and any other value selects the
     * branch-photo path.
     */
    private String flag;
    /**
     * Slot being filled: 1 door, 2 in-store, 3 cashier. It is set just before selectImage and read
     * later by onActivityResult and the upload success callback; any other value makes both ignore
     * the result.
     */
    private int photoType;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;

    @BindView(R.id.img_del_photo_door)
    ImageView mImgDelDoor;

    @BindView(R.id.img_del_photo_in_store)
    ImageView mImgDelInStore;

    @BindView(R.id.img_del_photo_cashier)
    ImageView mImgDelCashier;

    @BindView(R.id.img_photo_door)
    ImageView mPhotoDoor;

    @BindView(R.id.img_photo_in_store)
    ImageView mPhotoInStore;

    @BindView(R.id.img_photo_cashier)
    ImageView mPhotoCashier;

    @BindView(R.id.re_cashier)
    RelativeLayout mReCashier;
    @BindView(R.id.li_cashier)
    LinearLayout mliCashier;
    /**
     * Needs the bound views, so it runs after initComponents. The cashier slot is shown only when
     * the stored "aptitude" value is "0", and the same test in Click decides whether a cashier
     * photo is required.
     */
    private void initViews() {
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(getResources().getString(R.string.upload_store_photos));
        storeCode = getIntent().getStringExtra("storeCode");
        flag = getIntent().getStringExtra("flag");
        if (SpUtils.getDefault().get("aptitude","").equals("0")){
            mliCashier.setVisibility(View.VISIBLE);
            mReCashier.setVisibility(View.VISIBLE);
        }else {
            mliCashier.setVisibility(View.GONE);
            mReCashier.setVisibility(View.GONE);
        }
    }

    /**
     * Pre-fills the slots from default preferences only when the stored "status" is "2". Stored
     * "type" "0" reads shopPhotoC for the in-store slot, and any other type reads shopPhotoP. An
     * empty URL leaves the placeholder image and keeps that delete icon hidden.
     */
    private void loadExistingPhotos() {
        if((SpUtils.getDefault().get("status","")).equals("2")){
            doorPhoto= String.valueOf(SpUtils.getDefault().get("doorphoto",""));
            if((SpUtils.getDefault().get("type","")).equals("0")){
                inStorePhoto= String.valueOf(SpUtils.getDefault().get("shopPhotoC",""));
            }else {
                inStorePhoto= String.valueOf(SpUtils.getDefault().get("shopPhotoP",""));
            }
            cashierPhoto= String.valueOf(SpUtils.getDefault().get("cashierdeskPhoto",""));
            ImageLoader.loadImageSized(activity, doorPhoto, mPhotoDoor,R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);
            ImageLoader.loadImageSized(activity, inStorePhoto, mPhotoInStore,R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);
            ImageLoader.loadImageSized(activity, cashierPhoto, mPhotoCashier,R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);
            if(!doorPhoto.equals("")){
                mImgDelDoor.setVisibility(View.VISIBLE);
            }
            if(!inStorePhoto.equals("")){
                mImgDelInStore.setVisibility(View.VISIBLE);
            }
            if(!cashierPhoto.equals("")){
                mImgDelCashier.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binding must happen before initViews and loadExistingPhotos touch the annotated view fields,
     * which is why onCreate calls this first.
     */
    private void initComponents() {
        activity = this;
        ButterKnife.bind(this);
        tipDialog = new AlertDialogBuilder(activity).create();
        photoDialog = new BottomPopup(activity);
        rxPermissions = new RxPermissions(activity);
    }

    /**
     * Called only from onActivityResult. Any upload error shows the same size-limit toast, and
     * currentMsg is not displayed.
     */
    private void uploadPhoto(File photoFile) {
        showMessage("上传中");
        UploadClient.getInstance().uploadImage(photoFile)
                .setCallback(new UploadClient.UploadCallback() {
                    @Override
                    public void onError(String currentMsg) {
                        hideLoading();
                        ToastUtils.show(activity, "图片大小超出上传范围", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject json = new JSONObject(response);
                            // Expects a response like {"data":{"url":"..."}}. data is re-parsed
                            // from its string form, so both a nested object and a JSON string
                            // holding an object parse. A missing key or bad JSON only prints the
                            // stack trace, which leaves the slot unchanged.
                            JSONObject dataObject = new JSONObject(String.valueOf(json.get("data")));
                            String url = String.valueOf(dataObject.get("url"));
                            // photoType is read when the upload finishes, not when it started.
                            if (String.valueOf(photoType).equals("1")) {
                                doorPhoto = url + "";
                                ImageLoader.loadImageSimple(activity, doorPhoto, mPhotoDoor);
                                mImgDelDoor.setVisibility(View.VISIBLE);
                                showToast("门头照上传成功");
                            } else if (String.valueOf(photoType).equals("2")) {
                                inStorePhoto = url + "";
                                ImageLoader.loadImageSimple(activity, inStorePhoto, mPhotoInStore);
                                mImgDelInStore.setVisibility(View.VISIBLE);
                                showToast("店内照上传成功");
                            } else if (String.valueOf(photoType).equals("3")) {
                                cashierPhoto = url + "";
                                ImageLoader.loadImageSimple(activity, cashierPhoto, mPhotoCashier);
                                mImgDelCashier.setVisibility(View.VISIBLE);
                                showToast("收银台照上传成功");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onOpeningPhotoLoaded(OpeningMerchantsEntity entity, String data) {
        // On success, writes status "3", ostype "2", accountCode, license and the entity's address
        // (under the "provinceCode" key) into the "sp_file" preferences. A null or empty value is
        // stored as "". It then opens SubmissionActivity.
        if ("openingPhotoSuccess".equals(data)) {
            SpUtils spFile = SpUtils.getInstance("sp_file");
            spFile.put("status", "3");
            spFile.put("ostype", "2");
            if (entity.getData().getAccountCode() != null && !"".equals(entity.getData().getAccountCode())){
                spFile.put("accountCode", entity.getData().getAccountCode());
            }else {
                spFile.put("accountCode", "");
            }
            if (entity.getData().getAddress() != null && !"".equals(entity.getData().getAddress())){
                spFile.put("provinceCode", entity.getData().getAddress());
            }else {
                spFile.put("provinceCode", "");
            }
            if (entity.getData().getLicense() != null && !"".equals(entity.getData().getLicense())){
                spFile.put("license", entity.getData().getLicense());
            }else {
                spFile.put("license", "");
            }
            IntentUtils.startActivity(activity, SubmissionActivity.class);
        } else if ("openingPhotoFailed".equals(data)) {
            // A failure with no error code always shows its message. Error codes 072 and 078
            // through 082 show nothing here, and any other code shows the message.
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showToast(entity.getMessage());
            } else {
                if (!entity.getErrorCode().equals("072")&&!entity.getErrorCode().equals("078")
                        &&!entity.getErrorCode().equals("079")&&!entity.getErrorCode().equals("080")
                        &&!entity.getErrorCode().equals("081")&&!entity.getErrorCode().equals("082")){
                    showToast(entity.getMessage());
                }
            }
        } else if ("Exception".equals(data)) {
            // An exception result uses a long toast, while onBranchStoreLoaded uses a short one
            // for the same case.
            showLongToast(getString(R.string.elephant_exception));
        }
    }

    @Override
    public void onBranchError(Throwable e) {
        // Errors reaching this callback are only logged, with no message shown to the user.
        LogUtils.log(getString(R.string.error_log)+e.getMessage());
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.toolbar_left, R.id.btn_stores, R.id.re_door_img,
            R.id.re_in_store_price, R.id.img_del_photo_door, R.id.img_del_photo_in_store
            , R.id.img_del_photo_cashier, R.id.re_cashier})
    public void Click(View view) {
        // Dispatches every bound click. Empty photo slots start a selection, filled ones open
        // EnlargePicActivity, so a photo must be deleted before it can be replaced.
        switch (view.getId()) {
            case R.id.toolbar_left://上一页
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.btn_stores://提交
                // Registration path: door and in-store photos are always required, and the cashier
                // photo is required only when aptitude is "0". Both branches send the same
                // registerStore map built from the three URLs plus the stored linkTel and
                // registType, tagged "openingPhoto".
                if (flag.equals("1")){
                    if (SpUtils.getDefault().get("aptitude","").equals("0")){
                        if (doorPhoto.equals("")){
                            showToast(getString(R.string.uploaded_store_photos_yet));
                        }else if (inStorePhoto.equals("")){
                            showToast(getString(R.string.uploaded_instore_photos_yet));
                        }else if (cashierPhoto.equals("")){
                            showToast("您还没有上传收银台照");
                        }else {
                            presenter.queryBranchStore(new HashMap<>(ApiRequests.registerStore(doorPhoto, inStorePhoto, String.valueOf(SpUtils.getDefault().get("linkTel","")), String.valueOf(SpUtils.getDefault().get("registType","")), cashierPhoto)), "openingPhoto");
                        }
                    }else {
                        if (doorPhoto.equals("")){
                            showToast(getString(R.string.uploaded_store_photos_yet));
                        }else if (inStorePhoto.equals("")){
                            showToast(getString(R.string.uploaded_instore_photos_yet));
                        }else {
                            presenter.queryBranchStore(new HashMap<>(ApiRequests.registerStore(doorPhoto, inStorePhoto, String.valueOf(SpUtils.getDefault().get("linkTel","")), String.valueOf(SpUtils.getDefault().get("registType","")), cashierPhoto)), "openingPhoto");
                        }
                    }

                }else {//分店资料提交
                    // Branch path: requires door and in-store photos and sends them with
                    // storeCode, tagged "branchPhoto". No cashier photo is sent.
                    if (doorPhoto.equals("")) {
                        showToast(getString(R.string.uploaded_store_photos_yet));
                    } else if (inStorePhoto.equals("")) {
                        showToast(getString(R.string.uploaded_instore_photos_yet));
                    } else {
                        presenter.queryBranchStore(new HashMap<>(ApiRequests.uploadStorePhotos(doorPhoto, inStorePhoto, storeCode)), "branchPhoto");
                    }
                }
                break;
            case R.id.re_door_img://门口照
                if (doorPhoto.equals("")) {
                    // Only the door slot goes through checkPermissionAndSelect, with type 1.
                    checkPermissionAndSelect(view, 1);
                } else {
                    IntentUtils.startActivityWithExtra(activity, EnlargePicActivity.class, "photo", doorPhoto);
                }
                break;
            case R.id.re_in_store_price://店内照
                if (inStorePhoto.equals("")) {
                    // The in-store photo can only be picked after a door URL exists, and the
                    // cashier photo only after an in-store URL exists. Uploads therefore proceed
                    // door, then in-store, then cashier.
                    rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) {
                                    if (permission.granted) {
                                        // 用户已经同意该权限
                                        if (doorPhoto.equals("")) {
                                            showToast("图片未上传/门店照片服务器接收中...");
                                        } else {
                                            photoType = 2;
                                            selectImage(view);
                                        }

                                    } else {
                                        // 用户拒绝了该权限
                                        showSuccessToast(getString(R.string.permission_denied));
                                    }
                                }
                            });
                } else {
                    IntentUtils.startActivityWithExtra(activity, EnlargePicActivity.class, "photo", inStorePhoto);
                }
                break;
            case R.id.re_cashier://收银台照
                if (cashierPhoto.equals("")) {
                    rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) {
                                    if (permission.granted) {
                                        // 用户已经同意该权限
                                        if (inStorePhoto.equals("")) {
                                            showToast("图片未上传/店内照片服务器接收中...");
                                        } else {
                                            photoType = 3;
                                            selectImage(view);
                                        }

                                    } else {
                                        // 用户拒绝了该权限
                                        showSuccessToast(getString(R.string.permission_denied));
                                    }
                                }
                            });
                } else {
                    IntentUtils.startActivityWithExtra(activity, EnlargePicActivity.class, "photo", cashierPhoto);
                }
                break;
            case R.id.img_del_photo_door://删除门口照
                // Deleting only clears the local URL, resets the view to the placeholder and hides
                // the icon. Nothing is sent to the server.
                doorPhoto = "";
                ImageLoader.loadImageSized(activity, "", mPhotoDoor,R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);
                mImgDelDoor.setVisibility(View.GONE);
                break;
            case R.id.img_del_photo_in_store://删除店内照
                inStorePhoto = "";
                ImageLoader.loadImageSized(activity, "", mPhotoInStore,R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);
                mImgDelInStore.setVisibility(View.GONE);
                break;
            case R.id.img_del_photo_cashier://删除收银台照
                cashierPhoto = "";
                ImageLoader.loadImageSized(activity, "", mPhotoCashier,R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);
                mImgDelCashier.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Both choices return through request code CHOOSE_REQUEST with a single image. The item
     * listener is replaced on every call, so only the latest view's selection applies.
     */
    public void selectImage(View view) {
        AppUtils.hideSoftKeyboard(view);
        // Item order matters: index 0 opens the camera and index 1 opens the album in onItemClick.
        photoDialog.setItems(getString(R.string.photograph), getString(R.string.from_phone_album));
        photoDialog.show();
        photoDialog.setOnItemClickListener(new BottomPopup.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    // The camera capture is compressed unless it is under 1000 KB, and it is saved
                    // as JPEG.
                    PictureSelector.create(activity)
                            .openCamera(PictureMimeType.ofImage())
                            .compress(true)// 是否压缩图片
                            .minimumCompressSize(1000)// 小于多少kb的图片不压缩
                            .imageFormat(".JPEG")
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    photoDialog.dismiss();
                } else if (position == 1) {
                    // The album is limited to exactly one image and hides its camera tile. The
                    // result still arrives as a list, which onActivityResult reads at index 0.
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()可选
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .openClickSound(true)// 是否开启点击声音
                            .imageSpanCount(3)// 每行显示个数
                            .isCamera(false)
                            .compress(true)// 是否压缩图片
                            .minimumCompressSize(1000)// 小于多少kb的图片不压缩
                            .selectionMode(PictureConfig.MULTIPLE) //single or Multiple
                            .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code
                    photoDialog.dismiss();
                }
            }
        });
    }

    @Override
    public BranchStoreContract.Presenter createPresenter() {
        return new BranchStorePresenter(this, this);
    }

    @Override
    public void onBranchStoreLoaded(BranchStoreEntity entity, String data) {
        // Success shows a non-cancelable dialog with the server message. Confirming broadcasts
        // refreshAddShopAction and then closes the activity.
        if ("branchStoreSuccess".equals(data)) {
            tipDialog.reset()
                    .setMessage(entity.getMessage())
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.confirm), R.color.orange, v -> {
                        Intent intent = new Intent();
                        intent.setAction(BroadcastActions.refreshAddShopAction);
                        sendBroadcast(intent);
                        AppManager.getInstance().finishLastActivity();
                    })
                    .show();
        } else if ("branchStoreFailed".equals(data)) {
            // Uses the same error-code suppression as onOpeningPhotoLoaded: no toast for 072 or
            // 078 through 082.
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showToast(entity.getMessage());
            } else {
                if (!entity.getErrorCode().equals("072")&&!entity.getErrorCode().equals("078")
                        &&!entity.getErrorCode().equals("079")&&!entity.getErrorCode().equals("080")
                        &&!entity.getErrorCode().equals("081")&&!entity.getErrorCode().equals("082")){
                    showToast(entity.getMessage());
                }
            }
        } else if ("Exception".equals(data)) {
            showToast(getString(R.string.elephant_exception));
        }
    }

    @SuppressLint("CheckResult")
    public void checkPermissionAndSelect(View view, final int photoType) {
        // The parameter shadows the field, so the field is assigned through
        // AddBranchPhotoActivity.this. A denied permission leaves photoType as it was and opens no
        // popup.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            AddBranchPhotoActivity.this.photoType = photoType;
                            selectImage(view);
                        } else {
                            // 用户拒绝了该权限
                            showSuccessToast(getString(R.string.permission_denied));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with code CHOOSE_REQUEST and RESULT_OK are handled. A photoType outside
        // 1..3 discards the result.
        if (resultCode == RESULT_OK
                && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first selected image is used. When compression left the path unchanged, the
            // original file is uploaded; otherwise the compressed file is. All three slot branches
            // do the same thing, and the slot is told apart later by photoType in the upload
            // callback.
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (String.valueOf(photoType).equals("1")) {
                if (images.get(0).getPath().equals(images.get(0).getCompressPath())) {
                    uploadPhoto(new File(images.get(0).getPath()));
                } else {
                    uploadPhoto(new File(images.get(0).getCompressPath()));
                }

            } else if (String.valueOf(photoType).equals("2")) {
                if (images.get(0).getPath().equals(images.get(0).getCompressPath())) {
                    uploadPhoto(new File(images.get(0).getPath()));
                } else {
                    uploadPhoto(new File(images.get(0).getCompressPath()));
                }

            } else if (String.valueOf(photoType).equals("3")) {
                if (images.get(0).getPath().equals(images.get(0).getCompressPath())) {
                    uploadPhoto(new File(images.get(0).getPath()));
                } else {
                    uploadPhoto(new File(images.get(0).getCompressPath()));
                }

            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initComponents binds views, initViews reads the intent extras and sets
        // cashier visibility, then loadExistingPhotos fills the bound image views.
        setContentView(R.layout.activity_add_branch_store_photo);
        initComponents();
        initViews();
        loadExistingPhotos();
    }
}
