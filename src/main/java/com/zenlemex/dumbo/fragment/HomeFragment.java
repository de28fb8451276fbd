/*
 * Drives the home screen: it fills the toolbar, takings, asset, banner and marquee views and
 * routes the quick-action taps, all through one presenter whose replies come back tagged with a
 * string such as "homeSuccess" or "assetsFailed". initViews runs the set-up in order: it registers
 * the broadcast receiver, reads status, role, osType and storeCode from SpUtils, requests the home
 * data, then wires refresh, banner, scroll and the start-up dialogs. showInitialization,
 * showVersion and showByMerchantCode switch on those tags to update views or to write fields
 * through sharedPrefs. navigateByType checks osType and status before the gathering, code,
 * statement, incoming and fee shortcuts, so those fields must be loaded before any tap is handled.
 * Broadcasts reload the status and request data again, or open the QR dialog.
 */
package com.zenlemex.dumbo.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.activity.ApplyMerchantsActivity;
import com.zenlemex.dumbo.activity.BuAssetDetailsActivity;
import com.zenlemex.dumbo.activity.FailApplyActivity;
import com.zenlemex.dumbo.activity.FeeFreeActivity;
import com.zenlemex.dumbo.activity.ForgetPasswordActivity;
import com.zenlemex.dumbo.activity.IncomingPartsActivity;
import com.zenlemex.dumbo.activity.LoginActivity;
import com.zenlemex.dumbo.activity.MerchantCodeActivity;
import com.zenlemex.dumbo.activity.MerchantCodeListActivity;
import com.zenlemex.dumbo.activity.NewMessageActivity;
import com.zenlemex.dumbo.activity.ProceedsActivity;
import com.zenlemex.dumbo.activity.RealActivity;
import com.zenlemex.dumbo.activity.ReportFormActivity;
import com.zenlemex.dumbo.activity.ReturnChargeActivity;
import com.zenlemex.dumbo.activity.WebActivity;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseFragment;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.config.ImagePaths;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.ByMerchantCodeEntity;
import com.zenlemex.dumbo.model.InitializationEntity;
import com.zenlemex.dumbo.model.VersionEntity;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.presenter2.InitializationContract;
import com.zenlemex.dumbo.presenter2.InitializationPresenterImpl;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.ImageLoader;
import com.zenlemex.dumbo.util.QrCodeGenerator;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.view.BottomPopup;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.zenlemex.dumbo.widget.FastClickUtil;
import com.zenlemex.dumbo.widget.MyScrollView;
import com.zenlemex.dumbo.widget.marqueeview.MarqueeView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Home Fragment
 * - Displays user assets and quick actions
 * - Shows a WeChat QR code dialog for unread messages
 * - Provides navigation to various features
 * - Handles merchant status validation
 */
public class HomeFragment extends LifecycleBaseFragment<InitializationContract.InitializationPresenter>
        implements InitializationContract.InitializationView {

    // UI Components
    @BindView(R.id.toolbar_head)
    ImageView mHeadPic;
    /**
     * Message icon in the toolbar. Click opens either the QR dialog or the message list, and
     * showInitialization swaps its image between read and unread.
     */
    @BindView(R.id.toolbar_right)
    ImageView mMessagePic;
    @BindView(R.id.toolbar_nickname)
    TextView mNickName;
    @BindView(R.id.toolbar_phone)
    TextView mPhone;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    /**
     * Shortcut to the incoming-parts screen through navigateByType("4"). refreshUserInfo hides it,
     * then updateHomeAssetsView shows it for roles "1" and "0".
     */
    @BindView(R.id.toolbar_text_right)
    ImageView mToolbarIncoming;
    
    /**
     * The six asset figures from here to mTvBlueScore are filled together from one assets reply,
     * or masked together as "****" by the visibility toggle.
     */
    @BindView(R.id.tv_home_commission)
    TextView mTvCommission;
    @BindView(R.id.tv_home_tasks)
    TextView mTvTasks;
    @BindView(R.id.tv_home_white_score)
    TextView mTvWhiteScore;
    @BindView(R.id.tv_home_red_score)
    TextView mTvRedScore;
    @BindView(R.id.tv_home_settlement_fund)
    TextView mTvSettlementFund;
    @BindView(R.id.tv_home_blue_score)
    TextView mTvBlueScore;
    /**
     * The four takings figures from here to mTvPenRecharge are filled only from a "homeSuccess"
     * reply whose retCode is "SUCCESS".
     */
    @BindView(R.id.tv_receiptsAmt)
    TextView mTvReceiptsAmt;
    @BindView(R.id.tv_penReceipts)
    TextView mTvPenReceipts;
    @BindView(R.id.tv_rechargeAmt)
    TextView mTvRechargeAmt;
    @BindView(R.id.tv_penRecharge)
    TextView mTvPenRecharge;
    /**
     * setupScrollListener watches this view's scroll offset to switch the status bar style.
     */
    @BindView(R.id.scrollview)
    MyScrollView scrollView;

    /**
     * Shown only for role "1" by updateHomeAssetsView; hidden for every other role.
     */
    @BindView(R.id.li_home_assets)
    LinearLayout mHomeAssetsLayout;
    /**
     * Eye icon that toggles between showing and masking the six asset values.
     */
    @BindView(R.id.img_home_assets_so)
    ImageView mAssetsSO;
    /**
     * Made visible only in the role "1" branch of updateHomeAssetsView; no code here hides it.
     */
    @BindView(R.id.rl_home_blue)
    LinearLayout mHsHomeAssets;
    /**
     * Fee shortcut. For role "1" it is shown only when the home reply's activityTime is "1", and
     * it is hidden for every other role.
     */
    @BindView(R.id.img_home_fee)
    ImageView mImgFee;
    /**
     * Scrolls the information titles from the home reply; any tap on it opens RealActivity.
     */
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    /**
     * Banner filled with broadcastPics on each home reply; setupBanner supplies its click handling
     * and image loading.
     */
    @BindView(R.id.banner)
    XBanner mBannerNet;
    /**
     * Toolbar container; refreshUserInfo sets its background to the transparent colour.
     */
    @BindView(R.id.include_view)
    View view;
    /**
     * Pull-to-refresh container set up in initViews and initRefresh; each pull requests the home
     * data again.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    // Data Fields
    Dialog wechatDialog;
    /**
     * Created in initViews and not used again in this class.
     */
    BottomPopup bottomPopup;
    /**
     * Writer for the "sp_file" preferences, obtained in initViews. Every write in this class goes
     * through it, while reads go through SpUtils.getInstance().
     */
    SpUtils sharedPrefs;
    /**
     * The host activity, set in initViews. It is null until then, so anything that uses it must
     * run after initViews.
     */
    public Context context;
    /**
     * One builder shared by every dialog here. Each use starts with reset() before the message and
     * buttons are set, and it must be created in initViews before showLoginTimeWarning or
     * navigateByType run.
     */
    public AlertDialogBuilder dialogBuilder;

    // User Data
    String status;
    /**
     * Role code read in refreshUserInfo. "1" shows the assets panel; "1" and "2" query with an
     * empty storeCode; "3" and "4" open a single merchant code screen.
     */
    String role;
    /**
     * Only "2" lets navigateByType go past the apply-for-merchant dialog.
     */
    String osType;
    /**
     * Store code sent with every home request. It is empty for roles "1" and "2" and taken from
     * preferences for the other roles.
     */
    String storeCode;
    /**
     * BU flag from the last home reply. "1" sends the fee shortcut to ReturnChargeActivity;
     * anything else, including the initial "", sends it to FeeFreeActivity.
     */
    String buFlag;
    
    // Assets Data
    String assetsHidden = "0";
    /**
     * Last successful assets reply. It stays null until one arrives, and while it is null the
     * toggle cannot unmask the values.
     */
    InitializationEntity assetsEntity;
    
    // Banner and Marquee Data
    List<InitializationEntity.DataBean.BroadcastPicsBean> broadcastPics;
    /**
     * Information items from the last home reply; their titles feed marqueeTitles.
     */
    List<InitializationEntity.DataBean.InformationListBean> informationList;
    /**
     * Titles handed to the marquee. The list is created once in the constructor and cleared on
     * each home reply.
     */
    List<CharSequence> marqueeTitles;

    /**
     * Sets the string fields that are compared with equals() before any reply arrives. status,
     * role and osType are not set here; refreshUserInfo sets them during initViews.
     */
    public HomeFragment() {
        this.marqueeTitles = new ArrayList<>();
        this.storeCode = "";
        this.assetsHidden = "0";
        this.buFlag = "";
    }

    /**
     * Handles both actions added in registerReceivers: a home refresh, or opening the QR dialog.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BroadcastActions.refreshHomeAction)) {
                // status and osType are read from preferences again, but role and storeCode keep
                // the values from refreshUserInfo.
                status = String.valueOf(SpUtils.getInstance().get("status", ""));
                osType = String.valueOf(SpUtils.getInstance().get("ostype", ""));
                
                // A stored status of "0" reloads the home data. Any other value loads the merchant
                // profile instead, whose "merchantCodeSuccess" reply writes the server's status
                // back to preferences.
                if (status.equals("0")) {
                    presenter.requestInitialization(
                            new HashMap<>(ApiRequests.queryStoreInfo(storeCode)), "home");
                } else {
                    // Only the in-memory copy is overwritten. For example, a stored "2" becomes
                    // "3" here, so the next navigateByType shows the audit dialog instead of
                    // opening FailApplyActivity.
                    status = "3";
                    presenter.requestInitialization(
                            new HashMap<>(ApiRequests.queryMerchantProfile()), "byMerchant");
                }
            } else if (action.equals(BroadcastActions.refreshWechatAction)) {
                showWechatQrDialog();
            }
        }
    };

    /**
     * Update home assets view based on user role
     */
    private void updateHomeAssetsView() {
        // Role "1" shows the incoming icon, the assets panel and the blue row, then requests the
        // assets; showInitialization handles the reply under "assetsSuccess" and "assetsFailed".
        // Role "0" shows only the icon, and every other role hides both. It must run after
        // refreshUserInfo, which sets role and hides the icon first.
        if (role.equals("1")) {
            mToolbarIncoming.setVisibility(View.VISIBLE);
            mHomeAssetsLayout.setVisibility(View.VISIBLE);
            mHsHomeAssets.setVisibility(View.VISIBLE);
            presenter.requestInitialization(
                    new HashMap<>(ApiRequests.queryMerchantCodeInfo()), "assets");
        } else if (role.equals("0")) {
            mToolbarIncoming.setVisibility(View.VISIBLE);
            mHomeAssetsLayout.setVisibility(View.GONE);
        } else {
            mToolbarIncoming.setVisibility(View.GONE);
            mHomeAssetsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Show login time warning dialog
     */
    private void showLoginTimeWarning() {
        // Only a stored value equal to "2" shows the warning. Any other value, including the
        // default "", dismisses the shared dialog.
        Object loginTime = SpUtils.getInstance().get("loginTime", "");
        if (loginTime.equals("2")) {
            dialogBuilder.reset()
                    .setTitle("安全提示")
                    .setMessage("尊敬的用户您好，由于您长时间未登录，为了保证您的账户财产安全，建议您马上修改密码")
                    .setCancelable(false)
                    .setCancelable(false)
                    .setNegativeButton("关闭", R.color.black, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only this close button writes "1" in this class, so the positive
                            // button leaves the flag at "2" and the warning shows again on the
                            // next initViews. No branch in showInitialization matches a
                            // "loginTime" tag, so the server's reply changes nothing on this
                            // screen.
                            sharedPrefs.put("loginTime", "1");
                            presenter.requestInitialization(
                                    new HashMap<>(ApiRequests.queryLoginFlag("1")), "loginTime");
                        }
                    })
                    .setPositiveButton("马上修改", R.color.tab_selected_color, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            IntentUtils.startActivity(context, ForgetPasswordActivity.class);
                        }
                    })
                    .show();
        } else {
            // Dismisses whatever dialog the shared builder is showing at this point.
            dialogBuilder.dismiss();
        }
    }

    /**
     * Initialize pull-to-refresh functionality
     */
    private void initRefresh() {
        refreshLayout.A(true);
        refreshLayout.m0(new com.scwang.smartrefresh.layout.d.d_2() {
            @Override
            public void m(@NonNull j layout) {
                // After a pull, the home request is posted to run 2000 ms later on the layout's
                // view. M() is then called on the same layout straight after requestInitialization
                // returns, not when the reply arrives.
                layout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.requestInitialization(
                                new HashMap<>(ApiRequests.queryStoreInfo(storeCode)), "home");
                        layout.M();
                    }
                }, 2000);
            }
        });
        refreshLayout.k0(false);
    }

    /**
     * Ask the user to enable notifications when they are turned off
     */
    private void requestNotificationPermission() {
        // Runs only when notifications are off, and is called only from the type "1" branch of
        // navigateByType. The refusal button does nothing further.
        if (!AppUtils.areNotificationsEnabled(getActivity())) {
            dialogBuilder.reset()
                    .setMessage(getString(R.string.inform))
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.not_allow), R.color.black, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setPositiveButton(getString(R.string.allow), R.color.orange, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The first intent targets the app's notification settings and passes
                            // the package and uid under both the standard extra keys and the
                            // "app_package"/"app_uid" keys. If startActivity throws, for example
                            // because no activity handles the action, the catch opens the app
                            // details screen for the same package instead.
                            try {
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
                                intent.putExtra("android.intent.extra.CHANNEL_ID", getActivity().getApplicationInfo().uid);
                                intent.putExtra("app_package", getActivity().getPackageName());
                                intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                startActivity(intent);
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Refresh user information from SharedPreferences
     */
    private void refreshUserInfo() {
        // Resets the toolbar to its default look, then reloads status, role and osType. Everything
        // later in initViews reads these three fields, so this must run before the first home
        // request and before navigateByType.
        setLightStatusBar(false);
        mMessagePic.setVisibility(View.VISIBLE);
        mHeadPic.setVisibility(View.VISIBLE);
        mPhone.setVisibility(View.VISIBLE);
        mNickName.setVisibility(View.VISIBLE);
        mToolbarIncoming.setVisibility(View.INVISIBLE);
        mPhone.setTextColor(getResources().getColor(R.color.white));
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        
        status = String.valueOf(SpUtils.getInstance().get("status", ""));
        role = String.valueOf(SpUtils.getInstance().get("role", ""));
        osType = String.valueOf(SpUtils.getInstance().get("ostype", ""));
        
        // The same placeholder image is passed for loading and for failure, so an empty stored URL
        // still shows the default avatar.
        ImageLoader.loadCircleImage(context, String.valueOf(SpUtils.getInstance().get("headImgUrl", "")),
                mHeadPic, R.mipmap.img_my_heard, R.mipmap.img_my_heard);
        
        // Both the login name and the nickname go through formatPhone before display.
        mPhone.setText(String.valueOf(StringUtils.formatPhone(
                String.valueOf(SpUtils.getInstance().get("loginName", "")))));
        mNickName.setText(String.valueOf(StringUtils.formatPhone(
                String.valueOf(SpUtils.getInstance().get("nickName", "")))));

        // Roles "1" and "2" query the home data with an empty store code. Every other role,
        // including an empty role, uses the stored storeCode.
        if (role.equals("1") || role.equals("2")) {
            storeCode = "";
        } else {
            storeCode = String.valueOf(SpUtils.getInstance().get("storeCode", ""));
        }
    }

    /**
     * Setup banner click listener and image loading
     */
    private void setupBanner(XBanner banner) {
        // Actions are chosen by page index, not by the content of the item. Index 0 shows a toast,
        // index 1 opens the takings flow, and every later index opens WebActivity with that item's
        // jump URL.
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object bean, View view, int position) {
                InitializationEntity.DataBean.BroadcastPicsBean broadcastsBean =
                        (InitializationEntity.DataBean.BroadcastPicsBean) bean;
                
                if (position == 0) {
                    showShortToast("业务员可以分享推广此业务");
                } else if (position == 1) {
                    // With status "0", the merchant balance is queried and the "relation" reply
                    // opens ProceedsActivity. Otherwise navigateByType("") only shows the status
                    // dialog, because an empty type matches no shortcut; for example, status "1"
                    // with osType "2" shows the freeze dialog.
                    if (status.equals("0")) {
                        presenter.requestInitialization(
                                new HashMap<>(ApiRequests.queryMerchantBalance()), "relation");
                    } else {
                        navigateByType("");
                    }
                } else {
                    IntentUtils.startActivityWithExtras(context, WebActivity.class,
                            "url", broadcastsBean.getJumpUrl(),
                            "title", "示例网店", "type", "2");
                }
            }
        });

        // Each page view is cast to SimpleDraweeView, which relies on setBannerData being given
        // layout_fresco_imageview. The image is drawn rounded with radius 15, and
        // bg_home_load_failed is passed for both image arguments.
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object bean, View view, int position) {
                InitializationEntity.DataBean.BroadcastPicsBean broadcastsBean =
                        (InitializationEntity.DataBean.BroadcastPicsBean) bean;
                ImageLoader.loadImageRounded(context, broadcastsBean.getPicUrl(),
                        (SimpleDraweeView) view, R.mipmap.bg_home_load_failed,
                        R.mipmap.bg_home_load_failed, 15);
            }
        });
    }

    /**
     * Setup scroll listener that switches the status bar style
     */
    private void setupScrollListener() {
        // The compared value is scrollY converted to dp and back to pixels, so the threshold of
        // 130 is in pixels. For example, a 200 px scroll switches to setLightStatusBar(true) and
        // 100 px switches back to false.
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                int scrollYDps = AppUtils.pxToDp(getActivity(), scrollY);
                if (AppUtils.dpToPx(getActivity(), scrollYDps) > 130) {
                    setLightStatusBar(true);
                } else {
                    setLightStatusBar(false);
                }
            }
        });
    }

    /**
     * Handle marquee item click
     */
    private void onMarqueeItemClick(int position, TextView textView) {
        // Every item opens RealActivity; the position and text view are ignored.
        IntentUtils.startActivity(context, RealActivity.class);
    }

    /**
     * Measure and layout view for screenshot
     */
    private void measureAndLayout(View view, int width, int height) {
        // The view is inflated without a parent and never attached, so it has no size until it is
        // measured here. The width is fixed to the screen width, the height may be at most the
        // screen height, and the final layout uses the measured size so captureViewBitmap draws
        // real content.
        view.layout(0, 0, width, height);
        view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
        );
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Show WeChat QR code dialog
     */
    private void showWechatQrDialog() {
        // A new Dialog is built on each call and replaces the wechatDialog reference, which the
        // "updateFlag" replies later dismiss. The QR code encodes the stored
        // "messagesecondtitleUrl" at size 1000.
        wechatDialog = new Dialog(context, R.style.fullscreen_dialog);
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.layout_dialog_wechat, null, false);

        ImageView closeButton = (ImageView) dialogView.findViewById(R.id.rl_wechat_dele);
        ImageView qrCodeImage = (ImageView) dialogView.findViewById(R.id.rl_wechat_code);
        
        Bitmap qrBitmap = QrCodeGenerator.generateSized(
                String.valueOf(SpUtils.getInstance().get("messagesecondtitleUrl", "")), 1000);
        qrCodeImage.setImageBitmap(qrBitmap);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing does not dismiss the dialog here. It marks the stored messageId as read,
                // and the dialog is dismissed in the "updateFlagSuccess" or "updateFlagFailed"
                // branch of showInitialization. A back press cancels the dialog without marking
                // the message read.
                presenter.requestInitialization(
                        new HashMap<>(ApiRequests.markMessageRead(
                                String.valueOf(SpUtils.getInstance().get("messageId", "")))), "updateFlag");
            }
        });

        // Long press saves a full-screen image of the QR code
        qrCodeImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // On API 23 and above, a missing storage permission is requested with request code
                // 1 and nothing is saved on this press. A later long press after the grant takes
                // the save path. Below API 23 the image is saved straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int width = displayMetrics.widthPixels;
                        int height = displayMetrics.heightPixels;

                        // The saved image is rendered from a separate layout at full screen size,
                        // not from the dialog's own QR view.
                        View screenshotView = LayoutInflater.from(getActivity())
                                .inflate(R.layout.layout_wechat_input, null, false);
                        ((ImageView) screenshotView.findViewById(R.id.img_input_code))
                                .setImageBitmap(QrCodeGenerator.generateSized(
                                        String.valueOf(SpUtils.getInstance().get("messagesecondtitleUrl", "")),
                                        1000));

                        // The file name is the current time down to the second, so two saves
                        // within the same second get the same name.
                        String fileName = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss")
                                .format(new Date(System.currentTimeMillis()));

                        measureAndLayout(screenshotView, width, height);
                        // The detached view is drawn to a bitmap and saved under
                        // ImagePaths.photoPath, and the success toast follows the call.
                        AppUtils.saveBitmapToFile(AppUtils.captureViewBitmap(screenshotView), ImagePaths.photoPath, fileName);
                        showShortToast("保存成功");
                    }
                } else {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int width = displayMetrics.widthPixels;
                    int height = displayMetrics.heightPixels;

                    View screenshotView = LayoutInflater.from(getActivity())
                            .inflate(R.layout.layout_wechat_input, null, false);
                    ((ImageView) screenshotView.findViewById(R.id.img_input_code))
                            .setImageBitmap(QrCodeGenerator.generateSized(
                                    String.valueOf(SpUtils.getInstance().get("messagesecondtitleUrl", "")),
                                    1000));

                    String fileName = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss")
                            .format(new Date(System.currentTimeMillis()));

                    measureAndLayout(screenshotView, width, height);
                    AppUtils.saveBitmapToFile(AppUtils.captureViewBitmap(screenshotView), ImagePaths.photoPath, fileName);
                    showShortToast("保存成功");
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // The size is set after setContentView so the dialog window fills the screen. Touches
        // outside are ignored, but the back key still closes it.
        wechatDialog.setContentView(dialogView);
        wechatDialog.getWindow().setGravity(Gravity.CENTER);
        wechatDialog.setCanceledOnTouchOutside(false);
        wechatDialog.setCancelable(true);

        WindowManager.LayoutParams params = wechatDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wechatDialog.getWindow().setAttributes(params);
        wechatDialog.show();
    }

    /**
     * A view is handled only if its id appears both in the annotation and in the switch, so keep
     * the two lists in step when adding a case.
     */
    @OnClick({R.id.li_gathering, R.id.toolbar_right, R.id.li_gathering_code, R.id.li_statement, R.id.toolbar_head,
            R.id.toolbar_text_right, R.id.img_home_recharge, R.id.img_home_assets_so, R.id.img_home_fee})
    public void Click(View view) {
        // Each branch except the assets toggle is guarded by FastClickUtil keyed on its own view
        // id, so a quick second tap on the same view is dropped. Types "1" to "5" map to
        // gathering, code, statement, incoming and fee.
        switch (view.getId()) {
            case R.id.toolbar_right:
                if (!FastClickUtil.isFastDoubleClick(R.id.toolbar_right)) {
                    Object typeMessage = SpUtils.getInstance().get("typeMessage", "");
                    // A stored typeMessage of "0" reopens the QR dialog. Any other value,
                    // including the "1" written after a successful mark-read, opens
                    // NewMessageActivity.
                    if (typeMessage.equals("0")) {
                        showWechatQrDialog();
                    } else {
                        IntentUtils.startActivity(context, NewMessageActivity.class);
                    }
                }
                break;
                
            case R.id.img_home_recharge:
                if (!FastClickUtil.isFastDoubleClick(R.id.img_home_recharge)) {
                    IntentUtils.startActivity(context, BuAssetDetailsActivity.class);
                }
                break;
                
            case R.id.toolbar_text_right:
                if (!FastClickUtil.isFastDoubleClick(R.id.toolbar_text_right)) {
                    navigateByType("4");
                }
                break;
                
            case R.id.li_gathering:
                if (!FastClickUtil.isFastDoubleClick(R.id.li_gathering)) {
                    navigateByType("1");
                }
                break;
                
            case R.id.li_gathering_code:
                if (!FastClickUtil.isFastDoubleClick(R.id.li_gathering_code)) {
                    navigateByType("2");
                }
                break;
                
            case R.id.li_statement:
                if (!FastClickUtil.isFastDoubleClick(R.id.li_statement)) {
                    navigateByType("3");
                }
                break;
                
            case R.id.img_home_fee:
                if (!FastClickUtil.isFastDoubleClick(R.id.img_home_fee)) {
                    navigateByType("5");
                }
                break;
                
            case R.id.img_home_assets_so:
                // Hiding masks all six values and sets the flag to "1". Showing needs
                // assetsEntity; if no assets reply has arrived, nothing changes and the flag stays
                // "1", so every later tap does nothing until a reply arrives.
                if (assetsHidden.equals("0")) {
                    mAssetsSO.setImageResource(R.mipmap.icon_home_assets_invisible);
                    mTvWhiteScore.setText("****");
                    mTvRedScore.setText("****");
                    mTvCommission.setText("****");
                    mTvTasks.setText("****");
                    mTvSettlementFund.setText("****");
                    mTvBlueScore.setText("****");
                    assetsHidden = "1";
                } else if (assetsEntity != null) {
                    mAssetsSO.setImageResource(R.mipmap.icon_home_assets_so);
                    mTvWhiteScore.setText(assetsEntity.getData().getUsableCloud());
                    mTvRedScore.setText(assetsEntity.getData().getUsableBonus());
                    mTvCommission.setText(assetsEntity.getData().getUsableBalance());
                    mTvTasks.setText(assetsEntity.getData().getUsableTaskScore());
                    mTvSettlementFund.setText(assetsEntity.getData().getOfflineDebitScore());
                    mTvBlueScore.setText(assetsEntity.getData().getUsableBlueScore());
                    assetsHidden = "0";
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with registerReceivers, which initViews calls; the receiver is registered on the
        // activity, not on the fragment.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public InitializationContract.InitializationPresenter createPresenter() {
        // The presenter is given this fragment as its view, together with the host activity at
        // creation time.
        return new InitializationPresenterImpl(this, getActivity());
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Register broadcast receivers
     */
    public void registerReceivers() {
        // Listens for exactly the two actions that broadcastReceiver checks.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.refreshHomeAction);
        filter.addAction(BroadcastActions.refreshWechatAction);
        getActivity().registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public void showInitialization(InitializationEntity entity, String updateType) {
        // A "homeSuccess" reply changes views only when its retCode is "SUCCESS"; any other
        // retCode is ignored without a message.
        if ("homeSuccess".equals(updateType)) {
            if (entity.getRetCode().equals("SUCCESS")) {
                mTvReceiptsAmt.setText(String.valueOf(entity.getData().getReceiptsAmt()));
                mTvPenReceipts.setText(String.valueOf(entity.getData().getPenReceipts()));
                mTvRechargeAmt.setText(String.valueOf(entity.getData().getYesterdayAmt()));
                mTvPenRecharge.setText(String.valueOf(entity.getData().getYesterdayNum()));
                
                broadcastPics = entity.getData().getBroadcastPics();
                informationList = entity.getData().getInformationList();

                // Autoplay is turned on only for more than one picture, so a single banner stays
                // still. Pages advance every 2000 ms.
                mBannerNet.setAutoPlayAble(broadcastPics.size() > 1);
                mBannerNet.setAllowUserScrollable(true);
                mBannerNet.setAutoPalyTime(2000);
                mBannerNet.setBannerData(R.layout.layout_fresco_imageview, broadcastPics);

                // Setup marquee
                marqueeTitles.clear();
                // Titles are cleared before the loop so a repeated home reply replaces the list
                // instead of adding to it. If informationList is empty, the marquee is neither
                // started nor given a click listener.
                for (InitializationEntity.DataBean.InformationListBean information : informationList) {
                    marqueeTitles.add(information.getTitle());
                    marqueeView.startWithList(marqueeTitles);
                    marqueeView.setOnItemClickListener((position, textView) ->
                            onMarqueeItemClick(position, textView));
                }

                // Stored for navigateByType type "5".
                buFlag = entity.getData().getBUflag();

                String typeMessage = entity.getData().getTypeMessage();
                // "1" shows the normal message icon; any other value shows the unread icon.
                if (typeMessage.equals("1")) {
                    mMessagePic.setImageResource(R.mipmap.icon_message);
                } else {
                    mMessagePic.setImageResource(R.mipmap.icon_message_unread);
                }

                // For role "1", the animated fee image is shown only when activityTime is "1";
                // otherwise its visibility is left as it was. Every other role hides it.
                if (role.equals("1")) {
                    if (entity.getData().getActivityTime().equals("1")) {
                        mImgFee.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(R.mipmap.def_home_fee_gif)
                                .into(mImgFee);
                    }
                } else {
                    mImgFee.setVisibility(View.GONE);
                }

                // Each successful home reply is followed by a version check, whose reply comes
                // back to showVersion as "versionSuccess".
                presenter.requestInitialization(
                        new HashMap<>(ApiRequests.queryAppUserFlag()), "version");

                // These four keys are written through sharedPrefs; nothing in this class reads
                // them back.
                sharedPrefs.put("channelMode", entity.getData().getChennlIsNOWXZFB());
                sharedPrefs.put("authorizationCode", entity.getData().getZfbAuthorizationCode());
                sharedPrefs.put("yfkState", entity.getData().getYfkState());
                sharedPrefs.put("yfkStateRemark", entity.getData().getRemark());
            }
        } else if ("homeFailed".equals(updateType)) {
            // With no error code, the message is always shown as a toast. A code in the listed set
            // ("072", "078" to "082") is silent, and any other code, for example "001", shows the
            // toast.
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showShortToast(entity.getMessage());
            } else if (!entity.getErrorCode().equals("072") && !entity.getErrorCode().equals("078") &&
                    !entity.getErrorCode().equals("079") && !entity.getErrorCode().equals("080") &&
                    !entity.getErrorCode().equals("081") && !entity.getErrorCode().equals("082")) {
                showShortToast(entity.getMessage());
            }
        } else if ("updateFlagSuccess".equals(updateType)) {
            // Writing "1" makes the next message icon tap open NewMessageActivity instead of the
            // QR dialog.
            sharedPrefs.put("typeMessage", "1");
            wechatDialog.dismiss();
        } else if ("updateFlagFailed".equals(updateType)) {
            // On failure the dialog closes but typeMessage is left unchanged, so a stored "0"
            // brings the QR dialog back on the next tap.
            wechatDialog.dismiss();
        } else if ("assetsSuccess".equals(updateType)) {
            // The entity is kept for the toggle. The values are shown or masked according to the
            // current assetsHidden, so a refresh does not undo a hide.
            assetsEntity = entity;
            if (assetsHidden.equals("0")) {
                mTvWhiteScore.setText(entity.getData().getUsableCloud());
                mTvRedScore.setText(entity.getData().getUsableBonus());
                mTvCommission.setText(entity.getData().getUsableBalance());
                mTvTasks.setText(entity.getData().getUsableTaskScore());
                mTvSettlementFund.setText(entity.getData().getOfflineDebitScore());
                mTvBlueScore.setText(entity.getData().getUsableBlueScore());
                mAssetsSO.setImageResource(R.mipmap.icon_home_assets_so);
            } else {
                mTvWhiteScore.setText("****");
                mTvRedScore.setText("****");
                mTvCommission.setText("****");
                mTvTasks.setText("****");
                mTvSettlementFund.setText("****");
                mTvBlueScore.setText("****");
                mAssetsSO.setImageResource(R.mipmap.icon_home_assets_invisible);
            }
        } else if ("assetsFailed".equals(updateType)) {
            // Uses the same rule as the home failure branch: no code or an unlisted code shows the
            // message, and the listed codes stay silent.
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showShortToast(entity.getMessage());
            } else if (!entity.getErrorCode().equals("072") && !entity.getErrorCode().equals("078") &&
                    !entity.getErrorCode().equals("079") && !entity.getErrorCode().equals("080") &&
                    !entity.getErrorCode().equals("081") && !entity.getErrorCode().equals("082")) {
                showShortToast(entity.getMessage());
            }
        } else if ("relationSuccess".equals(updateType)) {
            // ProceedsActivity always opens. On success it receives the server's buState; on
            // failure or an exception it receives "0".
            String buState = String.valueOf(entity.getData().getBuState());
            IntentUtils.startActivityWithExtra(context, ProceedsActivity.class, "buStatus", buState);
        } else if ("relationFailed".equals(updateType)) {
            IntentUtils.startActivityWithExtra(context, ProceedsActivity.class, "buStatus", "0");
        } else if ("relationException".equals(updateType)) {
            IntentUtils.startActivityWithExtra(context, ProceedsActivity.class, "buStatus", "0");
        }
    }

    @Override
    public void showVersion(VersionEntity entity, String updateType) {
        // Both the local version code and the server's versionNo go through Integer.parseInt, so a
        // non-numeric value throws NumberFormatException here.
        if ("versionSuccess".equals(updateType)) {
            int versionCode = Integer.parseInt(AppUtils.getVersionCode(context));
            int newVersion = Integer.parseInt(entity.getData().getVersionNo());
            int upState = entity.getData().getState();
            
            // A state of 1 is changed to 0 before it is handed to the update info; every other
            // state passes through unchanged.
            if (upState == 1) {
                upState = 0;
            }
            
            // The update is offered only when the server version is strictly greater. For example,
            // local 12 against server 13 offers it, while 13 against 13 does nothing.
            if (versionCode < newVersion) {
                DownloadInfo info = new DownloadInfo()
                        .j(entity.getData().getUrl())
                        .o(newVersion)
                        .p(entity.getData().getVersionName())
                        .l(upState)
                        .q(entity.getData().getMessage());
                
                com.cretin.www.cretinautoupdatelibrary.utils.a_2.C()
                        .i(new com.cretin.www.cretinautoupdatelibrary.b.a_2() {
                            @Override
                            public void a() {
                                showLongToast("已暂停下载...");
                            }

                            @Override
                            public void c(String message) {
                                showShortToast(message);
                            }

                            @Override
                            public void b() {
                            }

                            @Override
                            public void d() {
                            }

                            @Override
                            public void f(String message) {
                                // commit() writes "LoginBool" = false synchronously, so the flag
                                // is stored before LoginActivity opens and every other activity is
                                // finished.
                                context.getSharedPreferences("Login", Context.MODE_PRIVATE)
                                        .edit()
                                        .putBoolean("LoginBool", false)
                                        .commit();
                                IntentUtils.startActivity(context, LoginActivity.class);
                                AppManager.getInstance().finishAllActivities();
                            }

                            @Override
                            public void e(int progress) {
                            }
                        })
                        .o(info);
            }
        }
    }

    @Override
    public void showByMerchantCode(ByMerchantCodeEntity entity, String updateType) {
        // Copies the merchant profile into preferences. Among the keys it writes is "status",
        // which the next refreshUserInfo or home broadcast reads back.
        if ("merchantCodeSuccess".equals(updateType)) {
            sharedPrefs.put("specialInformationPicture", entity.getData().getSpecialInformationPicture());
            sharedPrefs.put("businessLicenseName", entity.getData().getBusinessLicenseName());
            sharedPrefs.put("organizationCode", entity.getData().getOrganizationCode());
            sharedPrefs.put("businessLicenseStare", entity.getData().getBusinessLicenseStare());
            sharedPrefs.put("businessLicenseEnd", entity.getData().getBusinessLicenseEnd());
            sharedPrefs.put("organizationStare", entity.getData().getOrganizationStare());
            sharedPrefs.put("organizationEnd", entity.getData().getOrganizationEnd());
            sharedPrefs.put("doorphoto", entity.getData().getDoorphoto());
            sharedPrefs.put("shopPhotoC", entity.getData().getShopPhotoC());
            sharedPrefs.put("shopPhotoP", entity.getData().getShopPhotoP());
            sharedPrefs.put("cashierdeskPhoto", entity.getData().getCashierdeskPhoto());
            sharedPrefs.put("organizationPicture", entity.getData().getOrganizationPicture());
            sharedPrefs.put("businessLicenseFlag", entity.getData().getBusinessLicenseFlag());
            sharedPrefs.put("status", entity.getData().getStatus());
            sharedPrefs.put("refuseReason", entity.getData().getRemark());
            sharedPrefs.put("merchantName", entity.getData().getMerchantName());
            sharedPrefs.put("legalPerson", entity.getData().getLegalPerson());
            sharedPrefs.put("accountName", entity.getData().getAccountName());
            sharedPrefs.put("email", entity.getData().getEmail());
            sharedPrefs.put("service", entity.getData().getService());
            // The location names and then their codes are joined with commas in this order:
            // province, city, area, provinceCode, cityCode, areaCode. For example, names P, C, A
            // with codes 1, 2, 3 give "P,C,A,1,2,3".
            sharedPrefs.put("address", entity.getData().getProvince() + "," +
                    entity.getData().getCity() + "," + entity.getData().getArea() + "," +
                    entity.getData().getProvinceCode() + "," + entity.getData().getCityCode() + "," +
                    entity.getData().getAreaCode());
            // The same three names are concatenated here with no separator, for display.
            sharedPrefs.put("address1", entity.getData().getProvince() +
                    entity.getData().getCity() + entity.getData().getArea());
            sharedPrefs.put("addressDetail", entity.getData().getAddressDetail());
            sharedPrefs.put("idCard", entity.getData().getIdCard());
            sharedPrefs.put("idCardValidStart", entity.getData().getIdCardValidStart());
            sharedPrefs.put("idCardValidEnd", entity.getData().getIdCardValidEnd());
            sharedPrefs.put("openingBank", entity.getData().getOpeningBank());
            sharedPrefs.put("branchBank", entity.getData().getBranchBank());
            sharedPrefs.put("accountCode", entity.getData().getAccountCode());
            // The type value is stored under both "type" and "aptitude".
            sharedPrefs.put("type", entity.getData().getType());
            sharedPrefs.put("aptitude", entity.getData().getType());
            sharedPrefs.put("accountType", entity.getData().getAccountType());
            sharedPrefs.put("mcc", entity.getData().getMccCode());
            sharedPrefs.put("openingCode", entity.getData().getOpeningCode());
            sharedPrefs.put("bankCardZ", entity.getData().getBankCardZ());
            sharedPrefs.put("idCardFZ", entity.getData().getIdCardFZ());
            sharedPrefs.put("idCardFF", entity.getData().getIdCardFF());
            sharedPrefs.put("idCardFZSC", entity.getData().getIdCardFZSC());
            sharedPrefs.put("businessLicenseC", entity.getData().getBusinessLicenseC());
            sharedPrefs.put("accountPermitF", entity.getData().getAccountPermitF());
            sharedPrefs.put("specialInformationName", entity.getData().getSpecialInformationName());
            sharedPrefs.put("specialInformationCode", entity.getData().getSpecialInformationCode());
            sharedPrefs.put("businessLicenseP", entity.getData().getBusinessLicenseP());
            sharedPrefs.put("idCardFZSC", entity.getData().getIdCardFZSC());
            sharedPrefs.put("license", entity.getData().getLicense());
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // Errors are only logged; no views change and no message is shown.
        LogUtils.log(getString(R.string.error_log) + throwable.getMessage());
    }

    @Override
    protected void initViews() {
        // The order matters. The receiver is registered first, then context, sharedPrefs and
        // dialogBuilder are created before anything uses them, and refreshUserInfo sets role and
        // storeCode before the first home request reads storeCode.
        registerReceivers();
        context = getActivity();
        sharedPrefs = SpUtils.getInstance("sp_file");
        dialogBuilder = new AlertDialogBuilder(context).create();
        bottomPopup = new BottomPopup(context);

        refreshLayout.u(new MaterialHeader(context));
        refreshUserInfo();

        presenter.requestInitialization(
                new HashMap<>(ApiRequests.queryStoreInfo(storeCode)), "home");
        
        initRefresh();
        setupBanner(mBannerNet);
        mBannerNet.setPageTransformer(Transformer.Default);
        setupScrollListener();
        // Both the login warning and the status check below use the same dialogBuilder, one after
        // the other.
        showLoginTimeWarning();
        updateHomeAssetsView();
        // An empty type matches no shortcut, so on opening this only shows the status or apply
        // dialog when one applies.
        navigateByType("");
    }

    /**
     * Navigate based on user type and status
     */
    public void navigateByType(String type) {
        // osType must be "2", or the apply-for-merchant dialog is shown. Status "1" shows the
        // freeze dialog, "3" reloads the profile and shows the audit dialog, "2" reloads the
        // profile and opens FailApplyActivity, and "4" shows the logged-off dialog. Any other
        // status runs the shortcut. For example, osType "2", status "0", type "5" and buFlag "1"
        // open ReturnChargeActivity.
        if (osType.equals("2")) {
            if (status.equals("1")) {
                dialogBuilder.reset()
                        .setCancelable(false)
                        .setMessage(getString(R.string.freeze))
                        .setPositiveButton(getString(R.string.contact_administrator), R.color.orange,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                })
                        .show();
            } else if (status.equals("3")) {
                presenter.requestInitialization(
                        new HashMap<>(ApiRequests.queryMerchantProfile()), "byMerchant");
                dialogBuilder.reset()
                        .setCancelable(false)
                        .setMessage(getString(R.string.merchant_audit))
                        .setPositiveButton(getString(R.string.confirm), R.color.orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .show();
            } else if (status.equals("2")) {
                presenter.requestInitialization(
                        new HashMap<>(ApiRequests.queryMerchantProfile()), "byMerchant");
                IntentUtils.startActivity(context, FailApplyActivity.class);
            } else if (status.equals("4")) {
                dialogBuilder.reset()
                        .setCancelable(false)
                        .setMessage(context.getResources().getString(R.string.user_logged_off))
                        .setPositiveButton(getString(R.string.roger), R.color.orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .show();
            } else {
                if (type.equals("1")) {
                    // When notifications are off, this only asks the user to turn them on; the
                    // balance query runs on a later tap after they are enabled.
                    if (AppUtils.areNotificationsEnabled(context)) {
                        presenter.requestInitialization(
                                new HashMap<>(ApiRequests.queryMerchantBalance()), "relation");
                    } else {
                        requestNotificationPermission();
                    }
                } else if (type.equals("2")) {
                    // Roles "3" and "4" open one merchant code screen with the stored merchant
                    // code, store code and store name; every other role opens the list.
                    if (role.equals("3") || role.equals("4")) {
                        IntentUtils.startActivityWithExtras(context, MerchantCodeActivity.class,
                                "merchantCode", String.valueOf(SpUtils.getInstance().get("merchantCode", "")),
                                "storeCode", String.valueOf(SpUtils.getInstance().get("storeCode", "")),
                                "storeName", SpUtils.getInstance().get("storeName", ""));
                    } else {
                        IntentUtils.startActivity(context, MerchantCodeListActivity.class);
                    }
                } else if (type.equals("3")) {
                    IntentUtils.startActivity(context, ReportFormActivity.class);
                } else if (type.equals("4")) {
                    IntentUtils.startActivity(context, IncomingPartsActivity.class);
                } else if (type.equals("5")) {
                    if (buFlag.equals("1")) {
                        IntentUtils.startActivity(context, ReturnChargeActivity.class);
                    } else {
                        IntentUtils.startActivity(context, FeeFreeActivity.class);
                    }
                }
            }
        } else {
            // Shown whenever osType is not "2", whatever the status. Only the positive button
            // acts, opening ApplyMerchantsActivity with openType "0".
            dialogBuilder.reset()
                    .setCancelable(false)
                    .setMessage(getString(R.string.open_the_merchants))
                    .setNegativeButton(getString(R.string.thanks), R.color.black, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setPositiveButton(getString(R.string.apply), R.color.orange, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            IntentUtils.startActivityWithExtra(
                                    context, ApplyMerchantsActivity.class, "openType", "0");
                        }
                    })
                    .show();
        }
    }
}
