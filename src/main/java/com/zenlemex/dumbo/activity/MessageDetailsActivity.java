/*
 * Shows one message's details from Intent extras: subtitle text, logo image, creation time and a
 * QR code built from the messagesecondtitleUrl extra. A long press on that code lets the user save
 * a poster image. onCreate sets the layout, binds views, then initViews fills them and installs
 * the long-press handler, which opens a bottom popup with one save item. Saving inflates a
 * separate poster layout, puts a freshly generated QR code in it, sizes it to the screen with
 * measureView, captures it as a bitmap and writes it under ImagePaths.photoPath. Leaving by the
 * toolbar button or the back key broadcasts refreshMessageAction before the screen closes.
 */
package com.zenlemex.dumbo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.config.ImagePaths;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.ImageLoader;
import com.zenlemex.dumbo.util.ProgressDialogHelper;
import com.zenlemex.dumbo.util.QrCodeGenerator;
import com.zenlemex.dumbo.view.BottomPopup;

import java.text.SimpleDateFormat;
import java.util.Date;

//消息详情页面，长按二维码可保存图片
public class MessageDetailsActivity extends LifecycleBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.img_message_logo)
    ImageView mMessageLogo;
    @BindView(R.id.img_message_wechat_code)
    ImageView mMessageCode;
    @BindView(R.id.tv_message_time)
    TextView mMessageTime;
    @BindView(R.id.tv_message_wechat_Ipput)
    TextView mMessageWechatTitle;
    /**
     * Holds this activity and is set in bindViews; the popup, dialog helper, image loader and
     * inflater all take it as their Context, so it must be set before initViews runs.
     */
    Activity activity;
    /**
     * One bottom popup is built in initViews and reused for every long press.
     */
    BottomPopup actionSheet;
    ProgressDialogHelper progressDialog;

    private void initViews() {
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("详情");
        actionSheet = new BottomPopup(activity);
        progressDialog= new ProgressDialogHelper(activity);
        Intent intent = getIntent();
        // A missing extra makes getStringExtra return null. The messagesecondtitleUrl extra is
        // read again when saving rather than reusing the bitmap shown here.
        mMessageWechatTitle.setText(intent.getStringExtra("messagesecondtitle"));
        // The same mipmap icon is given for both drawable arguments of the loader.
        ImageLoader.loadImageSized(activity, intent.getStringExtra("LogoUrl"), mMessageLogo, R.mipmap.icon_message_logo, R.mipmap.icon_message_logo);
        mMessageTime.setText(intent.getStringExtra("createTime"));
        Bitmap bitmap = QrCodeGenerator.generateSized(intent.getStringExtra("messagesecondtitleUrl"), 1000);
        mMessageCode.setImageBitmap(bitmap);
        // Items and the item listener are set again on every long press, so each press replaces
        // the previous listener. Returning false leaves the long click unconsumed.
        mMessageCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                actionSheet.setItems("保存图片");
                actionSheet.show();
                actionSheet.setOnItemClickListener(new BottomPopup.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Position 0 is the only item, the save entry; the popup is dismissed only
                        // after this branch runs.
                        if (position == 0) {

                            // From API 23 storage access is a runtime permission. Without it, a
                            // tap only requests WRITE_EXTERNAL_STORAGE with request code 1 and
                            // saves nothing. Below API 23 the permission is granted at install, so
                            // the else branch saves directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int storagePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (storagePermission != PackageManager.PERMISSION_GRANTED) {                    //如果失败则申请权限
                                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                } else {
                                    // The default display's size bounds the poster: for example, a
                                    // 1080 x 1920 pixel screen makes the poster exactly 1080 wide
                                    // and at most 1920 tall.
                                    DisplayMetrics dm = new DisplayMetrics();
                                    //获取屏幕信息
                                    MessageDetailsActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                                    int screenWidth = dm.widthPixels;
                                    int screenHeight = dm.heightPixels;
                                    // Inflating with a null parent gives a detached view, which
                                    // must be measured and laid out by hand before it can be
                                    // captured.
                                    View posterView= LayoutInflater.from(activity).inflate(R.layout.layout_wechat_input,null, false);
                                    ImageView imgCode=(ImageView) posterView.findViewById(R.id.img_input_code);
                                    imgCode.setImageBitmap( QrCodeGenerator.generateSized(getIntent().getStringExtra("messagesecondtitleUrl"), 1000));
                                    // The file name is the current time down to the second, so two
                                    // saves within the same second produce the same name.
                                    SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss");
                                    String fileName=sdf.format(new Date(System.currentTimeMillis()));
                                    // Must run before captureViewBitmap, because a detached view
                                    // has zero width and height until it is laid out.
                                    measureView(posterView, screenWidth, screenHeight);
                                    AppUtils.saveBitmapToFile(AppUtils.captureViewBitmap(posterView), ImagePaths.photoPath, fileName);
                                    showToast("保存成功");
                                }
                            } else {
                                // Repeats the poster-saving steps of the granted-permission branch
                                // above.
                                DisplayMetrics dm = new DisplayMetrics();
                                //获取屏幕信息
                                MessageDetailsActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                                int screenWidth = dm.widthPixels;
                                int screenHeight = dm.heightPixels;
                                View posterView= LayoutInflater.from(activity).inflate(R.layout.layout_wechat_input,null, false);
                                ImageView imgCode=(ImageView) posterView.findViewById(R.id.img_input_code);
                                imgCode.setImageBitmap( QrCodeGenerator.generateSized(getIntent().getStringExtra("messagesecondtitleUrl"), 1000));
                                SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss");
                                String fileName=sdf.format(new Date(System.currentTimeMillis()));
                                measureView(posterView, screenWidth, screenHeight);
                                AppUtils.saveBitmapToFile(AppUtils.captureViewBitmap(posterView), ImagePaths.photoPath, fileName);
                                showToast("保存成功");
                            }
                            actionSheet.dismiss();
                        }
                    }
                });
                return false;
            }
        });
    }

    /**
     * Sets activity and binds the annotated fields; initViews needs both, so onCreate calls this
     * first.
     */
    private void bindViews() {
        activity = this;
        ButterKnife.bind(MessageDetailsActivity.this);
    }
    /**
     * Sizes a detached view: width exactly w, height up to h. It then lays the view out at its
     * measured size so it can be drawn.
     */
    private void measureView(View view,int w,int h) {
        view.layout(0, 0, w, h);
        int widthSpec = 0, heightSpec = 0;

        widthSpec = View.MeasureSpec.makeMeasureSpec(w,View.MeasureSpec.EXACTLY);
        // AT_MOST lets the poster be shorter than h when its content is smaller, and caps taller
        // content at h.
        heightSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST);

        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before bindViews, since binding looks views up in the inflated
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        bindViews();
        initViews();

    }

    /**
     * The toolbar back button broadcasts refreshMessageAction, then AppManager closes the last
     * activity.
     */
    @OnClick({R.id.toolbar_left})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                sendBroadcast(new Intent().setAction(BroadcastActions.refreshMessageAction));
                AppManager.getInstance().finishLastActivity();
                break;
            default:
                break;
        }
    }

    /**
     * The back key mirrors the toolbar button. Returning false without calling super skips the
     * default back handling, so closing relies on finishLastActivity. Other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendBroadcast(new Intent().setAction(BroadcastActions.refreshMessageAction));
            AppManager.getInstance().finishLastActivity();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This screen supplies no presenter.
     */
    @Override
    public Presenter createPresenter() {
        return null;
    }

    /**
     * Renders a layout resource to a bitmap at its natural size. UNSPECIFIED specs let the view
     * measure to its content, layout fixes that size, and the drawing cache supplies the bitmap.
     */
    public Bitmap createBitmapFromLayout(int layoutResId) {
        View view = getLayoutInflater().inflate(layoutResId, null);


        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // 测量view


        view.measure(w, h);


        // 布局view


        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());


        // The returned bitmap is the view's own drawing cache, not a separate copy.
        view.buildDrawingCache();


        // 输出Bitmap


        return view.getDrawingCache();
    }
}
