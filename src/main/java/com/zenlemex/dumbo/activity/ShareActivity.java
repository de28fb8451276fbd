/*
 * Shows a QR code for a share link fetched from the server and lets the user send that link to
 * social platforms from a bottom popup. initView asks the presenter for salesman info under the
 * tag "share". showResult then draws the QR code and fills description, title, logoUrl and
 * shareUrl, which the popup listener reads when a platform button is tapped. Share outcomes reach
 * shareListener and appear as toasts, and onActivityResult forwards results to UMShareAPI.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.helper.ToastUtils;
import com.zenlemex.dumbo.model.ShareEntity;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.presenter2.ShareContract;
import com.zenlemex.dumbo.presenter2.SharePresenter;
import com.zenlemex.dumbo.util.QrCodeGenerator;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.widget.SharePopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.c.d_2;
import com.umeng.socialize.media.h_2;
import com.umeng.socialize.media.k;

import java.util.HashMap;

public class ShareActivity extends LifecycleBaseActivity<ShareContract.Presenter> implements ShareContract.View2 {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.view_share)
    View view;
    @BindView(R.id.img_share)
    ImageView mImgShare;
    @BindView(R.id.btn_share)
    Button mBtnShare; //分享按钮
    /**
     * Set to this in initView; the anonymous listeners use it as their context.
     */
    Activity activity;
    Activity context;
    /**
     * Filled only by a "shareSuccess" reply and null until then; the popup builds its share from
     * whatever these hold at tap time.
     */
    String description;
    String title;
    String logoUrl;
    String shareUrl;
    private SharePopupWindow sharePopup;  //分享弹窗

    /**
     * Runs after setContentView. The share request is sent here, after the views are bound, so the
     * reply can update them.
     */
    private void initView() {
        activity = this;
        ButterKnife.bind(this);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(getResources().getString(R.string.share_friend));
        presenter.dispatch(new HashMap<>(ApiRequests.querySalesmanInfo()),"share");
        view.setBackgroundColor(getResources().getColor(R.color.share));

    }

    //二维码生成
    private void showQrCode(String url) {
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share);
        // Encodes url into a 600-pixel QR bitmap with the icon_share image as logo and shows it in
        // mImgShare.
        Bitmap bitmap = QrCodeGenerator.generateWithLogo(url, 600, logo);
        mImgShare.setImageBitmap(bitmap);
    }

    @Override
    public ShareContract.Presenter createPresenter() {
        return new SharePresenter(this,this);
    }

    @OnClick({R.id.toolbar_left, R.id.btn_share})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();  //返回
                break;
            case R.id.btn_share:
                //分享
                sharePopup = new SharePopupWindow(activity, sharePopupListener); //分享弹窗
                sharePopup.setAnimationStyle(R.style.DialogAnimation);  //设置动画效果
                //让弹窗展示在底部
                sharePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * 分享界面监听
     */
    View.OnClickListener sharePopupListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismisses the popup and sets the background alpha back to 1f before any sharing
            // starts.
            sharePopup.dismiss();
            sharePopup.setBackgroundAlpha(activity, 1f);
            k web = new k(shareUrl);
            web.l(title);
            web.k(new h_2(activity, logoUrl));
            web.j(description);
            // The weixinghaoyou, pengyouquan and qqhaoyou buttons each send the object built above
            // from shareUrl, title, logoUrl and description, with their own platform constant and
            // shareListener.
            switch (v.getId()) {
                case R.id.weixinghaoyou:
                    new ShareAction(ShareActivity.this).setPlatform(d_2.WEIXIN).withMedia(web).setCallback(shareListener).share();
                    break;
                case R.id.pengyouquan:
                    new ShareAction(ShareActivity.this).setPlatform(d_2.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
                    break;
                case R.id.qqhaoyou:
                    new ShareAction(ShareActivity.this).setPlatform(d_2.QQ).withMedia(web).setCallback(shareListener).share();
                    break;
                case R.id.qqkongjian:
                    ShareAction shareAction = new ShareAction(ShareActivity.this);
                    // When logoUrl is null this button shares plain text instead. Otherwise it
                    // sets the same values on web again before attaching it.
                    if (logoUrl == null) {
                        shareAction.withText(description + " " + logoUrl);
                    } else {
                        web.l(title);
                        web.j(description);
                        web.k(new h_2(activity, logoUrl));
                        shareAction.withMedia(web);
                    }
                    shareAction.setPlatform(d_2.SINA).setCallback(shareListener).share();
                    break;
            }
        }
    };
    /**
     * 分享监听
     */
    private UMShareListener shareListener = new UMShareListener() {
        // onStart does nothing; success, error and cancel each show a short toast with a matching
        // message.
        @Override
        public void onStart(d_2 platform) {
        }

        @Override
        public void onResult(d_2 platform) {
            ToastUtils.showSuccess(activity, activity.getResources().getString(R.string.share_success), Toast.LENGTH_SHORT);
        }

        @Override
        public void onError(d_2 platform, Throwable t) {
            ToastUtils.showFailure(activity, activity.getResources().getString(R.string.share_failure), Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(d_2 platform) {
            ToastUtils.showFailure(activity, activity.getResources().getString(R.string.canceled), Toast.LENGTH_SHORT);
        }
    };

    @Override
    public void showError(Throwable e) {
        // Errors are only logged with their message; the user sees no toast.
        LogUtils.error(getString(R.string.error_log) + e.getMessage());
    }

    @Override
    public void showResult(ShareEntity entity, String status) {
        // Success fills the share fields. For "shareFailed", an empty error code or any code other
        // than 072, 078, 079, 080, 081 or 082 shows the server message, and those six codes show
        // nothing. "Exception" shows a long generic toast.
        if ("shareSuccess".equals(status)){
            showQrCode(entity.getData().getGenerateUrl());
            description = entity.getData().getDETAILS();
            title = entity.getData().getTITLE();
            logoUrl = entity.getData().getFX_logo();
            shareUrl = entity.getData().getGenerateUrl();
        }else if ("shareFailed".equals(status)){
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showToast(entity.getMessage());
            } else if (entity.getErrorCode().equals("072") || entity.getErrorCode().equals("078") ||
                    entity.getErrorCode().equals("079") || entity.getErrorCode().equals("080") ||
                    entity.getErrorCode().equals("081") || entity.getErrorCode().equals("082")) {

            } else {
                showToast(entity.getMessage());
            }
        }else if ("Exception".equals(status)){
            showLongToast(getString(R.string.elephant_exception));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so that its share flow receives the results
        // of screens it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);  //布局
        initView();

    }
}
