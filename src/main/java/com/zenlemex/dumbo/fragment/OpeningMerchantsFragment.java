/*
 * Registration screen. The user enters a phone number, an SMS code and a password twice, and must
 * tick the agreement box. Click reads and trims all four inputs, then does one of three things:
 * requests an SMS code, validates the form and asks the presenter to verify the code, or opens the
 * agreement page. Replies come back through showCommonality, keyed by a type string: a successful
 * check stores the phone and sends the registration request, and a successful registration opens
 * ApplyMerchantsActivity. initViews must run before any click, because it creates countdown and
 * sets context.
 */
package com.zenlemex.dumbo.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.activity.ApplyMerchantsActivity;
import com.zenlemex.dumbo.activity.WebActivity;
import com.zenlemex.dumbo.base.LifecycleBaseFragment;
import com.zenlemex.dumbo.config.AgreementPaths;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.network.ServerUrls;
import com.zenlemex.dumbo.presenter2.CommonalityContract;
import com.zenlemex.dumbo.presenter2.MessagePresenter;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.view.MClearEditText;
import com.zenlemex.dumbo.widget.CodeCountdown;
import com.zenlemex.dumbo.widget.lazykeyboard.KeyboardConfig;
import com.zenlemex.dumbo.widget.lazykeyboard.KeyboardType;
import com.zenlemex.dumbo.widget.lazykeyboard.LazyKeyboard;

import java.util.HashMap;

/**
 * The fragment acts both as the presenter's CommonalityView and as the listener for the agreement
 * checkbox.
 */
public class OpeningMerchantsFragment extends LifecycleBaseFragment<CommonalityContract.CommonalityPresenter> implements CommonalityContract.CommonalityView,CompoundButton.OnCheckedChangeListener{
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.btn_open_merchants_code)
    Button mRegisterAuth;
    @BindView(R.id.checkbox1)
    CheckBox checkBox1;
    @BindView(R.id.et_open_merchants_phone)
    MClearEditText mEtPhone;
    @BindView(R.id.et_open_merchants_code)
    MClearEditText mEtCode;
    @BindView(R.id.et_open_merchants_password)
    MClearEditText mEtPassword;
    @BindView(R.id.et_open_merchants_confirm_password)
    MClearEditText mEtConfirmPassword;
    @BindView(R.id.li_open)
    LinearLayout mLiOpen;
    /**
     * Set in initToolbarAndCountdown. It is used to read resources and to start the agreement
     * page.
     */
    Context context;
    /**
     * Created in initToolbarAndCountdown with the code button and a count of 60. Click's SMS
     * branch starts it, so it is null until initViews has run.
     */
    CodeCountdown countdown;
    /**
     * These four hold the inputs as last read by Click, trimmed. showCommonality's register
     * request takes phone from here.
     */
    String phone;
    String code;
    String password;
    String confirmPassword;
    // 1 表示同意   2 表示不同意
    String agreementStatus="2";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_opening_merchants;
    }


    /**
     * 初始化标题栏和其他事件
     */
    private void initToolbarAndCountdown() {
        // Caching getActivity() here means context stays null until initViews runs.
        context = getActivity();
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(context.getResources().getString(R.string.opening_merchants));
        // The format is "%s" followed by the localized seconds string, and 60 is passed as the
        // count. The button itself is handed to CodeCountdown.
        countdown = new CodeCountdown(mRegisterAuth, "%s" + context.getResources().getString(R.string.second), 60);
        countdown.setListener(new CodeCountdown.CountdownListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onTick(int millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Only onFinish does anything: when the countdown ends, it sets the button label
                // to the regain string.
                mRegisterAuth.setText(getString(R.string.regain));
            }
        });
    }

    @Override
    public CommonalityContract.CommonalityPresenter createPresenter() {
        // This fragment is passed as the CommonalityView, whose methods here are showCommonality
        // and showError.
        return new MessagePresenter(this,getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btn_open_merchants_code, R.id.btn_open_merchants_register, R.id.tv_open_merchants_agreement})
    public void Click(View view) {
        // All four inputs are read on every click, including clicks on the agreement link.
        // Trimming means a field holding only spaces counts as empty in the checks below.
        phone = mEtPhone.getText().toString().trim();
        code = mEtCode.getText().toString().trim();
        password = mEtPassword.getText().toString().trim();
        confirmPassword = mEtConfirmPassword.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_open_merchants_code:
                if (phone.equals("")) {
                    showShortToast(getString(R.string.number_cannot_be_empty));
                } else {
                    // If checkPhone returns false, this branch does nothing more here: no
                    // countdown starts and no request is sent.
                    if (true == StringUtils.checkPhone(getActivity(), phone)) {
                        // The countdown starts as soon as the request is sent, before any reply,
                        // so it runs even if sending fails. The same "6" is also passed to
                        // verifySmsCode below.
                        countdown.start();
                        presenter.fetch(new HashMap<>(ApiRequests.requestSmsCode(phone,"6")), "sendMessage");
                    }
                }
                break;

            // Checks run in a fixed order, and only the first failing one shows a toast: empty
            // phone, empty code, empty password, empty confirmation, unticked agreement, then
            // phone format, password pattern and finally password match.
            case R.id.btn_open_merchants_register:
                if (phone.equals("")) {
                    showShortToast(getString(R.string.number_cannot_be_empty));
                } else if (code.equals("")) {
                    showShortToast(getString(R.string.enter_verification));
                } else if (password.equals("")) {
                    showShortToast(getResources().getString(R.string.please_password));
                } else if (confirmPassword.equals("")) {
                    showShortToast(getResources().getString(R.string.please_enter_confirmation_password));
                } else if (agreementStatus.equals("2")) {
                    showShortToast("请勾选服务协议");
                } else {
                    if (true == StringUtils.checkPhone(getActivity(), phone)) {
                        // The pattern accepts 6 to 12 ASCII letters and digits that are neither
                        // all digits nor all letters. For example, "abc123" passes; "123456" and
                        // "abcdef" each fail a lookahead; "ab12" is too short; "abc_12" contains a
                        // disallowed character. Both entries must pass before they are compared.
                        if (password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$") && confirmPassword.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$")) {
                            if (password.equals(confirmPassword)) {
                                // Passing the check does not register the user yet. Registration
                                // is sent from showCommonality once the "checkSuccess" reply
                                // arrives.
                                presenter.fetch(new HashMap<>(ApiRequests.verifySmsCode(phone, code,"6")), "checkMessage");
                            } else {
                                showShortToast(getString(R.string.two_different_passwords));
                            }
                        } else {
                            showShortToast(getString(R.string.character));
                        }
                    }
                }
                break;

            case R.id.tv_open_merchants_agreement:
                // Opens WebActivity with the server base URL joined to the registration agreement
                // path, plus a title and type "2". Opening it does not tick the checkbox.
                IntentUtils.startWithExtras(context, WebActivity.class, "url", ServerUrls.getYmfUrl() + AgreementPaths.registerAgreementPath, "title", "注册协议", "type","2");
                break;
        }
    }

    /**
     * 异常捕捉
     *
     * @param throwable
     */
    @Override
    public void showError(Throwable throwable) {
        // Errors are only logged, with no toast. If throwable.getMessage() is null, the string
        // "null" is appended.
        LogUtils.log(getString(R.string.error_log) + throwable.getMessage());
    }

    @Override
    public void showCommonality(CommonalityEntity entity, String type) {
        // type is compared with each constant as the receiver, so a null type falls through every
        // branch without error.
        if ("sendSuccess".equals(type)) {
            showShortToast(entity.getMessage());

        } else if ("sendFailed".equals(type)) {
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showShortToast(entity.getMessage());

            } else {
                if (entity.getErrorCode().equals("072")) {

                } else if (entity.getErrorCode().equals("078")) {
                } else if (entity.getErrorCode().equals("079")) {
                } else if (entity.getErrorCode().equals("080")) {
                } else if (entity.getErrorCode().equals("081")) {
                } else if (entity.getErrorCode().equals("082")) {
                } else {
                    showShortToast(entity.getMessage());
                }
            }

        } else if ("checkSuccess".equals(type)) {
            // The phone saved under "linkTel" is read again from the input. registerSalesman,
            // however, gets the phone captured at the last click and a password read again from
            // the input. Edits made while the reply is pending therefore change what is stored and
            // sent.
            SpUtils.getInstance("sp_file").put("linkTel", mEtPhone.getText().toString().trim());
            presenter.fetch(new HashMap<>(ApiRequests.registerSalesman(mEtPassword.getText().toString().trim(), phone)), "register");

        } else if ("checkFailed".equals(type)) {
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showShortToast(entity.getMessage());

            } else {
                if (entity.getErrorCode().equals("072")) {
                } else if (entity.getErrorCode().equals("078")) {
                } else if (entity.getErrorCode().equals("079")) {
                } else if (entity.getErrorCode().equals("080")) {
                } else if (entity.getErrorCode().equals("081")) {
                } else if (entity.getErrorCode().equals("082")) {
                } else {
                    showShortToast(entity.getMessage());
                }
            }

        } else if ("registerSuccess".equals(type)) {
            // openType "1" is the only extra passed to ApplyMerchantsActivity.
            IntentUtils.startWithExtra(context, ApplyMerchantsActivity.class, "openType","1");

        } else if ("registerFailed".equals(type)) {
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showShortToast(entity.getMessage());

            } else {
                if (entity.getErrorCode().equals("072")) {
                } else if (entity.getErrorCode().equals("078")) {
                } else if (entity.getErrorCode().equals("079")) {
                } else if (entity.getErrorCode().equals("080")) {
                } else if (entity.getErrorCode().equals("081")) {
                } else if (entity.getErrorCode().equals("082")) {
                } else {
                    showShortToast(entity.getMessage());
                }
            }

        } else if ("Exception".equals(type)) {
            showShortToast(entity.getMessage());
        }
    }

    @Override
    protected void initViews() {
        // A number keyboard with a fixed key order is attached to mLiOpen; the LazyKeyboard
        // instance itself is not kept.
        KeyboardConfig config = new KeyboardConfig();
        config.setKeyboardType(KeyboardType.NUMBER)
                .setRandomKeys(false);
        new LazyKeyboard(mLiOpen, config);
        // This must run before any click can happen, because Click relies on the context and
        // countdown set here.
        initToolbarAndCountdown();
        checkBox1.setOnCheckedChangeListener(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checkbox1 changes agreementStatus. Unchecking it sets the value back to "2", which
        // blocks registration again.
        switch (buttonView.getId()){
            case R.id.checkbox1:
                if (isChecked){
                    agreementStatus="1";
                }else {
                    agreementStatus="2";
                }
                break;
        }
    }
}
