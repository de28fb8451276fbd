/*
 * Shows a store's details taken from Intent extras, opens an editing screen for the name,
 * contact/phone or region/address, and replaces the store photo. The photo flow chains camera or
 * gallery, then the system crop action, then a multipart upload: Click opens a bottom popup, and
 * onActivityResult sends REQUEST_CAMERA and REQUEST_GALLERY results into cropImage and the
 * REQUEST_CROP result into uploadStoreImage. cameraUri and cropUri carry the files between these
 * steps and are saved in onSaveInstanceState, so they survive the activity being recreated while
 * the camera or cropper is in front. After a successful upload the new image is shown, and
 * confirming the dialog broadcasts a refresh chosen by role and returns to AdministratorsActivity.
 */
package com.zenlemex.dumbo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.AdministratorsActivity;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.network.ServerUrls;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.helper.ToastUtils;
import com.zenlemex.dumbo.model.UploadPhotoEntity;
import com.zenlemex.dumbo.util.ImageLoader;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.view.BottomPopup;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.zenlemex.dumbo.widget.FastClickUtil;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;

/**
 * @功能 门店详情
 */
public class StoresDetailsActivity extends LifecycleBaseActivity {

    /**
     * Permission request codes come back through onRequestPermissionsResult and activity request
     * codes through onActivityResult, so each code is only matched within its own group.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 0;
    private static final int REQUEST_STORAGE_PERMISSION = 1;
    private static final int REQUEST_CAMERA = 3;
    private static final int REQUEST_GALLERY = 4;
    private static final int REQUEST_CROP = 5;

    public String photoPath = "";
    /**
     * Target file URI handed to the camera; the REQUEST_CAMERA branch reads the photo from here
     * rather than from the result intent.
     */
    private Uri cameraUri = null;
    /**
     * Output file URI of the crop step, set in cropImage and turned into a File in the
     * REQUEST_CROP branch before uploading.
     */
    private Uri cropUri = null;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.img_stores_details_head)
    ImageView mStoresHead;
    @BindView(R.id.tv_stores_details_merchantNo)
    TextView mStoresMerchantNo;
    @BindView(R.id.tv_stores_details_name)
    TextView mStoresName;
    @BindView(R.id.tv_stores_details_region)
    TextView mStoresRegion;
    @BindView(R.id.tv_stores_details_address)
    TextView mStoresAddress;
    @BindView(R.id.tv_stores_details_contact)
    TextView mStoresContact;
    @BindView(R.id.tv__stores_details_phone)
    TextView mStoresPhone;
    /**
     * Same object as this, assigned in bindViews; it is the Context used by the listeners and
     * network callbacks.
     */
    Activity activity;
    /**
     * URL returned by the last successful upload; the role "3" branch of the dialog stores it
     * under "storeLogo".
     */
    private String logoUrl;
    /**
     * Created once in bindViews and reset before each use, so earlier messages and buttons do not
     * carry over.
     */
    private AlertDialogBuilder tipDialog;

    /**
     * Popup offering the two photo sources; built in showStoreInfo and given its items and
     * listener on each head click.
     */
    BottomPopup actionSheet;

    /**
     * Returns null, so no presenter is supplied to the base class.
     */
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the URIs before any result arrives; without this, an activity recreated during
        // camera or crop would have no URI to read the result from.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
            cropUri = savedInstanceState.getParcelable("cropUri");
        }
        setContentView(R.layout.activity_stores_details);
        // bindViews must run first because it sets activity and the bound views that showStoreInfo
        // uses.
        bindViews();
        showStoreInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
        outState.putParcelable("cropUri", cropUri);
    }

    /**
     * Fills the fields from the extras headPortrait, merchantCode, storeName, region, address,
     * linkName and linkTel; Click passes the same extras on to ModifyStoreActivity.
     */
    private void showStoreInfo() {
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(getResources().getString(R.string.store_details));

        actionSheet = new BottomPopup(activity);

        ImageLoader.loadCircleImage(activity, getIntent().getStringExtra("headPortrait"), mStoresHead,R.mipmap.icon_merchant_head, R.mipmap.icon_merchant_head);
        mStoresMerchantNo.setText(getIntent().getStringExtra("merchantCode"));
        mStoresName.setText(getIntent().getStringExtra("storeName"));
        mStoresRegion.setText(getIntent().getStringExtra("region"));
        mStoresAddress.setText(getIntent().getStringExtra("address"));
        mStoresContact.setText(getIntent().getStringExtra("linkName"));
        mStoresPhone.setText(getIntent().getStringExtra("linkTel"));
    }

    private void bindViews() {
        activity = this;
        ButterKnife.bind(this);
        tipDialog = new AlertDialogBuilder(activity).create();
    }

    /**
     * Posts a multipart form with userId from the default preferences ("" if absent), storeCode
     * from the Intent and the file part. enqueue runs both callbacks on an OkHttp background
     * thread, which is why each hops to the UI thread with runOnUiThread before touching views or
     * dialogs.
     */
    private void uploadStoreImage(File photoFile) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), photoFile);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).
                addFormDataPart("userId", SpUtils.getDefault().get("userId", "")).addFormDataPart("storeCode", getIntent().getStringExtra("storeCode"))
                .addFormDataPart("file", photoFile.getName(), fileBody)//文件
                .build();
        Request request = new Request.Builder().url(ServerUrls.getApiUrl() + "/appmerchant/file/uploadStoreInfo").post(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.log("+++++++" + e.toString() + "-------" + e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Reads the whole body as one string; a Gson failure is logged with the HTTP code
                // and leaves parsedEntity null.
                String responseBody = response.body().string();
                UploadPhotoEntity parsedEntity = null;
                try {
                    parsedEntity = new Gson().fromJson(responseBody, UploadPhotoEntity.class);
                } catch (RuntimeException e) {
                    LogUtils.log("上传修改头像图片异常：" + response.code() + " " + e.getMessage());
                }
                // Copied to a final local so the Runnable below can capture it.
                final UploadPhotoEntity uploadPhotoEntity = parsedEntity;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception in this block is caught, including a null entity or
                        // missing data after a failed parse, and shows the toast below instead of
                        // the dialog.
                        try {
                            logoUrl = uploadPhotoEntity.getData().getUrl();
                            ImageLoader.loadCircleImage(activity, uploadPhotoEntity.getData().getUrl(), mStoresHead,R.mipmap.icon_merchant_head, R.mipmap.icon_merchant_head);
                            tipDialog.reset().setMessage("修改门店照成功").setCancelable(true).setPositiveButton("确定", R.color.deepskyblue, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Role "1" broadcasts refreshAddShopAction; role "3" also
                                    // saves logoUrl to the "sp_file" preferences and broadcasts
                                    // refreshAddBranchAction. Both close the activities above
                                    // AdministratorsActivity, and for any other role the button
                                    // does nothing more.
                                    if (SpUtils.getDefault().get("role", "").equals("1")) {
                                        sendBroadcast(new Intent().setAction(BroadcastActions.refreshAddShopAction));
                                        AppManager.getInstance().finishActivitiesAbove(AdministratorsActivity.class);
                                    } else if (SpUtils.getDefault().get("role", "").equals("3")) {
                                        SpUtils.getInstance("sp_file").put("storeLogo", logoUrl);
                                        sendBroadcast(new Intent().setAction(BroadcastActions.refreshAddBranchAction));
                                        AppManager.getInstance().finishActivitiesAbove(AdministratorsActivity.class);
                                    }
                                }
                            }).show();

                        } catch (Exception e) {
                            ToastUtils.show(activity, "图片大小超出上传范围", Toast.LENGTH_SHORT);
                            LogUtils.log("上传修改头像图片异常：" + e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Most branches first ask FastClickUtil, keyed by an id, whether this is a rapid repeat and
     * return if so. Contact and phone share one branch, as do region and address, and each branch
     * sends its own "type" value ("1", "2" or "3") with the fields it covers.
     */
    @OnClick({R.id.toolbar_left, R.id.tv_stores_details_contact, R.id.tv_stores_details_address, R.id.tv_stores_details_name, R.id.img_stores_details_head, R.id.tv_stores_details_region, R.id.tv__stores_details_phone})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                if (FastClickUtil.isFastDoubleClick(R.id.toolbar_right)) return;
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.img_stores_details_head:
                if (FastClickUtil.isFastDoubleClick(R.id.img_stores_details_head)) return;
                actionSheet.setItems(getResources().getString(R.string.photograph), getResources().getString(R.string.from_phone_album));
                actionSheet.show();
                // Position 0 is the camera and position 1 the album, matching the order given to
                // setItems.
                actionSheet.setOnItemClickListener(new BottomPopup.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0) {
                            // Without the camera permission the request goes out, and startCamera
                            // runs later from onRequestPermissionsResult once it is granted.
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                            } else {
                                startCamera();
                            }
                            actionSheet.dismiss();
                        } else if (position == 1) {
                            pickFromGallery();
                            actionSheet.dismiss();
                        }
                    }
                });
                break;
            case R.id.tv_stores_details_name:
                if (FastClickUtil.isFastDoubleClick(R.id.tv_stores_details_name)) return;
                IntentUtils.startWith3Extras(activity, ModifyStoreActivity.class, "storeName", getIntent().getStringExtra("storeName"),
                        "storeCode", getIntent().getStringExtra("storeCode"), "type", "1");
                break;
            case R.id.tv_stores_details_contact:
            case R.id.tv__stores_details_phone:
                IntentUtils.startWith4Extras(activity, ModifyStoreActivity.class, "linkName", getIntent().getStringExtra("linkName"), "linkTel", getIntent().getStringExtra("linkTel"),
                        "storeCode", getIntent().getStringExtra("storeCode"), "type", "2");
                break;
            case R.id.tv_stores_details_region:
            case R.id.tv_stores_details_address:
                if (FastClickUtil.isFastDoubleClick(R.id.tv_stores_details_region)) return;
                IntentUtils.startWith4Extras(activity, ModifyStoreActivity.class, "region", getIntent().getStringExtra("region"), "address", getIntent().getStringExtra("address"),
                        "storeCode", getIntent().getStringExtra("storeCode"), "type", "3");
                break;

        }
    }

    /**
     * Results other than RESULT_OK, such as the user cancelling, are ignored, which ends the photo
     * chain at that step.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // The photo is read from cameraUri because EXTRA_OUTPUT pointed the camera
                    // there.
                    cropImage(cameraUri);
                    break;
                case REQUEST_GALLERY:
                    // The gallery result carries the picked image's content URI in data.
                    Uri newUri = data.getData();
                    cropImage(newUri);
                    break;
                case REQUEST_CROP:
                    // cropUri is a file: URI, so getPath yields a filesystem path; the exists
                    // check handles a cropper that wrote no file.
                    File newFile = new File(cropUri.getPath());
                    if (newFile.exists()) {
                        uploadStoreImage(newFile);
                    } else {
                        showToast(getString(R.string.cant_find_the_photo));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Recreates image.jpg in the external cache dir so each shot starts from an empty file; an
     * IOException is only printed. From Android N on, a FileProvider content URI with authority
     * com.zenlemex.dumbo.provider is used, because plain file URIs cannot be passed to other apps
     * there; older versions use a file URI.
     */
    private void startCamera() {
        File photoFile = new File(getExternalCacheDir(), "image.jpg");
        try {
            if (photoFile.exists()) {
                photoFile.delete();
            }
            photoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            cameraUri = FileProvider.getUriForFile(this, "com.zenlemex.dumbo.provider", photoFile);
        } else {
            cameraUri = Uri.fromFile(photoFile);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Asks the system crop action for a 1:1 crop scaled to 240 by 240 JPEG, written to cropUri
     * instead of returned as a Bitmap. The read-permission flag lets the cropper open content URIs
     * such as the FileProvider or gallery ones. cropUri is one fixed file, overwritten on every
     * crop.
     */
    private void cropImage(Uri sourceUri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        //设置图片的输出宽高
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 240);

        //为true则直接返回Bitmap对象，为false则将图片输出到intent的output中对应的file对象。
        intent.putExtra("return-data", false);

        //定义输出的图片格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //没有返回值直接输出到cropUri
        cropUri = Uri.parse("file:///" + "/sdcard/" + "image_output.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Each request asks for one permission, so only grantResults[0] is checked, and an empty array
     * counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The camera is started here when the permission was first missing and is then
                    // granted.
                    startCamera();
                } else {
                    showToast(getString(R.string.permission_denied));
                }
                break;
            case REQUEST_STORAGE_PERMISSION:
                // The storage result only shows a toast on denial and starts nothing.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast(getString(R.string.content_permission_denied));
                }
                break;
            default:
                break;
        }
    }
}
