/*
 * Feedback screen where the user picks a feedback category from a server-supplied list, writes a
 * description capped at 150 characters and attaches one to three photos, each uploaded as soon as
 * it is chosen. On creation the presenter is asked for the category list, and its answer arrives
 * in showResult, which builds the list and records the tapped category in opinionType. Adding
 * photos goes through a storage-permission check, a camera-or-gallery popup and onActivityResult,
 * which uploads each image and appends the returned URL to photoList. Submitting checks category,
 * text and photos, joins the photo URLs with commas and dispatches them with the category and
 * text. The outcome comes back through showResult as well.
 */
package com.zenlemex.dumbo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.FeedBackAdapter;
import com.zenlemex.dumbo.adapter.PicListAdapter;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.helper.ToastUtils;
import com.zenlemex.dumbo.presenter2.FeedBackContract;
import com.zenlemex.dumbo.presenter2.FeedBackPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.UploadClient;
import com.zenlemex.dumbo.model.FeedBackEntity;
import com.zenlemex.dumbo.model.PicEntity;
import com.zenlemex.dumbo.view.BottomPopup;
import com.zenlemex.dumbo.view.MClearEditText;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:意见反馈
 */
public class FeedbackActivity extends LifecycleBaseActivity<FeedBackContract.Presenter> implements FeedBackContract.View2 {
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.recycler_photoSpe)
    RecyclerView mRecyclerViewPhotoSpe;
    @BindView(R.id.tv_feedback_photo_number)
    TextView mTvPhotoNumber;
    @BindView(R.id.et_feedback_content)
    MClearEditText mEtFeedbackContent;
    /**
     * Add-photo entry shown while one or two photos exist.
     */
    @BindView(R.id.re_identity_tail)
    RelativeLayout mIdentityTail;
    /**
     * Add-photo entry shown when there are no photos.
     */
    @BindView(R.id.re_identity_spe)
    RelativeLayout mIdentitySpe;
    @BindView(R.id.re_feedback)
    RecyclerView mRecyclerViewFeed;

    /**
     * Recreated on every refreshPhotoList call, so its preview and delete listeners are attached
     * again each time.
     */
    public  PicListAdapter photoAdapter;
    /**
     * Uploaded photos in display order. Its size (0 to 3) drives the "n/3" counter, which add
     * entry is visible, how many more the gallery may pick, and whether submit may proceed.
     */
    List<PicEntity> photoList;
    List<FeedBackEntity.DataBean> opinionList;
    Activity activity;
    /**
     * Comma-joined upload URLs, built only at submit time; reset to empty when a deletion falls
     * into the branch that shows the empty-state entry.
     */
    String photoUrls = "";
    /**
     * Category text of the tapped feedback item; stays empty until an item is tapped, and submit
     * refuses to proceed while it is empty.
     */
    String opinionType = "";
    FeedBackAdapter opinionAdapter;
    BottomPopup photoPicker;
    RxPermissions permissions;
    AlertDialogBuilder messageDialog;
    @BindView(R.id.img_feedback_describe)
    ImageView mImgFeedBackDescribe;
    @BindView(R.id.tv_feedback_content_number)
    TextView mEtFeedbackNumber;
    @BindView(R.id.view)
    View view;

    /**
     * Reads colors through the activity field, so it must run after initViews has assigned that
     * field, as onCreate arranges.
     */
    private void initToolbar() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarBack.setImageResource(R.mipmap.btn_back_press);
        view.setBackgroundColor(activity.getResources().getColor(R.color.bu));
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("意见反馈");
        mToolbarTitle.setTextColor(activity.getResources().getColor(R.color.white));
    }

    // 意见反馈内容的字数显示
    private void initContentWatcher(){
        // Updates the "n/150" counter after every edit and trims input that goes past 150
        // characters.
        mEtFeedbackContent.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                mEtFeedbackNumber.setText(number + "/150");
                selectionStart = mEtFeedbackContent.getSelectionStart();
                selectionEnd = mEtFeedbackContent.getSelectionEnd();
                // When the watched text is over 150 characters, the character just before the
                // cursor is removed and the cursor is put back one place. For example, typing a
                // 151st character at the end deletes the range 150 to 151 and leaves the cursor at
                // 150.
                if (lastText.length() > 150) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    mEtFeedbackContent.setText(s);
                    mEtFeedbackContent.setSelection(tempSelection);//恢复光标位置
                }
                // The hint image is visible only while the box is empty.
                if(number>0){
                    mImgFeedBackDescribe.setVisibility(View.GONE);
                }else {
                    mImgFeedBackDescribe.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Called after each successful upload: it rebuilds the adapter over photoList, attaches the
     * preview and delete listeners again, and updates the counter and the add entries.
     */
    private void refreshPhotoList() {
        photoAdapter = new PicListAdapter(photoList, activity , "2");
        mRecyclerViewPhotoSpe.setAdapter(photoAdapter);
        mTvPhotoNumber.setText(photoList.size() + "/3");
        photoAdapter.setOnItemClickListener(new PicListAdapter.OnPicItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the enlarged view with the tapped photo's uploaded URL.
                IntentUtils.startWithExtra(activity,EnlargePicActivity.class,"photo", photoList.get(position).getUrl());
            }
        });

        photoAdapter.setOnDeleteListener(new PicListAdapter.OnPicDeleteListener() {
            @Override
            public void onItemClick(int deletePosition) {
                // Removes the photo in place, then updates the counter and entries. For example,
                // deleting one of two photos leaves one, so the tail entry stays visible.
                photoList.remove(deletePosition);
                photoAdapter.notifyDataSetChanged();
                mTvPhotoNumber.setText(photoList.size() + "/3");
                if (photoList.size() > 0 && photoList.size() < 3) {
                    mIdentityTail.setVisibility(View.VISIBLE);
                    mIdentitySpe.setVisibility(View.GONE);
                } else {
                    photoUrls = "";
                    mIdentityTail.setVisibility(View.GONE);
                    mIdentitySpe.setVisibility(View.VISIBLE);
                }
            }
        });


        // With exactly three photos both entries end up hidden. The tail entry is hidden here, and
        // the empty-state entry was already hidden when the count passed through 1 and 2, because
        // each upload adds one photo and refreshes separately.
        if (photoList.size() > 0 && photoList.size() < 3) {
            mIdentityTail.setVisibility(View.VISIBLE);
            mIdentitySpe.setVisibility(View.GONE);
        } else {
            mIdentityTail.setVisibility(View.GONE);
            if (photoList.size() == 0) {
                mIdentitySpe.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Single handler for the back button, both add-photo entries and the submit button.
     */
    @OnClick({R.id.toolbar_left, R.id.re_identity_tail, R.id.re_identity_spe, R.id.btn_feedback_submit})
    public void Click(View v) {
        switch (v.getId()) {
            // 顶部返回按钮
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            // 选择照片
            case R.id.re_identity_tail:
            case R.id.re_identity_spe:
                // Storage permission is requested on every tap. When granted, the picker is
                // limited to the free slots; for example, with one photo present the gallery
                // allows two more.
                permissions
                        .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) {
                                if (permission.granted) {
                                    showPhotoPicker(v, (3 - photoList.size()));
                                } else {
                                    showLongToast(getString(R.string.permission_denied));
                                }
                            }
                        });
                break;
            case R.id.btn_feedback_submit:
                // Checks run in a fixed order: category first, then non-empty text, then at least
                // one photo. Only the first failing check is reported.
                String feedBackContent = mEtFeedbackContent.getText().toString().trim();
                if (opinionType.equals("")) {
                    showToast("请选择反馈的问题");
                } else if (feedBackContent.equals("")) {
                    showToast("请输入您要描述的问题");
                } else if (photoList.size() == 0) {
                    showToast("请选择有问题的截图或照片");
                } else {
                    if (photoList.size() == 0) {
                        LogUtils.log("+++++:" + photoUrls);
                    } else {
                        // Every URL gets a trailing comma when there are several photos, and the
                        // last comma is cut off below. For example, URLs a and b give "a,b," and
                        // then "a,b"; a single photo gives just its URL.
                        StringBuffer photoBuffer = new StringBuffer();
                        for (PicEntity entity : photoList) {
                            photoBuffer.append(entity.getUrl());
                            if (photoList.size() != 1) {
                                photoBuffer.append(",");
                            }
                        }
                        if (photoList.size() == 1) {
                            photoUrls = photoBuffer.toString();
                        } else {
                            String joinedUrls = photoBuffer.toString();
                            photoUrls = joinedUrls.substring(0, joinedUrls.length() - 1);
                        }
                    }
                    // The presenter's answer reaches showResult, which handles submitSuccess and
                    // submitFailed.
                    presenter.dispatch(new HashMap<>(ApiRequests.submitFeedback(photoUrls, opinionType, mEtFeedbackContent.getText().toString().trim())), "feedBackSubmit");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public FeedBackContract.Presenter createPresenter() {
        return new FeedBackPresenter(this, this);
    }

    @Override
    public void showError(Throwable e) {
        // Only logs the error; the user sees no message.
        LogUtils.log(getString(R.string.error_log) + e.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful CHOOSE_REQUEST results are handled, so a cancelled picker leaves
        // photoList unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        // If compression produced no separate file, the original path is uploaded;
                        // otherwise the compressed file is. Each selected image is sent in its own
                        // upload.
                        if (selectList.get(i).getPath().equals(selectList.get(i).getCompressPath())) {
                            File file = new File(selectList.get(i).getPath());
                            uploadPhoto(file);
                        } else {
                            File file = new File(selectList.get(i).getCompressPath());
                            uploadPhoto(file);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Shows a progress message and uploads one file. On success it reads the URL from the
     * response's data.url field, appends it to photoList and refreshes. A response without that
     * structure only prints a stack trace and adds no photo. Any upload error is reported to the
     * user as an image that is too large.
     */
    private void uploadPhoto(File file) {
        showMessage("上传中");
        UploadClient.getInstance().uploadImage(file).setCallback(new UploadClient.UploadCallback() {
            @Override
            public void onSuccess(String bodyStr) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(bodyStr);
                    Object data = jsonObject.get("data");
                    JSONObject dataObject = new JSONObject(String.valueOf(data));
                    String imageUrl = String.valueOf(dataObject.get("url"));
                    PicEntity entity = new PicEntity();
                    entity.setUrl(imageUrl.toString());
                    photoList.add(entity);
                    refreshPhotoList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String string) {
                hideLoading();
                ToastUtils.show(activity , "图片大小超出上传范围" , Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: initViews binds the views and sets activity before initToolbar and
        // the text watcher use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
        initToolbar();
        initContentWatcher();
    }

    @SuppressLint("ResourceAsColor")
    private void initViews() {
        setLightStatusBar(false);
        activity = this;
        ButterKnife.bind(this);
        photoPicker = new BottomPopup(activity);
        messageDialog = new AlertDialogBuilder(activity).create();
        photoList = new ArrayList<>();
        opinionList = new ArrayList<>();
        permissions = new RxPermissions(activity);

        mRecyclerViewPhotoSpe.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        presenter.dispatch(new HashMap<>(ApiRequests.queryUserInfo()), "feedBackQuery");
    }


    @Override
    public void showResult(FeedBackEntity entity, String requestType) {
        // Read before requestType is checked, so getData runs for every result type.
        List<FeedBackEntity.DataBean> data = entity.getData();
        if ("submitSuccess".equals(requestType)) {
            // A successful submit shows a dialog that cannot be cancelled; its only button closes
            // this screen.
            messageDialog.reset()
                    .setMessage("感谢您的反馈/建议，我们将持续为您改进")
                    .setCancelable(false)
                    .setPositiveButton("确定", R.color.bu, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppManager.getInstance().finishLastActivity();
                        }
                    }).show();
        } else if ("submitFailed".equals(requestType)) {
            showLongToast(entity.getMessage());
        } else if ("querySuccess".equals(requestType)) {
            // Appends the server categories to opinionList. Taps select the item in the adapter
            // and copy its category into opinionType, the value that submit requires.
            opinionList.addAll(data);
            opinionAdapter = new FeedBackAdapter(opinionList, activity);
            mRecyclerViewFeed.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerViewFeed.setAdapter(opinionAdapter);
            opinionAdapter.setOnItemClickListener(new FeedBackAdapter.FeedBackItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    opinionAdapter.setSelectedPosition(position);
                    opinionType = opinionList.get(position).getOpinion();
                }
            });
        } else if ("queryFailed".equals(requestType)) {
            showLongToast(entity.getMessage());
        }
    }

    /**
     * Hides the keyboard and offers camera or gallery. The camera captures one JPEG, while the
     * gallery allows from 1 up to maxGallerySelect images. Both compress the result and return it
     * through onActivityResult with CHOOSE_REQUEST.
     */
    public void showPhotoPicker(View v, int maxGallerySelect) {
        AppUtils.hideSoftKeyboard(v);
        photoPicker.setItems(getString(R.string.photograph), getString(R.string.from_phone_album));
        photoPicker.show();
        photoPicker.setOnItemClickListener(new BottomPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    PictureSelector.create(activity)
                            .openCamera(PictureMimeType.ofImage())
                            .compress(true)
                            .minimumCompressSize(1000)
                            .imageFormat(".JPEG")
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    photoPicker.dismiss();
                } else if (position == 1) {
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(maxGallerySelect)
                            .minSelectNum(1)
                            .openClickSound(true)
                            .imageSpanCount(3)
                            .isCamera(false)
                            .compress(true)
                            .minimumCompressSize(1000)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    photoPicker.dismiss();

                }
            }
        });
    }

}
