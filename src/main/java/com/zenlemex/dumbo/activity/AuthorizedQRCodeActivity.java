/*
 * Shows a QR code built from an authorization code stored in SpUtils and lets the user save it to
 * the gallery. onCreate binds views and creates the popup, reads the stored code into qrContent,
 * and only then renders it, so qrContent must be set before showQRCode runs. A long press opens
 * the popup, and choosing its item draws the code again into a separately inflated layout sized to
 * the screen, which is captured and saved. The toolbar back button and the hardware back key both
 * post DateEntity("100") on EventBus before closing.
 */
package com.zenlemex.dumbo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.ImagePaths;
import com.zenlemex.dumbo.core.presenter.Presenter;
import com.zenlemex.dumbo.model.DateEntity;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.widget.FastClickUtil;
import com.zenlemex.dumbo.util.QrCodeGenerator;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.view.BottomPopup;

import org.greenrobot.eventbus.EventBus;

public class AuthorizedQRCodeActivity extends LifecycleBaseActivity {

    /**
     * Request code passed to requestPermissions when write access to external storage has not been
     * granted.
     */
    private static final int REQUEST_WRITE_STORAGE = 1;

    Activity activity;

    @BindView(R.id.img_code)
    ImageView mImgCode;
    @BindView(R.id.rl_authorized)
    RelativeLayout mAuthorized;

    BottomPopup shareDialog;
    String qrContent = "";

    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.view)
    View mView;


    @SuppressLint("ResourceAsColor")
    private void initView() {
        // Must run before setupViews, because ButterKnife.bind fills the view fields and activity
        // is needed for the popup and resource lookups.
        activity = this;
        ButterKnife.bind(this);
        shareDialog = new BottomPopup(activity);
    }

    /**
     * 测量尺寸再保存屏幕
     */
    private void measureAndLayout(View view, int screenWidth, int screenHeight) {
        // A view inflated without a parent has no size yet. It is placed at full screen size,
        // measured with an exact width and a height capped at the screen height, then laid out at
        // its measured size. On a 1080 x 1920 screen the width is forced to 1080 and the height is
        // what the content needs, up to 1920.
        view.layout(0, 0, screenWidth, screenHeight);

        view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * 显示二维码
     */
    private void showQRCode(String qrContent){
        // Requested side length for QrCodeGenerator.generateSized; the saved image uses the same
        // 1200.
        int qrCodeDimension = 1200;
        Bitmap bitmap = QrCodeGenerator.generateSized(qrContent, qrCodeDimension);
        mImgCode.setImageBitmap(bitmap);
    }

    private void setupViews() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mView.setBackgroundColor(activity.getResources().getColor(R.color.report));
        mToolbarTitle.setText("授权二维码");

        // An absent key yields the default "", and String.valueOf turns whatever SpUtils returns
        // into text for the QR code.
        qrContent = String.valueOf(SpUtils.getInstance().get("authorizationCode",""));

        //监听长按事件
        mAuthorized.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The item and listener are set again on every long press, and position 0 is the
                // only choice handled.
                shareDialog.setItems("保存图片");
                shareDialog.show();
                shareDialog.setOnItemClickListener(new BottomPopup.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0) {
                            // Runtime permission checks apply only from Android M; older versions
                            // go straight to saving, so the save steps appear in both branches.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                // 验证是否许可权限
                                if (android.support.v4.content.ContextCompat.checkSelfPermission(activity, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                                    // 申请权限
                                    ActivityCompat.requestPermissions(activity, permissions, REQUEST_WRITE_STORAGE);
                                } else {
                                    // Saving happens only when the permission is already granted.
                                    // When it was just requested, this press saves nothing.
                                    DisplayMetrics dm = new DisplayMetrics();
                                    AuthorizedQRCodeActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                                    int width = dm.widthPixels;
                                    int height = dm.heightPixels;
                                    // Inflated with no parent, so it stays off screen and is used
                                    // only as the template that is captured into the saved bitmap.
                                    View view = LayoutInflater.from(activity).inflate(R.layout.layout_alipay_input, null, false);
                                    ImageView codeView = (ImageView) view.findViewById(R.id.img_code);
                                    // 将生成的二维码设置进view
                                    Bitmap bitmap = QrCodeGenerator.generateSized(qrContent, 1200);

                                    codeView.setImageBitmap(bitmap);
                                    measureAndLayout(view, width, height);

                                    Bitmap saveBitmap = AppUtils.captureViewBitmap(view);
                                    AppUtils.saveImageToGallery(AuthorizedQRCodeActivity.this.activity, saveBitmap, ImagePaths.photoPath);
                                }

                            } else {
                                DisplayMetrics dm = new DisplayMetrics();
                                AuthorizedQRCodeActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                                int width = dm.widthPixels;
                                int height = dm.heightPixels;
                                View view = LayoutInflater.from(activity).inflate(R.layout.layout_alipay_input, null, false);
                                ImageView codeView = (ImageView) view.findViewById(R.id.img_code);
                                // 将生成的二维码设置进view
                                Bitmap qrBitmap = QrCodeGenerator.generateSized(qrContent, 1200);

                                codeView.setImageBitmap(qrBitmap);
                                measureAndLayout(view, width, height);

                                Bitmap bitmap = AppUtils.captureViewBitmap(view);
                                AppUtils.saveImageToGallery(AuthorizedQRCodeActivity.this.activity, bitmap, ImagePaths.photoPath);

                            }
                            // Reached after either branch, including the one that only requested
                            // permission.
                            shareDialog.dismiss();
                        }
                    }
                });
                return false;
            }
        });
    }

    @OnClick({R.id.toolbar_left})
    public void Click(View view) {
        // Ignores a repeated tap on the same view id within FastClickUtil's interval.
        if(FastClickUtil.isFastDoubleClick(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_left:
                // The event is posted before the screen is finished; the back key path in
                // onKeyDown does the same.
                EventBus.getDefault().post(new DateEntity("100"));
                AppManager.getInstance().finishLastActivity();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorized_qr_code);
        initView();
        setupViews();
        showQRCode(qrContent);
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new DateEntity("100"));
            AppManager.getInstance().finishLastActivity();
            // For the back key, super.onKeyDown is never called; the screen is closed through
            // AppManager instead.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
