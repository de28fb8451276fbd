/*
 * Shows the logged-in user's profile from values kept in SpUtils, reveals the merchant rows only
 * for roles 1 to 3, and lets the user replace the avatar. The avatar runs through activity
 * results. The head row opens a popup. The camera or album result goes to a crop activity, the
 * cropped file is uploaded with UploadClient, and the returned URL is sent through the presenter.
 * showCommonality then stores it on success. cameraUri and cropUri are saved in the instance
 * state, and back or the toolbar button broadcasts the person-refresh action before closing.
 */
package com.zenlemex.dumbo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.helper.ToastUtils;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.presenter2.CommonalityContract3;
import com.zenlemex.dumbo.presenter2.CommonalityPresenter;
import com.zenlemex.dumbo.util.ImageLoader;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.util.UploadClient;
import com.zenlemex.dumbo.view.BottomPopup;
import com.zenlemex.dumbo.widget.FastClickUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterActivity extends LifecycleBaseActivity<CommonalityContract3.Presenter>
        implements CommonalityContract3.View2 {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.li_phone)
    LinearLayout mPhone;
    @BindView(R.id.li_license)
    LinearLayout mLicense;
    @BindView(R.id.li_provinceCode)
    LinearLayout mProvinceCode;
    @BindView(R.id.tv_role)
    TextView mPersonalRole;
    @BindView(R.id.tv_phone)
    TextView mPersonalPhone;
    @BindView(R.id.tv_name_formation)
    TextView mPersonaNickName;
    @BindView(R.id.img_head_formation)
    ImageView mPersonalHead;
    @BindView(R.id.view_phone)
    View mViewPhone;
    @BindView(R.id.view_license)
    View mViewLicense;
    @BindView(R.id.view_provinceCode)
    View mViewProvinceCode;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.li_merchantName)
    LinearLayout mMerchantName;
    @BindView(R.id.view_merchantName)
    View mViewMerchantName;
    @BindView(R.id.tv_merchantName)
    TextView mPersonaMerchantName;
    @BindView(R.id.tv_license)
    TextView mPersonalLicense;
    @BindView(R.id.tv_provinceCode)
    TextView mPersonalProvinceCode;
    @BindView(R.id.li_accountCode)
    LinearLayout mAccountCode;
    @BindView(R.id.view_accountCode)
    View mViewAccountCode;
    @BindView(R.id.tv_accountCode)
    TextView mPersonalAccountCode;
    public String placeholder = "";
    BottomPopup photoPopup;
    /**
     * Codes 0 and 1 are matched in onRequestPermissionsResult, and codes 3 to 5 in
     * onActivityResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 0;
    private static final int REQUEST_STORAGE_PERMISSION = 1;
    private static final int REQUEST_CAMERA = 3;
    private static final int REQUEST_ALBUM = 4;
    private static final int REQUEST_CROP = 5;
    /**
     * URL returned by the upload, held until the presenter reports success, when showCommonality
     * stores it.
     */
    private String headImageUrl;
    Activity activity;

    /**
     * Set by startCamera and read when REQUEST_CAMERA returns; saved with the instance state so it
     * survives if the activity is recreated while the camera is open.
     */
    private Uri cameraUri = null;
    /**
     * Output location handed to the crop activity, read back when REQUEST_CROP returns.
     */
    private Uri cropUri = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so backing out of the camera, album or crop
        // leaves the avatar unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                // The camera wrote its photo to cameraUri, so the result Intent is not needed
                // here.
                cropImage(cameraUri);
                break;
            case REQUEST_ALBUM:
                // The picker returns the chosen image's Uri in the result Intent.
                cropImage(data.getData());
                break;
            case REQUEST_CROP:
                // The crop activity writes to cropUri instead of returning data, so the file's
                // existence is checked before uploading.
                File file = new File(cropUri.getPath());
                if (file.exists()) {
                    uploadAvatar(file);
                } else {
                    showToast(getString(R.string.cant_find_the_photo));
                }
                break;
            default:
                break;
        }
    }

    private void openAlbum() {
        // ACTION_GET_CONTENT with an image MIME type lets any app offering images answer, and its
        // result arrives as REQUEST_ALBUM.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    private void cropImage(Uri src) {
        // Asks an activity handling this crop action for a square 240 by 240 JPEG, written to
        // cropUri instead of returned in the Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");

        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 240);

        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Gives the crop activity read access to src, which is needed when src is the FileProvider
        // content Uri from startCamera.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropUri = Uri.parse("file:////sdcard/image_output.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the Uris in onCreate, which runs before onActivityResult delivers a result to a
        // recreated activity.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
            cropUri = savedInstanceState.getParcelable("cropUri");
        }
        setContentView(R.layout.activity_personal_center);
        // initViews binds the views and sets activity, and showUserInfo uses both, so these calls
        // must keep this order.
        initViews();
        showUserInfo();
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        registerUserInfoReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(userInfoReceiver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
        outState.putParcelable("cropUri", cropUri);
    }

    /**
     * Each branch reads role again. Roles 1, 2 and 3 also call showMerchantInfo; other roles leave
     * those rows as the layout defines them, and a role outside 0 to 5 leaves the role text unset.
     */
    private void showUserInfo() {
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(getResources().getString(R.string.user_information));
        ImageLoader.loadCircleImage(activity, String.valueOf(SpUtils.getInstance().get("headImgUrl", "")), mPersonalHead, R.mipmap.img_default_head,
                R.mipmap.img_default_head);
        mPersonaNickName.setText(String.valueOf(SpUtils.getInstance().get("nickName", "")));
        if (String.valueOf(SpUtils.getInstance().get("role", "")).equals("0")) {
            mPersonalRole.setText(getResources().getString(R.string.ordinary_users));
        } else if (String.valueOf(SpUtils.getInstance().get("role", "")).equals("1")) {
            showMerchantInfo();
            mPersonalRole.setText(getResources().getString(R.string.administrators));
        } else if (String.valueOf(SpUtils.getInstance().get("role", "")).equals("2")) {
            showMerchantInfo();
            mPersonalRole.setText(getResources().getString(R.string.head_of_store));
        } else if (String.valueOf(SpUtils.getInstance().get("role", "")).equals("3")) {
            showMerchantInfo();
            mPersonalRole.setText(getResources().getString(R.string.branch_store_manager));
        } else if (String.valueOf(SpUtils.getInstance().get("role", "")).equals("4")) {
            mPersonalRole.setText(getResources().getString(R.string.clerks));
        } else if (String.valueOf(SpUtils.getInstance().get("role", "")).equals("5")) {
            mPersonalRole.setText(getResources().getString(R.string.salesman));
        }
    }

    /**
     * Makes the merchant, phone, license, province and account rows and their separators visible,
     * then fills them from stored values, with an empty string for any missing key.
     */
    private void showMerchantInfo() {
        mMerchantName.setVisibility(View.VISIBLE);
        mViewMerchantName.setVisibility(View.VISIBLE);
        mPhone.setVisibility(View.VISIBLE);
        mViewPhone.setVisibility(View.VISIBLE);
        mLicense.setVisibility(View.VISIBLE);
        mViewLicense.setVisibility(View.VISIBLE);
        mProvinceCode.setVisibility(View.VISIBLE);
        mViewProvinceCode.setVisibility(View.VISIBLE);
        mAccountCode.setVisibility(View.VISIBLE);
        mViewAccountCode.setVisibility(View.VISIBLE);
        mPersonaMerchantName.setText(String.valueOf(SpUtils.getInstance().get("merchantName", "")));
        mPersonalPhone.setText(String.valueOf(SpUtils.getInstance().get("loginName", "")));
        mPersonalLicense.setText(String.valueOf(SpUtils.getInstance().get("license", "")));
        mPersonalProvinceCode.setText(String.valueOf(SpUtils.getInstance().get("provinceCode", "")));
        mPersonalAccountCode.setText(String.valueOf(SpUtils.getInstance().get("accountCode", "")));
    }

    private BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the nickname is reloaded from storage; every other field keeps what
            // showUserInfo set.
            if (intent.getAction().equals(BroadcastActions.refreshPersonAction)) {
                mPersonaNickName.setText(SpUtils.getInstance().get("nickName", ""));
            }
        }
    };

    private void registerUserInfoReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.refreshPersonAction);
        registerReceiver(userInfoReceiver, intentFilter);
    }

    private void initViews() {
        activity = this;
        //绑定控件
        ButterKnife.bind(this);
        photoPopup = new BottomPopup(activity);

    }

    private void uploadAvatar(File avatarFile) {
        // Shows a loading message first, and both upload callbacks call hideLoading before doing
        // anything else.
        showMessage("上传中");
        UploadClient.getInstance().uploadImage(avatarFile).setCallback(new UploadClient.UploadCallback() {
            @Override
            public void onError(String msg) {
                hideLoading();
                LogUtils.debug(msg);
                ToastUtils.show(activity, "图片大小超出上传范围", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    // Expects a JSON object whose data field holds an object, or its string form,
                    // with a url field. A missing key throws JSONException, which is only printed,
                    // so no request is sent.
                    String resData = String.valueOf(new JSONObject(response).get("data"));
                    String url = String.valueOf(new JSONObject(resData).get("url"));
                    headImageUrl = url;
                    // Roles other than 0 and 5 send the stored merchant code with "0", while roles
                    // 0 and 5 send a fixed code with "1". The outcome comes back through
                    // showCommonality with a tag.
                    if (!SpUtils.getInstance().get("role", "").equals("5") && !SpUtils.getInstance().get("role", "").equals("0")) {
                        presenter.request(new HashMap<>(ApiRequests.uploadDoorPhoto(
                                url, SpUtils.getInstance().get("merchantCode", ""), "0")),
                                "commonality");
                    } else {
                        presenter.request(
                                new HashMap<>(ApiRequests.uploadDoorPhoto(url, "111111", "1")),
                                "commonality");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void startCamera() {
        // The photo goes to one fixed file in the external cache. An existing file is deleted
        // first so the camera gets an empty one. An IOException is only printed, and the camera
        // still starts.
        File file = new File(getExternalCacheDir(), "image.jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // From Android N on, a file Uri passed to another app throws, so a FileProvider content
        // Uri is used; earlier versions take a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraUri = FileProvider.getUriForFile(this, "com.zenlemex.dumbo.provider", file);
        } else {
            cameraUri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @OnClick({R.id.li_personal_head, R.id.li_nickname, R.id.toolbar_left})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.li_personal_head:
                // FastClickUtil is keyed by the view id, so only a quick repeat tap on the same
                // row is skipped.
                if (FastClickUtil.isFastDoubleClick(R.id.li_personal_head)) {//进行双击校验
                    break;
                }
                int writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                // Storage permission is requested when missing, but the popup is shown either way.
                // A denial only produces a toast in onRequestPermissionsResult.
                if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                }
                photoPopup.setItems(getResources().getString(R.string.photograph), getResources().getString(R.string.from_phone_album));
                photoPopup.show();
                // The item listener is set again on every tap of the head row.
                photoPopup.setOnItemClickListener(new BottomPopup.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Position 0 is the photograph item and 1 the album item, matching the
                        // order given to setItems.
                        if (position == 0) {
                            int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
                            if (permission != PackageManager.PERMISSION_GRANTED) {
                                // Without camera permission it is requested first, and startCamera
                                // then runs from onRequestPermissionsResult if it is granted.
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                            } else {
                                startCamera();
                            }
                            photoPopup.dismiss();
                        } else if (position == 1) {
                            openAlbum();
                            photoPopup.dismiss();
                        }
                    }
                });
                break;
            case R.id.li_nickname:
                if (FastClickUtil.isFastDoubleClick(R.id.li_nickname)) {//进行双击校验
                    break;
                }
                IntentUtils.startActivity(activity, ModifyNicknameActivity.class);
                break;
            case R.id.toolbar_left:
                if (FastClickUtil.isFastDoubleClick(R.id.toolbar_left)) {//进行双击校验
                    break;
                }
                // Broadcasts the person-refresh action before closing, the same as onKeyDown does
                // for the back key.
                Intent intent = new Intent();
                intent.setAction(BroadcastActions.refreshPersonAction);
                sendBroadcast(intent);
                //关闭界面
                AppManager.getInstance().finishLastActivity();
                break;
        }
    }

    @Override
    public CommonalityContract3.Presenter createPresenter() {
        return new CommonalityPresenter(this, this);
    }

    @Override
    public void showError(Throwable error) {
        // Errors are only logged, and the user sees no message for them.
        LogUtils.error(getString(R.string.error_log) + error.getMessage());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first back key-down broadcasts and closes; super.onKeyDown then also
                // runs the default back handling.
                if (event.getRepeatCount() == 0) {
                    Intent intent = new Intent();
                    intent.setAction(BroadcastActions.refreshPersonAction);
                    sendBroadcast(intent);
                    //关闭界面
                    AppManager.getInstance().finishLastActivity();
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                // An empty grantResults array, which Android returns when the request is
                // cancelled, is treated as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCamera();
                } else {
                    showToast(getString(R.string.permission_denied));
                }
                break;
            case REQUEST_STORAGE_PERMISSION:
                // Only the first result, the write permission, is checked, so a denied read
                // permission alone shows no toast.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast(getString(R.string.content_permission_denied));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showCommonality(CommonalityEntity response, String tag) {
        // On success, stores the uploaded URL under headImgUrl in the sp_file store and shows the
        // server's message. The head image on screen is not reloaded here.
        if ("contractorSuccess".equals(tag)) {
            SpUtils.getInstance("sp_file").put("headImgUrl", headImageUrl);
            showToast(response.getMessage());
        } else if ("contractorFailed".equals(tag)) {
            // With no error code the server message is shown. With a code, the message is shown
            // for any code except the six listed below.
            if (StringUtils.isEmpty(response.getErrorCode())) {
                showToast(response.getMessage());
            } else {
                if (!response.getErrorCode().equals("072") && !response.getErrorCode().equals("078") &&
                        !response.getErrorCode().equals("079") && !response.getErrorCode().equals("080") &&
                        !response.getErrorCode().equals("081") && !response.getErrorCode().equals("082")) {
                    showToast(response.getMessage());
                }
            }
        } else if ("Exception".equals(tag)) {
            // The Exception tag shows a fixed error string instead of a message from the response.
            showToast(getString(R.string.elephant_exception));
        }
    }
}
