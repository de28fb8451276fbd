/*
 * Shows the account security screen, whose rows depend on values read from the default SpUtils
 * store ("role", "status", "existpd", "alias"), and sends the user on to the password, language
 * and voice-device screens. onCreate calls initViews to bind views and read role and status, then
 * refreshSecurityViews to pick which password rows show and to set the push switch from the system
 * notification permission. The push switch registers or removes a JPush alias built from the
 * stored login name and token. When notifications are off, it asks the user to open system
 * settings, and onResume re-checks the permission on return. Logging out goes through
 * ExitPresenter, whose answer arrives in showLogin, while a receiver registered in onCreate and
 * unregistered in onDestroy swaps in the payment-password rows once a payment password is set.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.LoginEntity;
import com.zenlemex.dumbo.presenter2.ExitPresenter;
import com.zenlemex.dumbo.presenter2.LoginContract;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;

import java.util.HashMap;
import java.util.Set;

//账户安全
public class AccountSecurityActivity extends LifecycleBaseActivity<LoginContract.Presenter> implements LoginContract.View2 {

    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;

    @BindView(R.id.li_language)
    LinearLayout mLanguage;

    /**
     * Set to this in initViews and used as the Context for JPush, IntentUtils, permission checks
     * and receiver registration, so nothing that touches it may run before initViews.
     */
    Activity activity;

    @BindView(R.id.li_setting)
    LinearLayout mSetting;

    @BindView(R.id.li_setting_not)
    LinearLayout mNotSetting;

    @BindView(R.id.li_setting_not_payment_password)
    LinearLayout mPaymentPd;

    @BindView(R.id.li_setting_establishes_forgent_payment_password)
    LinearLayout mEstablishesForgentPaymentPd;

    @BindView(R.id.li_setting_establishes_change_payment_password)
    LinearLayout mEstablishesChangePaymentPd;

    @BindView(R.id.view)
    View mView;

    @BindView(R.id.view_setting_establishes_forgent_payment_password)
    View mViewEstablishesForgentPaymentPd;

    @BindView(R.id.view_setting_establishes_change_payment_password)
    View mViewEstablishesChangePaymentPd;

    @BindView(R.id.tv_alert)
    TextView mAlert;

    @BindView(R.id.img_push)
    ImageView mPush;

    /**
     * Mirrors what the push switch image shows. It starts true, is reset from the system
     * permission by refreshSecurityViews, is flipped at the end of the img_push case and is forced
     * false by failed alias results or onResume.
     */
    private boolean pushEnabled = true;
    /**
     * Raised only after the prompt launches the notification settings screen, so onResume
     * re-checks the permission once, on the user's return, and not on every resume.
     */
    private boolean awaitingNotificationSettings = false;

    /**
     * Does nothing when notifications are already allowed. Otherwise it shows a dialog the user
     * can't dismiss without choosing. "Not allow" only marks push off, while "allow" opens the
     * app's notification settings and then registers the alias straight away, leaving onResume to
     * undo it if the user did not grant the permission.
     */
    private void promptEnableNotifications() { //推送引导没开启弹框
        if (!AppUtils.areNotificationsEnabled(activity)) {
            dialog.reset()
                    .setMessage(getString(R.string.inform))
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.not_allow), R.color.black, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the flag changes here; the switch image keeps whatever the
                            // img_push case set before the prompt appeared.
                            pushEnabled = false;
                        }
                    })
                    .setPositiveButton(getString(R.string.allow), R.color.red, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Both the Settings package extra and the plain
                                // "app_package"/"app_uid" extras carry this app's package and uid,
                                // so settings screens that read either form of key can open on
                                // this app.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                                intent.putExtra("android.intent.extra.CHANNEL_ID", activity.getApplicationInfo().uid);
                                intent.putExtra("app_package", activity.getPackageName());
                                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                                startActivity(intent);
                                // Raised right after the settings screen starts, so that returning
                                // to this activity triggers the permission check in onResume.
                                awaitingNotificationSettings = true;

                                String userName = String.valueOf(SpUtils.getDefault().get("loginName", ""));//用户名
                                String userToken = String.valueOf(SpUtils.getDefault().get("token", ""));//用户token
                                // The alias is "B_" + loginName + "_" + token + "_XFB"; for login
                                // "u1" and token "t9" it becomes "B_u1_t9_XFB". With nothing
                                // stored, both parts are "" and the alias is "B___XFB".
                                String tag = userName + "_" + userToken + "_XFB";
                                // The switch turns on before the result arrives; any non-zero
                                // result in the callback turns it back off.
                                mPush.setImageResource(R.mipmap.btn_on_switch);
                                JPushInterface.setAlias(activity, "B_" + tag, new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {
                                        // Result 0 stores the alias in spUtil and shows the
                                        // default store's "alias" in mAlert. Every other code,
                                        // 6002 included, takes the same path: a failure toast, an
                                        // empty stored alias, the switch off and pushEnabled
                                        // false.
                                        if (i == 0) {
                                            LogUtils.info("别名设置成功");
                                            spUtil.put("alias", "B_" + tag);
                                            mAlert.setText(SpUtils.getDefault().get("alias", ""));
                                        } else if (i == 6002) {
                                            showToast("推送开启失败");
                                            spUtil.put("alias", "");
                                            mPush.setImageResource(R.mipmap.btn_off_switch);
                                            pushEnabled = false;
                                            Message delayMessage = Message.obtain();
                                            delayMessage.what = 100;
                                        } else {
                                            showToast("推送开启失败");
                                            spUtil.put("alias", "");
                                            mPush.setImageResource(R.mipmap.btn_off_switch);
                                            pushEnabled = false;
                                            Message delayMessage = Message.obtain();
                                            delayMessage.what = 100;
                                        }
                                    }
                                });
                            } catch (Exception ex) {
                                // Reached only if something in the try throws. When startActivity
                                // throws, the alias call after it never runs, and the app's
                                // general details settings page opens instead.
                                ex.printStackTrace();
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                startActivity(intent);
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * When the stored "existpd" is exactly "true", the "set" group shows, and only role "1" also
     * gets the forgot and change payment-password rows and their dividers. Otherwise the "not set"
     * group shows, and roles "5" and "0" lose the set-payment-password row. A missing key reads as
     * "" and counts as not set. The switch then follows the system permission, and mAlert shows
     * the stored alias.
     */
    private void refreshSecurityViews() {
        if (String.valueOf(SpUtils.getDefault().get("existpd", "")).equals("true")) {  //是否设置安全密码
            mSetting.setVisibility(View.VISIBLE);
            // role comes from initViews, which must run first; called before it, role is null and
            // equals throws.
            if (role.equals("1")) {
                mEstablishesForgentPaymentPd.setVisibility(View.VISIBLE);
                mViewEstablishesForgentPaymentPd.setVisibility(View.VISIBLE);
                mEstablishesChangePaymentPd.setVisibility(View.VISIBLE);
                mViewEstablishesChangePaymentPd.setVisibility(View.VISIBLE);
            } else {
                mEstablishesForgentPaymentPd.setVisibility(View.GONE);
                mViewEstablishesForgentPaymentPd.setVisibility(View.GONE);
                mEstablishesChangePaymentPd.setVisibility(View.GONE);
                mViewEstablishesChangePaymentPd.setVisibility(View.GONE);
            }
        } else {
            mNotSetting.setVisibility(View.VISIBLE);
            if (role.equals("5") || role.equals("0")) {
                mPaymentPd.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
            } else {
                mPaymentPd.setVisibility(View.VISIBLE);
                mView.setVisibility(View.VISIBLE);
            }
        }

        // Only the system notification permission decides the switch here, not whether an alias is
        // stored, so the switch can read on even after the user removed the alias.
        if (AppUtils.areNotificationsEnabled(activity)) {
            mPush.setImageResource(R.mipmap.btn_on_switch);
            pushEnabled = true;
        } else {
            mPush.setImageResource(R.mipmap.btn_off_switch);
            pushEnabled = false;
        }

        // Empty after a failed registration, a removal through the switch or a logout that cleared
        // the store.
        mAlert.setText(SpUtils.getDefault().get("alias", ""));
    }

    /**
     * Cancel does nothing. Confirm hands the ApiRequests.queryTelLink() parameters, copied into a
     * new HashMap, to the presenter with type "exit", and the outcome comes back through showLogin
     * or showError.
     */
    public void showExitDialog() {
        //显示确认对话框
        dialog.reset()
                .setMessage("确定退出登录？")
                .setNegativeButton(getString(R.string.cancel), R.color.black, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton(getString(R.string.confirm), R.color.black, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.login(new HashMap<>(ApiRequests.queryTelLink()), "exit");
                    }
                }).show();
    }

    /**
     * One builder is shared by the logout and notification dialogs; each use starts with reset()
     * before setting its message and buttons.
     */
    private AlertDialogBuilder dialog;
    /**
     * Opened on "sp_file" in initViews. The push code writes "alias" through it, while the other
     * keys are read from SpUtils.getDefault().
     */
    SpUtils spUtil;
    /**
     * role and status are read once in initViews with "" as the default, so they don't pick up
     * changes made while this screen is open.
     */
    String role;
    String status;

    //======公共======//
    @BindView(R.id.li_set_equipment)
    LinearLayout mSetEquipment;

    @BindView(R.id.li_set_collection)
    LinearLayout mSetCollection;

    @Override
    public LoginContract.Presenter createPresenter() {
        // The presenter gets this activity both as context and as view, and reports results back
        // through showLogin and showError.
        return new ExitPresenter(this, this);
    }

    /**
     * Must run after setContentView, because ButterKnife.bind looks up ids in the content view. It
     * also sets activity, spUtil, dialog and role, which refreshSecurityViews and the click
     * handlers need.
     */
    public void initViews() {
        this.activity = this;
        ButterKnife.bind(this);
        mToolbarBack.setVisibility(View.VISIBLE);
        spUtil = SpUtils.getInstance("sp_file");
        //显示提示对话框
        dialog = new AlertDialogBuilder(this).create();
        role = String.valueOf(SpUtils.getDefault().get("role", ""));
        status = String.valueOf(SpUtils.getDefault().get("status", ""));

        // The equipment and collection rows show only when status is "0" and role is "1", "2" or
        // "3". Otherwise this code leaves them at their layout visibility.
        if (status.equals("0") && (role.equals("1") || role.equals("2") || role.equals("3"))) {
            mSetEquipment.setVisibility(View.VISIBLE);
            mSetCollection.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.toolbar_left, R.id.li_language, R.id.li_setting_not_payment_password, R.id.btn_exit_login,
            R.id.li_setting_establishes_forgent_password, R.id.li_setting_establishes_forgent_payment_password,
            R.id.li_setting_establishes_change_payment_password, R.id.li_set_equipment, R.id.img_push,
            R.id.li_setting_not_forget_password, R.id.li_setting_not_login_password,
            R.id.li_setting_establishes_login_password})
    public void Click(View view) {
        // Every id in the @OnClick list arrives here through the listeners set up by
        // AccountSecurityActivity_ViewBinding, and any id without a case does nothing.
        switch (view.getId()) {
            case R.id.btn_exit_login:
                showExitDialog();
                break;
            case R.id.img_push:
                // Turning push off removes the JPush alias with sequence 0, blanks mAlert and
                // stores an empty alias. The system permission is left alone.
                if (pushEnabled) {
                    mPush.setImageResource(R.mipmap.btn_off_switch);
                    JPushInterface.deleteAlias(activity, 0);
                    mAlert.setText("");
                    spUtil.put("alias", "");
                } else {
                    // With permission already granted, this registers the same alias as the prompt
                    // does and adds an "enabled" toast on success. Without permission, the prompt
                    // dialog takes over.
                    if (AppUtils.areNotificationsEnabled(activity)) {
                        String userName = String.valueOf(SpUtils.getDefault().get("loginName", ""));//用户名
                        String userToken = String.valueOf(SpUtils.getDefault().get("token", ""));//用户token
                        String tag = userName + "_" + userToken + "_XFB";
                        mPush.setImageResource(R.mipmap.btn_on_switch);
                        JPushInterface.setAlias(activity, "B_" + tag, new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                if (i == 0) {
                                    showToast("推送已开启");
                                    LogUtils.info("别名设置成功");
                                    spUtil.put("alias", "B_" + tag);
                                    mAlert.setText(SpUtils.getDefault().get("alias", ""));
                                } else if (i == 6002) {
                                    showToast("推送开启失败");
                                    spUtil.put("alias", "");
                                    mPush.setImageResource(R.mipmap.btn_off_switch);
                                    pushEnabled = false;
                                    Message delayMessage = Message.obtain();
                                    delayMessage.what = 100;
                                } else {
                                    showToast("推送开启失败");
                                    spUtil.put("alias", "");
                                    mPush.setImageResource(R.mipmap.btn_off_switch);
                                    pushEnabled = false;
                                    Message delayMessage = Message.obtain();
                                    delayMessage.what = 100;
                                }
                            }
                        });

                    } else {
                        promptEnableNotifications();
                    }
                }

                // Flips in every path of this case, including when the prompt was shown instead of
                // registering, so on → off after deleteAlias and off → on after setAlias or the
                // prompt.
                pushEnabled = !pushEnabled;
                break;
            case R.id.li_language:
                // 设置界面语言
                IntentUtils.start(activity, SetLanguageActivity.class);
                break;
            case R.id.li_set_equipment:
                // 前往配置语音设备
                IntentUtils.start(activity, VoiceActivity.class);
                break;
            //已设置安全中心
            case R.id.li_setting_establishes_change_payment_password:
                // 修改支付密码
                SpUtils.getDefault().put("pay", "2");
                IntentUtils.start(activity, ChangePaymentPasswordActivity.class);
                break;
            case R.id.li_setting_establishes_forgent_password:
                // 忘记登录密码
                IntentUtils.start(activity, ForgetPasswordActivity.class);
                break;
            case R.id.li_setting_establishes_forgent_payment_password:
                // 忘记支付密码
                SpUtils.getDefault().put("pay", "2");
                // The forgot-payment-password path opens SendMessagesActivity with type "3" and
                // the stored login name as the phone number.
                IntentUtils.startWithExtras(activity, SendMessagesActivity.class, "type", "3", "phone",
                        SpUtils.getDefault().get("loginName", ""));
                break;
            case R.id.li_setting_establishes_login_password:
                // 修改登录密码
                IntentUtils.start(activity, VerifyPasswordActivity.class);
                break;
            //未设置安全中心
            case R.id.li_setting_not_forget_password:
                // 忘记登录密码
                IntentUtils.start(activity, ForgetPasswordActivity.class);
                break;
            case R.id.li_setting_not_login_password:
                // 设置登录密码
                IntentUtils.start(activity, VerifyPasswordActivity.class);
                break;
            case R.id.li_setting_not_payment_password:
                // 设置支付密码
                SpUtils.getDefault().put("pay", "2");
                IntentUtils.start(activity, SetPaymentPasswordActivity.class);
                break;
            case R.id.toolbar_left:
                // Both the toolbar arrow and the back key call finishLastActivity.
                AppManager.getInstance().finishLastActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLogin(LoginEntity loginBean, String type) {

        // "exitSuccess", "exitException" and every "exitFailed" except the listed codes run the
        // same logout: remove the alias, clear the default store, commit LoginBool = false under
        // "Login", open LoginActivity and finish all activities. Any other type does nothing.
        if ("exitSuccess".equals(type)) {
            JPushInterface.deleteAlias(activity, 0);
            // This wipes role, status, token, loginName and alias, the values this screen and its
            // alias are built from.
            SpUtils.getDefault().clear();
            // commit() writes the flag synchronously, so it is on disk before the activities are
            // finished.
            getSharedPreferences("Login", MODE_PRIVATE).edit().putBoolean("LoginBool", false).commit();
            IntentUtils.start(activity, LoginActivity.class);
            AppManager.getInstance().finishAllActivities();
        } else if ("exitFailed".equals(type)) {
            // A failure without an errorCode logs out. Codes 072 and 078 to 082 leave the user
            // signed in with nothing done. Any other failure code also logs out.
            if (StringUtils.isEmpty(loginBean.getErrorCode())) {
                JPushInterface.deleteAlias(activity, 0);
                SpUtils.getDefault().clear();
                getSharedPreferences("Login", MODE_PRIVATE).edit().putBoolean("LoginBool", false).commit();
                IntentUtils.start(activity, LoginActivity.class);
                AppManager.getInstance().finishAllActivities();
            } else if (loginBean.getErrorCode().equals("072") || loginBean.getErrorCode().equals("078") || loginBean.getErrorCode().equals("079") || loginBean.getErrorCode().equals("080") || loginBean.getErrorCode().equals("081") || loginBean.getErrorCode().equals("082")) {

            } else {
                JPushInterface.deleteAlias(activity, 0);
                SpUtils.getDefault().clear();
                getSharedPreferences("Login", MODE_PRIVATE).edit().putBoolean("LoginBool", false).commit();
                IntentUtils.start(activity, LoginActivity.class);
                AppManager.getInstance().finishAllActivities();
            }
        } else if ("exitException".equals(type)) {
            JPushInterface.deleteAlias(activity, 0);
            SpUtils.getDefault().clear();
            getSharedPreferences("Login", MODE_PRIVATE).edit().putBoolean("LoginBool", false).commit();
            IntentUtils.start(activity, LoginActivity.class);
            AppManager.getInstance().finishAllActivities();
        }
    }

    @Override
    public void showError(Throwable e) {
        // Errors are only logged; the screen stays as it is, and no dialog or logout follows.
        LogUtils.error(getString(R.string.error_log) + e.getMessage());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initViews binds to it.
        setContentView(R.layout.activity_account_security);
        initViews();
        refreshSecurityViews();
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction(BroadcastActions.refreshAddPayAction);
        // Registered on activity, with the matching unregister in onDestroy; without it the
        // receiver would leak after the screen closes.
        activity.registerReceiver(paymentReceiver, actionFilter);
    }

    // 支付密码设置完成后切换到已设置的界面
    private BroadcastReceiver paymentReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BroadcastActions.refreshAddPayAction)) {
                mNotSetting.setVisibility(View.GONE);
                mSetting.setVisibility(View.VISIBLE);
                mEstablishesForgentPaymentPd.setVisibility(View.VISIBLE);
                mViewEstablishesForgentPaymentPd.setVisibility(View.VISIBLE);
                mEstablishesChangePaymentPd.setVisibility(View.VISIBLE);
                mViewEstablishesChangePaymentPd.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; registering twice without this would leave a
        // leaked receiver.
        activity.unregisterReceiver(paymentReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first back press, it calls finishLastActivity and still passes the key to super,
        // so the default back handling runs as well.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            AppManager.getInstance().finishLastActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared first, so the check runs once per trip to settings. If the
        // permission is still off, the alias the prompt registered is removed and the switch turns
        // off. If it was granted, the alias stays.
        if (awaitingNotificationSettings) {
            awaitingNotificationSettings = false;
            if (!AppUtils.areNotificationsEnabled(activity)) {
                mPush.setImageResource(R.mipmap.btn_off_switch);
                pushEnabled = false;
                JPushInterface.deleteAlias(activity, 0);
                mAlert.setText("");
                spUtil.put("alias", "");
            }
        }
    }

    private void initData() {}
}
