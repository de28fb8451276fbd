/*
 * Shows a store's collection QR code and saves it as an image. onCreate sets the layout and calls
 * initView, which binds the views, reads storeName, merchantCode and storeCode from the launching
 * Intent and asks the presenter for the code. The presenter answers through onGatheringCodeLoaded
 * with a tag; on success the pay link is kept in payLink and drawn as a QR bitmap. Tapping the
 * toolbar text builds an off-screen poster from payLink, renders it to a bitmap and passes it to
 * AppUtils for the gallery, so saving does nothing until the query has succeeded.
 */
package com.zenlemex.dumbo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.ImagePaths;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.GatheringCodeEntity;
import com.zenlemex.dumbo.presenter2.GatheringCodeContract;
import com.zenlemex.dumbo.presenter2.GatheringCodePresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.QrCodeGenerator;
import com.zenlemex.dumbo.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class MerchantCodeActivity extends LifecycleBaseActivity<GatheringCodeContract.Presenter> implements GatheringCodeContract.View2 {
    @BindView(R.id.img_merchant_code)
    ImageView mCodeCreate;
    @BindView(R.id.tv_code_storename)
    TextView mStoreName;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_text)
    TextView mSavaCode;
    /**
     * Both codes come from the launching Intent and are sent as the store-detail query parameters.
     */
    String storeCode;
    String merchantCode;
    /**
     * Stays null until a successful load; Click checks it before building the poster.
     */
    String payLink;
    /**
     * Set to this in initView and used as the Context for permission checks, inflation and saving.
     */
    Activity activity;


    /**
     * Lays out v at width×height, measures it with an exact width and a height capped at height,
     * then lays it out again at the measured size. For example, measureView(posterView, 1301,
     * 1832) gives a view exactly 1301 wide and at most 1832 tall, depending on its content.
     */
    private void measureView(View v, int width, int height) {
        v.layout(0, 0, width, height);
        int ws = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int hs = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        v.measure(ws, hs);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

    }


    /**
     * 弹出截屏后的图片
     */
    private void showCutScreenDialog() {
        // Captures the whole window through the decor view's drawing cache, shows the capture in a
        // dialog and saves it to storage.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.layout_show_cut_screen, null);
        ImageView screenImg = (ImageView) view.findViewById(R.id.show_cut_screen_img);

        View rootView = this.getWindow().getDecorView().getRootView();
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        Bitmap drawingCache = rootView.getDrawingCache();
        // Copies the cache bitmap because destroyDrawingCache below releases the original; the
        // copy remains valid for the ImageView and for saveBitmap.
        Bitmap screenshot = drawingCache.copy(Bitmap.Config.ARGB_8888, false);
        screenImg.setImageBitmap(screenshot);
        // Runs synchronously, so the file is written before the dialog appears.
        saveBitmap(screenshot);

        rootView.destroyDrawingCache();
        rootView.setDrawingCacheEnabled(false);

        dialog.setView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager manager = dialogWindow.getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Dialog height is 80% of the display height, for example 1920 px gives 1536 px.
        lp.height = (int) (display.getHeight() * 0.8); // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
        // Closes the dialog 1000 ms after it is shown, then cancels the timer so its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                dialog.dismiss();// 取消弹出框
                timer.cancel(); // 退出计时器
            }
        }, 1000);

    }


    /**
     * 展示收款码
     */
    private void showPayCode(String qrString) {
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share);
        // Encodes qrString as a 1200-pixel QR bitmap with the share icon as its logo.
        Bitmap qrBitmap = QrCodeGenerator.generateWithLogo(qrString, 1200, logo);
        mCodeCreate.setImageBitmap(qrBitmap);

    }

    private void initView() {
        activity = this;
        // Must run after setContentView (done in onCreate) and before any field below is touched,
        // because the fields stay null until bound.
        ButterKnife.bind(this);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mSavaCode.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("商户收款码");
        mSavaCode.setText("保存图片");
        mSavaCode.setTextColor(activity.getResources().getColor(R.color.tab_selected_color));
        mStoreName.setText(getIntent().getStringExtra("storeName"));
        merchantCode = getIntent().getStringExtra("merchantCode");
        storeCode = getIntent().getStringExtra("storeCode");
        // The request map is copied into a new HashMap; the tag "gatheringCode" is passed so the
        // presenter can label its reply.
        presenter.queryGatheringCode(new HashMap<>(ApiRequests.queryStoreDetail(merchantCode, storeCode)), "gatheringCode");
    }

    /**
     * 查询收款码的回调
     */
    @Override
    public void onGatheringCodeLoaded(GatheringCodeEntity entity, String tag) {
        // The presenter reports through tags: "gatheringSuccess" still needs retCode "SUCCESS"
        // before anything is shown, and any other retCode leaves the screen unchanged.
        if ("gatheringSuccess".equals(tag)) {
            if (entity.getRetCode().equals("SUCCESS")) {
                payLink = entity.getData().getOneYardPayLink();
                showPayCode(entity.getData().getOneYardPayLink());
            }
        } else if ("gatheringFailed".equals(tag)) {
            // With no error code the server message is shown. Codes 072 and 078 to 082 show
            // nothing, and any other code shows the message.
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showToast(entity.getMessage());
            } else {
                if (!(entity.getErrorCode().equals("072") || entity.getErrorCode().equals("078")
                        || entity.getErrorCode().equals("079") || entity.getErrorCode().equals("080")
                        || entity.getErrorCode().equals("081") || entity.getErrorCode().equals("082"))) {
                    showToast(entity.getMessage());
                }

            }
        } else if ("Exception".equals(tag)) {
            showToast(getString(R.string.elephant_exception));
        }
    }

    /**
     * 查询收款码失败的回调
     */
    @Override
    public void onGatheringCodeError(Throwable error) {
        // Transport errors are only logged; the user sees no toast.
        LogUtils.error(getString(R.string.error_log) + error.getMessage());
    }


    /**
     * 保存bitmap图片到本地
     */
    public void saveBitmap(Bitmap bitmap) {
        String path = ImagePaths.saveCodePath;
        // The target directory sits under the external storage root and is created, with its
        // parents, if it is missing.
        File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), path);
        if (!root.exists()) {
            root.mkdirs();
        }
        //根据时间生成文件名称
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss");
        // The name has one-second precision, so two saves within the same second share a file name
        // and the later one overwrites the earlier.
        String filename = format.format(new Date(System.currentTimeMillis())) + ".jpg";
        File imageFile = new File(root, filename);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            // Quality 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // Asks the media scanner to index the new file so gallery apps can list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imageFile.getPath()))));
            // The success toast and toolbar visibility are reached only when writing did not
            // throw; the catch blocks only print the stack trace.
            showToast(getString(R.string.save_successfully));
            mToolbarBack.setVisibility(View.VISIBLE);
            mToolbarTitle.setVisibility(View.VISIBLE);
            mSavaCode.setVisibility(View.VISIBLE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in every case, including after a failed write.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @OnClick({R.id.toolbar_left, R.id.toolbar_text})
    public void Click(View view) {
        // Bound by ButterKnife to the toolbar's back icon and text button; the view id picks the
        // action.
        switch (view.getId()) {
            case R.id.toolbar_left:
                // Back is handled by AppManager finishing its most recent activity, not by calling
                // finish() here.
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.toolbar_text:
                // Without a pay link there is nothing to draw, so the tap is ignored.
                if (StringUtils.isEmpty(payLink)) {
                    break;
                }
                // From Android M on, external storage writes need a runtime grant. If it is
                // missing, this tap only requests it with request code 1 and saves nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int check = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (check != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        LayoutInflater inflater = LayoutInflater.from(activity); // 1、通过LayoutInflater来加载一个xml的布局文件作为一个View对象
                        // The poster layout is inflated without a parent and never attached, so it
                        // has no size until measureView lays it out.
                        View posterView = inflater.inflate(R.layout.layout_code_pay, null, false);
                        ImageView codeImage = (ImageView) posterView.findViewById(R.id.img_merchant_code);
                        TextView storeNameText = (TextView) posterView.findViewById(R.id.tv_code_storename);
                        storeNameText.setText(getIntent().getStringExtra("storeName"));
                        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share);
                        // The QR is generated again from payLink with the same 1200-pixel size and
                        // logo as the on-screen code, rather than reusing mCodeCreate's bitmap.
                        Bitmap qrBitmap = QrCodeGenerator.generateWithLogo(payLink, 1200, logo);
                        codeImage.setImageBitmap(qrBitmap);
                        // Fixes the poster at 1301 pixels wide and at most 1832 pixels tall before
                        // it is captured.
                        measureView(posterView, 1301, 1832);
                        Bitmap bitmap = AppUtils.captureViewBitmap(posterView);
                        //保存至图库
                        AppUtils.saveImageToGallery(activity, bitmap, ImagePaths.photoPath);
                    }
                } else {
                    // Below Android M the storage permission is granted at install time, so the
                    // poster is built and saved right away with the same steps.
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    LayoutInflater inflater = LayoutInflater.from(activity); // 1、通过LayoutInflater来加载一个xml的布局文件作为一个View对象
                    View posterView = inflater.inflate(R.layout.layout_code_pay, null, false);
                    TextView storeNameText = (TextView) posterView.findViewById(R.id.tv_code_storename);
                    storeNameText.setText(getIntent().getStringExtra("storeName"));
                    ImageView codeImage = (ImageView) posterView.findViewById(R.id.img_merchant_code);
                    Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share);
                    Bitmap qrBitmap = QrCodeGenerator.generateWithLogo(payLink, 1200, logo);
                    codeImage.setImageBitmap(qrBitmap);
                    measureView(posterView, 1301, 1832);
                    Bitmap bitmap = AppUtils.captureViewBitmap(posterView);
                    //保存至图库
                    AppUtils.saveImageToGallery(activity, bitmap, ImagePaths.photoPath);
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView because ButterKnife.bind looks up views in the
        // content layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchantcode);
        initView();
    }

    @Override
    public GatheringCodeContract.Presenter createPresenter() {
        // The activity serves as both the presenter's context and the View2 that receives its
        // callbacks.
        return new GatheringCodePresenter(this, this);
    }
}
