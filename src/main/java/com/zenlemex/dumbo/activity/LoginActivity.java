/*
 * Drives the login screen: it checks the phone, the password and image captcha or the SMS code,
 * the agreement box and the business type, then hands a request map to the presenter under the tag
 * "login" or "sendMessage". The presenter answers through showLogin and showSendMessage. An
 * accepted, unfrozen login records the phone in the local account history and registers a push
 * alias. If the response has a role, it also copies the response into the "sp_file" preferences,
 * marks the "Login" preferences as logged in and opens the screen for that role. On a later start,
 * autoLogin, the last step of onCreate, reads that mark and goes straight to the role's screen.
 * The fields loginMode, agreementFlag and businessType are set by UI listeners and read when the
 * login button is pressed.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zenlemex.dumbo.AdministratorsActivity;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.OptionListAdapter;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.AgreementPaths;
import com.zenlemex.dumbo.db.AccountDao;
import com.zenlemex.dumbo.db.AccountEntity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.model.LoginEntity;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.network.ServerUrls;
import com.zenlemex.dumbo.presenter2.LoginContract2;
import com.zenlemex.dumbo.presenter2.LoginPresenter;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.view.CaptchaView;
import com.zenlemex.dumbo.view.MClearEditText;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.zenlemex.dumbo.widget.CodeCountdown;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * View side of LoginContract2: createPresenter builds the LoginPresenter, whose results come back
 * through showLogin, showSendMessage and showError, and the class itself listens to the agreement
 * checkbox through onCheckedChanged.
 */
public class LoginActivity extends LifecycleBaseActivity<LoginContract2.Presenter> implements LoginContract2.View2, CompoundButton.OnCheckedChangeListener {
    /**
     * Its check state is mirrored into agreementFlag by onCheckedChanged, and both login paths
     * refuse to proceed while it is unticked.
     */
    @BindView(R.id.checkbox1)
    CheckBox mAgreementCheckBox;
    /**
     * Toggling it opens or closes the account history popup through the listener set in initData.
     */
    @BindView(R.id.cb_history)
    CheckBox mHistory;
    /**
     * Holds the typed image captcha, compared in Click against the code CaptchaView last drew.
     */
    @BindView(R.id.et_code)
    MClearEditText mEdCode;

    /**
     * Target image that every CaptchaView chain draws into, at start, on refresh and after a wrong
     * entry.
     */
    @BindView(R.id.img_code)
    ImageView mCodeView;
    @BindView(R.id.img_refresh_code)
    ImageView mRefreshCode;
    /**
     * Compared by id in RoleCheckedListener to select business type "1".
     */
    @BindView(R.id.rb_login_merchant)
    RadioButton mRbMerchant;
    /**
     * Compared by id in RoleCheckedListener to select business type "2".
     */
    @BindView(R.id.rb_login_salesman)
    RadioButton mRbSalesman;
    @BindView(R.id.et_phone)
    MClearEditText mEdPhone;
    /**
     * Set to this in initViews and used as the context inside listeners and callbacks, so
     * initViews must run before any of them fire.
     */
    Activity activity;
    @BindView(R.id.et_pd)
    MClearEditText mEdPwd;
    /**
     * Shown for the merchant role and hidden for the salesman role by RoleCheckedListener.
     */
    @BindView(R.id.btn_register)
    TextView mRegister;
    /**
     * Hidden while the history popup lists accounts, and shown again when the popup closes or the
     * history is empty.
     */
    @BindView(R.id.li_bottom)
    LinearLayout mLiBottom;
    @BindView(R.id.rg_login_role)
    RadioGroup mRadioGroupRole;
    /**
     * Password-mode block; tv_login_message swaps it with mLiVerification so that only one of them
     * is visible.
     */
    @BindView(R.id.li_account)
    LinearLayout mLiAccount;
    @BindView(R.id.li_verification_code)
    LinearLayout mLiVerification;
    @BindView(R.id.tv_login_message)
    TextView mLoginMessage;
    @BindView(R.id.li_login)
    LinearLayout mLiLogin;
    /**
     * Serves both as the send-SMS button and as the label the countdown writes into.
     */
    @BindView(R.id.tv_login_verification)
    TextView mTvVerification;
    @BindView(R.id.et_login_verification)
    MClearEditText mEdVerification;

    /**
     * A new window is created on each opening, and the history checkbox's unchecked branch
     * dismisses whichever one was created last.
     */
    private PopupWindow popupWindow;
    private ListView historyListView;
    private OptionListAdapter historyAdapter;
    /**
     * Sorted, capped result of the last loadHistory; its size decides whether mLiBottom stays
     * visible when the popup opens.
     */
    private List<AccountEntity> historyList;
    /**
     * Created in initViews; it saves an account on each accepted login, supplies the accounts in
     * loadHistory and is also handed to the popup's adapter.
     */
    private AccountDao historyManager;
    /**
     * The adapter holds this very list object, so loadHistory clears and refills it in place
     * rather than replacing it, and the adapter sees the new contents.
     */
    ArrayList<AccountEntity> historyRecords = new ArrayList<>();
    /**
     * Last accepted login response, set before the push alias is requested so the retry message in
     * handler can rebuild the alias from it.
     */
    LoginEntity loginEntity;
    /**
     * The "sp_file" store that receives userType and every field copied out of a login response.
     */
    SpUtils prefs;
    /**
     * "2" while the agreement box is unticked and "1" once ticked; both login paths stop with a
     * toast while it is "2".
     */
    String agreementFlag = "2";
    /**
     * "1" for the merchant radio button and "2" for the salesman one; it is sent with the login
     * request.
     */
    String businessType = "1";
    /**
     * 0 means password plus image captcha, 1 means SMS code; it is flipped by tv_login_message and
     * chosen on in the login button branch.
     */
    int loginMode = 0;
    /**
     * Started only when the presenter reports "sendSuccess", not when the send button is pressed.
     */
    CodeCountdown countdown;
    /**
     * Created once in initViews and reset before each use in showPasswordErrorDialog.
     */
    private AlertDialogBuilder dialog;
    String userRole;

    /**
     * Retries the push alias: message 100 is posted by the alias callback in showLogin, either at
     * once or after 60000 ms.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 100:
                    // Rebuilds the same "B_" alias that showLogin requested, for example login
                    // name u1 and token t9 give "B_u1_t9_XFB", reading loginEntity, which
                    // showLogin sets before any message 100 can be posted.
                    JPushInterface.setAlias(getApplicationContext(), 0, "B_" + loginEntity.getData().getLoginName() + "_" + loginEntity.getData().getToken() + "_XFB");
                    break;
            }
        }
    };

    // newest accounts first, at most five of them
    private void loadHistory() {

        // Clearing first keeps repeated openings of the popup from adding the same accounts twice.
        historyRecords.clear();
        historyList = historyManager.getAccounts();
        // Orders by descending save time, so saved times 100, 300 and 200 sort to 300, 200, 100.
        Comparator newestFirst = new Comparator() {
            public int compare(Object o1, Object o2) {
                AccountEntity first = (AccountEntity) o1;
                AccountEntity second = (AccountEntity) o2;
                // Each time is turned into text and parsed back to a long, so the comparison is
                // numeric; 900 sorts before 1000 even though "900" is the larger string.
                String firstTime = first.getTime() + "";
                String secondTime = second.getTime() + "";
                if (Long.parseLong(firstTime) < Long.parseLong(secondTime)) {

                    return 1;
                } else if (Long.parseLong(firstTime) > Long.parseLong(secondTime)) {

                    return -1;
                } else {

                    return 0;
                }
            }
        };
        // Sorts in place the list that getAccounts returned.
        Collections.sort(historyList, newestFirst);
        // With seven saved accounts, only the five newest are kept; subList is a view of the
        // sorted list, not a new one.
        if (historyList.size() > 5) {
            historyList = historyList.subList(0, 5);
        }
        historyRecords.addAll(historyList);
    }

    /**
     * Needs mTvVerification bound and activity set, so onCreate calls it after initViews; the
     * label uses the format "%s" plus the seconds string, with a starting count of 60.
     */
    private void initCountdown() {
        countdown = new CodeCountdown(mTvVerification, "%s" + getString(R.string.second), 60);
        countdown.setListener(new CodeCountdown.CountdownListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // When the count ends, the label and the not-sent background are restored so the
                // button reads as available again.
                mTvVerification.setText(getString(R.string.regain));
                mTvVerification.setBackground(activity.getResources().getDrawable(R.drawable.login_not_send_code_bg));
            }

            @Override
            public void onTick(int num) {
            }
        });
    }

    /**
     * Acts only if a previous login committed LoginBool true to the "Login" preferences; role "0"
     * to "3" opens AdministratorsActivity, "4" opens ClerkActivity and "5" opens SalesmanActivity.
     */
    private void autoLogin() {
        final SharedPreferences preferences = getSharedPreferences("Login", MODE_PRIVATE);
        if (preferences != null && preferences.getBoolean("LoginBool", false)) {
            // The role is read from SpUtils.getDefault(), with "" when absent, which matches no
            // branch below.
            String role = SpUtils.getDefault().get("role", "");
            if (role.equals("0") || role.equals("1") || role.equals("2") || role.equals("3")) {
                IntentUtils.startActivity(activity,AdministratorsActivity.class);
            } else if (role.equals("4")) {
                IntentUtils.startActivity(activity,ClerkActivity.class);
            } else if (role.equals("5")) {
                IntentUtils.startActivity(activity,SalesmanActivity.class);
            }
            // Runs whenever LoginBool is true, even when the role matched none of the branches
            // above and no screen was started.
            AppManager.getInstance().finishActivitiesOf(LoginActivity.class);
        }
    }

    /**
     * Reloads the history on every opening, so accounts saved since the last opening appear, then
     * builds a fresh popup anchored under the history checkbox.
     */
    private void showHistoryPopup() {
        loadHistory();
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_options, null);
        popupWindow = new PopupWindow(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        historyListView = (ListView) popupView.findViewById(R.id.list);
        // The adapter is bound to historyRecords, the list loadHistory just refilled, and it also
        // gets the account DAO.
        historyAdapter = new OptionListAdapter(this, historyRecords, historyManager);
        historyListView.setAdapter(historyAdapter);
        popupWindow.showAsDropDown(mHistory, 0, 0);
        //点击其他地方消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //ListView点击事件
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes historyRecords, the same list the adapter displays, so the
                // chosen row and the filled phone number match.
                String phoneNumber = historyRecords.get(position).getPhone();
                mEdPhone.setText(phoneNumber);
                popupWindow.dismiss();
                // Unchecking fires mHistory's listener, whose unchecked branch dismisses the popup
                // again and shows mLiBottom, repeating the two steps around this line without
                // harm.
                mHistory.setChecked(false);
                mLiBottom.setVisibility(View.VISIBLE);
                historyAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Must run first in onCreate: it binds the views and sets activity, prefs and historyManager,
     * which every later step and listener reads.
     */
    private void initViews() {
        activity = this;
        ButterKnife.bind(this);
        dialog = new AlertDialogBuilder(activity).create();
        mAgreementCheckBox.setOnCheckedChangeListener(this);
        // A CompoundButton fires its listener only when the state changes, so on an
        // already-unticked box this leaves agreementFlag at its initial "2".
        mAgreementCheckBox.setChecked(false);
        mRadioGroupRole.setOnCheckedChangeListener(new RoleCheckedListener());
        historyManager = new AccountDao(this);
        prefs = SpUtils.getInstance("sp_file");
        // Starts userType at "1" so it agrees with the default businessType before any radio
        // button is touched.
        prefs.put("userType", "1");
        loginMode = 0;
        // Draws a four-letter captcha with no lines; the same chain is repeated for refresh and
        // after a wrong entry, and the comparison in Click always uses the code drawn last.
        CaptchaView.getInstance()
                .setColor(activity.getResources().getColor(R.color.code))
                .setLength(4)
                .setLineCount(0)
                .setStyle(CaptchaView.CaptchaStyle.LETTER)
                .into(mCodeView);
    }

    /**
     * Runs after initViews because it needs mHistory bound.
     */
    private void initData() {
        mHistory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    showHistoryPopup();
                    // historyList was just refilled by the showHistoryPopup call above; an empty
                    // history keeps mLiBottom visible because no list covers it.
                    if (historyList.size() == 0) {
                        mLiBottom.setVisibility(View.VISIBLE);
                    } else {
                        mLiBottom.setVisibility(View.GONE);
                    }
                } else {
                    popupWindow.dismiss();
                    mLiBottom.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Single click handler for all the listed view ids; each case either validates and sends a
     * request to the presenter or opens another screen.
     */
    @OnClick({R.id.btn_login, R.id.img_refresh_code, R.id.btn_register, R.id.tv_login_message, R.id.tv_register_agreement,
            R.id.tv_privacy_agreement, R.id.tv_forget_pwd,R.id.tv_login_verification})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Checks run in order and the first failing one shows its toast and stops, so an
                // empty phone is reported before a missing agreement.
                if (loginMode == 0) {
                    if (mEdPhone.getText().toString().trim().equals("")) {
                        showToast(getString(R.string.number_cannot_be_empty));
                    } else if (mEdPwd.getText().toString().trim().equals("")) {
                        showToast(getString(R.string.password_cannot_be_empty));
                    } else if (agreementFlag.equals("2")) {
                        showToast("请勾选服务协议");
                    } else if (businessType.equals("")) {
                        showToast("请选择业务类型");
                    } else if (mEdCode.getText().toString().trim().equals("")) {
                        showToast("请输入图形验证码");
                    } else if (CaptchaView.getInstance().getCode().equals(mEdCode.getText().toString())) {
                        if (true == StringUtils.checkPhone(activity, mEdPhone.getText().toString())) {
                            // Password mode sends an empty SMS code and "1" as the last argument;
                            // the map is copied into a new HashMap before it is handed to the
                            // presenter.
                            presenter.request(new HashMap<>(ApiRequests.loginWithPassword(mEdPwd.getText().toString().trim(), mEdPhone.getText().toString().trim(), businessType, "", "1")), "login");
                        }
                    } else {
                        // A wrong captcha also redraws the image, so the next attempt must match a
                        // new code.
                        showToast("图形验证码输入错误");
                        CaptchaView.getInstance()
                                .setColor(activity.getResources().getColor(R.color.code))
                                .setLength(4)
                                .setLineCount(0)
                                .setStyle(CaptchaView.CaptchaStyle.LETTER)
                                .into(mCodeView);
                    }

                } else {
                    //短信登录
                    if (mEdPhone.getText().toString().trim().equals("")) {
                        showToast(getString(R.string.number_cannot_be_empty));
                    } else if (mEdVerification.getText().toString().trim().equals("")) {
                        showToast("请输入短信验证码");
                    } else if (agreementFlag.equals("2")) {
                        showToast("请勾选服务协议");
                    } else if (businessType.equals("")) {
                        showToast("请选择业务类型");
                    } else {
                        if (true == StringUtils.checkPhone(activity, mEdPhone.getText().toString())) {
                            // SMS mode still passes the password field's text, together with the
                            // SMS code and "2" as the last argument.
                            presenter.request(new HashMap<>(ApiRequests.loginWithPassword(mEdPwd.getText().toString().trim(), mEdPhone.getText().toString().trim(), businessType, mEdVerification.getText().toString().trim(), "2")), "login");
                        }
                    }
                }

                break;
            case R.id.img_refresh_code:
                CaptchaView.getInstance()
                        .setColor(activity.getResources().getColor(R.color.code))
                        .setLength(4)
                        .setLineCount(0)
                        .setStyle(CaptchaView.CaptchaStyle.LETTER)
                        .into(mCodeView);
                break;
            case R.id.btn_register:
                IntentUtils.startActivity(activity, RegisterActivity.class);
                break;
            case R.id.tv_forget_pwd:
                IntentUtils.startActivity(activity, ForgetPasswordActivity.class);
                break;
            case R.id.tv_login_message:
                // The label always names the other mode, the one a further tap switches to.
                if (loginMode == 0) {
                    mLiAccount.setVisibility(View.GONE);
                    mLiVerification.setVisibility(View.VISIBLE);
                    mLoginMessage.setText("账户密码登录");
                    loginMode = 1;

                } else {
                    mLiAccount.setVisibility(View.VISIBLE);
                    mLiVerification.setVisibility(View.GONE);
                    mLoginMessage.setText("短信验证码登录");
                    loginMode = 0;

                }
                break;
            case R.id.tv_login_verification:
                if (mEdPhone.getText().toString().trim().equals("")) {
                    showToast(getString(R.string.number_cannot_be_empty));
                } else {
                    if (true == StringUtils.checkPhone(activity, mEdPhone.getText().toString())) {
                        // Asks for an SMS code with "7" as the second argument; the background
                        // changes at once, while the countdown waits for showSendMessage to report
                        // "sendSuccess".
                        presenter.request(new HashMap<>(ApiRequests.requestSmsCode(mEdPhone.getText().toString().trim(), "7")), "sendMessage");
                        mTvVerification.setBackground(activity.getResources().getDrawable(R.drawable.login_send_code_bg));
                    }
                }
                break;
            case R.id.tv_register_agreement:
                // WebActivity receives the page address, a title and type "2" as string extras.
                IntentUtils.startActivityWithExtras(activity, WebActivity.class,
                        "url", ServerUrls.getYmfUrl() + AgreementPaths.registerAgreementPath, "title", "示例钱包用户注册协议", "type", "2");
                break;
            case R.id.tv_privacy_agreement:
                IntentUtils.startActivityWithExtras(activity, WebActivity.class,
                        "url", ServerUrls.getYmfUrl() + AgreementPaths.privacyAgreementPath, "title", "隐私协议", "type", "2");
                break;
            default:
                break;
        }
    }

    /**
     * Handles the presenter's login result; the tag "loginSuccess" or "loginFailed" picks the
     * branch, and within success retCode "SUCCESS" is also required.
     */
    @Override
    public void showLogin(LoginEntity results, String tag) {
        if ("loginSuccess".equals(tag)) {
            if (results.getRetCode().equals("SUCCESS")) {
                if (results.getData().isIsfrozen() == true) {
                    showToast("账号异常，请联系管理员");
                } else {
                    // The save time is the current time in milliseconds, which is what loadHistory
                    // sorts by, so this account becomes the newest entry.
                    AccountEntity entity = new AccountEntity(mEdPhone.getText().toString().trim(), "Tom", new Date().getTime());
                    historyManager.saveAccount(entity);
                    // Kept before setAlias is called so that a retry through handler can read it.
                    loginEntity = results;
                    final String alias = results.getData().getLoginName() + "_" + results.getData().getToken() + "_XFB";
                    JPushInterface.setAlias(this, "B_" + alias, new TagAliasCallback() {
                        @Override
                        public void gotResult(int code, String alias2, Set<String> tags) {
                            // Code 0 stores the alias. Code 6002 clears the stored alias and
                            // schedules a retry after 60000 ms. Any other code clears it, posts a
                            // retry at once and schedules another one after 60000 ms.
                            switch (code) {
                                case 0:
                                    LogUtils.debug("别名设置成功");
                                    prefs.put("alias", "B_" + alias);
                                    break;
                                case 6002:
                                    prefs.put("alias", "");
                                    Message msg = Message.obtain();
                                    msg.what = 100;
                                    handler.sendMessageDelayed(msg, 1000 * 60);
                                    break;
                                default:
                                    prefs.put("alias", "");
                                    handler.sendEmptyMessage(100);
                                    Message msg1 = Message.obtain();
                                    msg1.what = 100;
                                    handler.sendMessageDelayed(msg1, 1000 * 60);
                                    break;
                            }
                        }

                    });
                    // Without a role nothing is stored and no screen opens; the toast below is
                    // shown and the user stays on this screen, though the account history and
                    // alias were already saved.
                    if (results.getData().getRole() != null && !"".equals(results.getData().getRole())) {
                        prefs.put("loginName", results.getData().getLoginName());
                        prefs.put("customer_telephone", results.getData().getCustomer_telephone());
                        prefs.put("token", results.getData().getToken());
                        prefs.put("role", results.getData().getRole());
                        prefs.put("userId", String.valueOf(results.getData().getId()));
                        prefs.put("storeFlg", String.valueOf(results.getData().getStoreFlg()));
                        // Missing optional fields get fixed fallbacks, "1" for loginTime, "frx"
                        // for merchantCode and channelMode, "0" for aptitude, so later reads never
                        // find these keys absent.
                        if (results.getData().getBuAppUrl() != null && !"".equals(results.getData().getBuAppUrl())) {
                            prefs.put("buAppUrl", results.getData().getBuAppUrl());
                        } else {
                            prefs.put("buAppUrl", "http://app.example/download/");
                        }
                        if (results.getData().getLoginTime90() != null && !"".equals(results.getData().getLoginTime90())) {
                            prefs.put("loginTime", results.getData().getLoginTime90());
                        } else {
                            prefs.put("loginTime", "1");
                        }
                        if (results.getData().getSalesManPhone() != null && !"".equals(results.getData().getSalesManPhone())) {
                            prefs.put("salesManPhone", results.getData().getSalesManPhone());
                        } else {
                            prefs.put("salesManPhone", "");
                        }
                        if (results.getData().getSaleManId() != null && !"".equals(results.getData().getSaleManId())) {
                            prefs.put("saleManId", results.getData().getSaleManId());
                        } else {
                            prefs.put("saleManId", "");
                        }
                        if (results.getData().getMerchantCode() != null && !"".equals(results.getData().getMerchantCode())) {
                            prefs.put("merchantCode", results.getData().getMerchantCode());
                        } else {
                            prefs.put("merchantCode", "frx");
                        }
                        if (results.getData().getChennlIsNOWXZFB() != null && !"".equals(results.getData().getChennlIsNOWXZFB())) {
                            prefs.put("channelMode", results.getData().getChennlIsNOWXZFB());
                        } else {
                            prefs.put("channelMode", "frx");
                        }
                        if (results.getData().getType() != null && !"".equals(results.getData().getType())) {
                            prefs.put("aptitude", results.getData().getType());
                        } else {
                            prefs.put("aptitude", "0");
                        }
                        userRole = results.getData().getRole();
                        // Roles "0" to "3" share one branch; the role only changes which fields
                        // are stored and which screen opens, and matches the routing in autoLogin.
                        if (userRole.equals("0") || userRole.equals("1") || userRole.equals("2") || userRole.equals("3")) {
                            prefs.put("merchantName", results.getData().getMerchantName());
                            prefs.put("license", results.getData().getLicense());
                            prefs.put("storeCode", results.getData().getStoreCode());
                            prefs.put("existpd", String.valueOf(results.getData().isB_existPayPwd()));
                            prefs.put("accountCode", results.getData().getAccountCode());
                            prefs.put("provinceCode", results.getData().getProvinceCode());
                            // If any getter wrapped in String.valueOf returns null, the stored
                            // value is the text "null" rather than an empty string.
                            prefs.put("ostype", String.valueOf(results.getData().getOsType()));
                            prefs.put("storeAddress", String.valueOf(results.getData().getStoreAddress()));
                            prefs.put("storeLogo", String.valueOf(results.getData().getStoreLogo()));
                            prefs.put("storeRegion", String.valueOf(results.getData().getStoreRegion()));
                            prefs.put("storeTelephone", String.valueOf(results.getData().getStoreTelephone()));
                            prefs.put("storeTelephoneName", String.valueOf(results.getData().getStoreTelephoneName()));
                            prefs.put("chapter", String.valueOf(results.getData().getXiangZhengPicture()));
                            if (results.getData().getMessage() != null && !"".equals(results.getData().getMessage())) {
                                prefs.put("message", results.getData().getMessage());
                            } else {
                                prefs.put("message", "");
                            }
                            if (results.getData().getFormatTime() != null && !"".equals(results.getData().getFormatTime())) {
                                prefs.put("messageTime", results.getData().getFormatTime());
                            } else {
                                prefs.put("messageTime", "");
                            }
                            if (results.getData().getMessagesecondtitleUrl() != null && !"".equals(results.getData().getMessagesecondtitleUrl())) {
                                prefs.put("messagesecondtitleUrl", results.getData().getMessagesecondtitleUrl());
                            } else {
                                prefs.put("messagesecondtitleUrl", "");
                            }
                            if (results.getData().getTypeMessage() != null && !"".equals(results.getData().getTypeMessage())) {
                                prefs.put("typeMessage", results.getData().getTypeMessage());
                            } else {
                                prefs.put("typeMessage", "");
                            }
                            if (results.getData().getMessageId() != null && !"".equals(results.getData().getMessageId())) {
                                prefs.put("messageId", results.getData().getMessageId());
                            } else {
                                prefs.put("messageId", "");
                            }
                            if (results.getData().getRemark() != null && !"".equals(results.getData().getRemark())) {
                                prefs.put("refuseReason", results.getData().getRemark());
                            } else {
                                prefs.put("refuseReason", "");
                            }
                            if (results.getData().getStatus() != null && !"".equals(results.getData().getStatus())) {
                                prefs.put("status", results.getData().getStatus());
                            } else {
                                prefs.put("status", "");
                            }
                            if (results.getData().getHeadImgUrl() != null && !"".equals(results.getData().getHeadImgUrl())) {
                                prefs.put("headImgUrl", results.getData().getHeadImgUrl());
                            } else {
                                prefs.put("headImgUrl", "");
                            }
                            if (results.getData().getNickName() != null && !"".equals(results.getData().getNickName())) {
                                prefs.put("nickName", results.getData().getNickName());
                            } else {
                                prefs.put("nickName", "");
                            }
                            if (results.getData().getStoreName() != null && !"".equals(results.getData().getStoreName())) {
                                prefs.put("storeName", results.getData().getStoreName());
                            } else {
                                prefs.put("storeName", "");
                            }
                            IntentUtils.startActivity(activity,AdministratorsActivity.class);
                        } else if (userRole.equals("4")) {
                            // storeName is written here from the raw value and written again a few
                            // lines down in normalized form, so a null store name ends up stored
                            // as "".
                            prefs.put("storeName", results.getData().getStoreName());
                            prefs.put("merchantName", results.getData().getMerchantName());
                            prefs.put("license", results.getData().getLicense());
                            prefs.put("storeCode", results.getData().getStoreCode());
                            prefs.put("messageTime", results.getData().getFormatTime());
                            prefs.put("status", results.getData().getStatus());
                            prefs.put("existpd", String.valueOf(results.getData().isB_existPayPwd()));
                            prefs.put("accountCode", results.getData().getAccountCode());
                            prefs.put("provinceCode", results.getData().getProvinceCode());
                            prefs.put("ostype", String.valueOf(results.getData().getOsType()));
                            if (results.getData().getHeadImgUrl() != null && !"".equals(results.getData().getHeadImgUrl())) {
                                prefs.put("headImgUrl", results.getData().getHeadImgUrl());
                            } else {
                                prefs.put("headImgUrl", "");
                            }
                            if (results.getData().getNickName() != null && !"".equals(results.getData().getNickName())) {
                                prefs.put("nickName", results.getData().getNickName());
                            } else {
                                prefs.put("nickName", "");
                            }
                            if (results.getData().getStoreName() != null && !"".equals(results.getData().getStoreName())) {
                                prefs.put("storeName", results.getData().getStoreName());
                            } else {
                                prefs.put("storeName", "");
                            }
                            IntentUtils.startActivity(activity,ClerkActivity.class);
                        } else if (userRole.equals("5")) {
                            // Role "5" takes its picture and nickname from the C_ fields and
                            // stores them under the same keys the other roles use.
                            if (results.getData().getC_headimgUrl() != null && !"".equals(results.getData().getC_headimgUrl())) {
                                prefs.put("headImgUrl", results.getData().getC_headimgUrl());
                            } else {
                                prefs.put("headImgUrl", "");
                            }
                            if (results.getData().getC_nickName() != null && !"".equals(results.getData().getC_nickName())) {
                                prefs.put("nickName", results.getData().getC_nickName());
                            } else {
                                prefs.put("nickName", "");
                            }
                            IntentUtils.startActivity(activity,SalesmanActivity.class);
                        }
                        // Runs after any role branch, including a role outside "0" to "5"; commit
                        // writes synchronously, so autoLogin sees LoginBool on the next start.
                        final SharedPreferences.Editor edit = getSharedPreferences("Login", MODE_PRIVATE).edit();
                        edit.putString("Account", results.getData().getLoginName());
                        edit.putBoolean("LoginBool", true);
                        edit.commit();
                        // Passes LoginActivity.class to AppManager after the role's screen has
                        // been started.
                        AppManager.getInstance().finishActivitiesOf(LoginActivity.class);
                    } else {
                        showToast("请配置好角色之后，在进行登录");
                    }
                }
            }
        } else if ("loginFailed".equals(tag)) {
            // An empty error code shows the server message as is; the listed codes below show
            // nothing at all.
            if (StringUtils.isEmpty(results.getErrorCode())) {
                showToast(results.getMessage());
            } else if (results.getErrorCode().equals("072")
                    || results.getErrorCode().equals("078")
                    || results.getErrorCode().equals("079")
                    || results.getErrorCode().equals("080")
                    || results.getErrorCode().equals("081")
                    || results.getErrorCode().equals("082")) {
                // no message is shown for these error codes
            } else if (results.getErrorCode().equals("005")) {
                // For error "005" the dialog appears only when the remaining-attempts field is
                // exactly "0"; "2", for example, just shows the message.
                if (results.getData().getLoginSurplusNumber().equals("0")) {
                    showPasswordErrorDialog();
                } else {
                    showToast(results.getMessage());
                }
            } else {
                showToast(results.getMessage());
            }
        }
    }

    /**
     * Called by the base activity to obtain the presenter; it passes this activity both as context
     * and as the view that receives results.
     */
    @Override
    public LoginContract2.Presenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    /**
     * Public, for callers outside this class: once historyRecords is empty it shows mLiBottom and
     * unchecks mHistory, which closes the popup through that checkbox's listener.
     */
    public void checkHistoryEmpty() {
        if (historyRecords.size() == 0) {
            mLiBottom.setVisibility(View.VISIBLE);
            mHistory.setChecked(false);
        }
    }

    /**
     * Tag "sendSuccess" starts the countdown on the send button; "sendFailed" uses the same
     * error-code filter as a failed login, except that "005" has no special case.
     */
    @Override
    public void showSendMessage(CommonalityEntity results, String tag) {
        if ("sendSuccess".equals(tag)) {
            countdown.start();
        } else if ("sendFailed".equals(tag)) {
            if (StringUtils.isEmpty(results.getErrorCode())) {
                showToast(results.getMessage());
            } else if (results.getErrorCode().equals("072")
                    || results.getErrorCode().equals("078")
                    || results.getErrorCode().equals("079")
                    || results.getErrorCode().equals("080")
                    || results.getErrorCode().equals("081")
                    || results.getErrorCode().equals("082")) {
                // no message is shown for these error codes
            } else {
                showToast(results.getMessage());
            }
        }
    }

    /**
     * Leaves businessType and userType as they were for any id other than the two role buttons.
     */
    class RoleCheckedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == mRbMerchant.getId()) {
                // userType in prefs and businessType are always set to the same value, "1" for
                // merchant and "2" for salesman.
                prefs.put("userType", "1");
                businessType = "1";
                mRegister.setVisibility(View.VISIBLE);
            } else if (checkedId == mRbSalesman.getId()) {
                prefs.put("userType", "2");
                businessType = "2";
                mRegister.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registered only on the agreement checkbox in initViews; the default case ignores any other
     * button.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.checkbox1:
                if (isChecked) {
                    agreementFlag = "1";
                } else {
                    agreementFlag = "2";
                }
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: initViews binds views and sets shared fields, initData and initCountdown use
     * them, and autoLogin comes last so the screen is fully built even if it leaves at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        initData();
        initCountdown();

        LoginActivity.this.autoLogin();
    }

    /**
     * Only writes the throwable's message to the log, with no toast, so a request error shows
     * nothing to the user.
     */
    @Override
    public void showError(Throwable e) {
        LogUtils.error(getString(R.string.error_log) + e.getMessage());
    }

    /**
     * Reached only from the "005" failure when no attempts remain; the dialog cannot be dismissed
     * with back, and its positive button opens ForgetPasswordActivity.
     */
    public void showPasswordErrorDialog() {
        dialog.reset()
                .setMessage("您已连续5次输错密码，请拨打400-555-0100进行解决或者 点击忘记密码重设密码")
                .setCancelable(false)
                .setNegativeButton("关闭", R.color.black, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("忘记密码", R.color.tab_selected_color, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.startActivity(activity, ForgetPasswordActivity.class);
                    }
                }).show();
    }
}
