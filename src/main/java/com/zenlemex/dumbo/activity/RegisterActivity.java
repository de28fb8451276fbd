/*
 * First step of registration: collects a phone number and an SMS code, checks them with the
 * server, and moves on to SetRegisterPasswordActivity. Click reads both text fields before
 * dispatching a tap, then sends a "sendMessage" or "checkMessage" request through the presenter.
 * showCommonality handles the results by type. A sent code starts the 60-second countdown, and a
 * verified code opens the password screen with the phone number. The agreement checkbox updates
 * agreeState through onCheckedChanged, and the next button will not proceed while that value is
 * "2".
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.AgreementPaths;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.network.ServerUrls;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.presenter2.CommonalityContract;
import com.zenlemex.dumbo.presenter2.MessagePresenter;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.view.MClearEditText;
import com.zenlemex.dumbo.widget.CodeCountdown;
import com.zenlemex.dumbo.widget.lazykeyboard.KeyboardConfig;
import com.zenlemex.dumbo.widget.lazykeyboard.KeyboardType;
import com.zenlemex.dumbo.widget.lazykeyboard.LazyKeyboard;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 */
public class RegisterActivity extends LifecycleBaseActivity<CommonalityContract.CommonalityPresenter> implements CommonalityContract.CommonalityView, CompoundButton.OnCheckedChangeListener {
    Activity activity;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.et_register_phone)
    MClearEditText mEtPhone;
    @BindView(R.id.et_register_verification)
    MClearEditText mEtVerification;
    @BindView(R.id.tv_register_verification)
    TextView mRegisterAuth;
    @BindView(R.id.li_register)
    LinearLayout mLiRegister;
    @BindView(R.id.checkbox1)
    CheckBox mAgreementCheckBox;
    CodeCountdown countDown;
    String phone;
    String verification;
    /**
     * "1" while the agreement box is checked and "2" otherwise. It starts as "2", so submitting is
     * refused until the box is checked.
     */
    String agreeState="2";
    private Map<String, String> params = new HashMap<>();

    @Override
    public CommonalityContract.CommonalityPresenter createPresenter() {
        return new MessagePresenter(this, this);
    }

    private void initView() {
        activity = this;
        ButterKnife.bind(this);
        mToolbarBack.setVisibility(View.VISIBLE);
        // Runs for 60 on the send-code label, using "%s" followed by the seconds string as its
        // format.
        countDown = new CodeCountdown(mRegisterAuth, "%s" + getString(R.string.second), 60);
        countDown.setListener(new CodeCountdown.CountdownListener() {
            @Override
            public void onTick(int time) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                mRegisterAuth.setText(getString(R.string.regain));
            }
        });
    }
    @OnClick({R.id.toolbar_left, R.id.btn_register_next, R.id.tv_register_verification,
            R.id.tv_register_agreement, R.id.tv_privacy_agreement, R.id.et_register_verification})
    public void Click(View view) {
        // Both fields are read on every tap, back included, so phone always holds the number from
        // the latest tap; showCommonality later passes it to the password screen.
        phone = mEtPhone.getText().toString().trim();
        verification = mEtVerification.getText().toString().trim();
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.btn_register_next:
                // The checks run in order and stop at the first failure: empty phone, empty code,
                // unchecked agreement. Only a number that passes StringUtils.checkPhone is then
                // sent for verification.
                if(phone.equals("")){
                    showToast(getString(R.string.number_cannot_be_empty));
                }else if(verification.equals("")){
                    showToast(getString(R.string.enter_verification));
                }else if (agreeState.equals("2")) {
                    showToast("请勾选服务协议");
                }else if(true == StringUtils.checkPhone(this.activity, phone)){
                    presenter.fetch(new HashMap<>(ApiRequests.verifySmsCode(phone, verification, "1")), "checkMessage");
                }

                break;
            case R.id.tv_register_verification:
                // Sending a code needs only a non-empty phone, and no format check is applied. The
                // unbraced else covers only the fetch call.
                if (phone.equals("")) {
                    showToast(getString(R.string.number_cannot_be_empty));
                } else

                    presenter.fetch(new HashMap<>(ApiRequests.requestSmsCode(phone, "1")),
                            "sendMessage");

                break;
            // Both agreement links open WebActivity with type "2", building the URL from the
            // ServerUrls base plus a fixed path.
            case R.id.tv_register_agreement:
                IntentUtils.startActivityWithParams(activity, WebActivity.class,
                        "url", ServerUrls.getYmfUrl() + AgreementPaths.registerAgreementPath,
                        "title", "注册协议",
                        "type", "2");
                break;
            case R.id.tv_privacy_agreement:
                IntentUtils.startActivityWithParams(activity, WebActivity.class,
                        "url", ServerUrls.getYmfUrl() + AgreementPaths.privacyAgreementPath,
                        "title", "隐私协议",
                        "type", "2");
                break;
            // et_register_verification has no case of its own, so a tap on it only refreshes phone
            // and verification.
            default:
                break;
        }
    }


    @Override
    public void showError(Throwable e) {
        LogUtils.logError(getString(R.string.error_log) + e.getMessage());
        // Every request failure shows the same generic message, whichever request it was.
        showToast(getString(R.string.elephant_exception));
    }

    @Override
    public void showCommonality(CommonalityEntity commonality, String type) {
        if ("sendSuccess".equals(type)) {
            // The countdown starts only after the server confirms the send, not on the tap itself.
            countDown.start();
            // The toast reads the phone field at response time, which can differ from the number
            // sent if the field was edited in between.
            showToast("验证码已发送至:" + mEtPhone.getText().toString().trim());
        } else if ("sendFailed".equals(type)) {
            // An empty error code shows the server message, and so does any code outside the list.
            // Codes 072, 078, 079, 080, 081 and 082 show nothing.
            if (StringUtils.isEmpty(commonality.getErrorCode())) {
                showToast(commonality.getMessage());
            } else if (commonality.getErrorCode().equals("072")||commonality.getErrorCode().equals("078")||commonality.getErrorCode().equals("079")) {

            }else if (commonality.getErrorCode().equals("080")||commonality.getErrorCode().equals("081")||commonality.getErrorCode().equals("082")) {
            } else {
                showToast(commonality.getMessage());
            }
        } else if ("checkSuccess".equals(type)) {
            // Passes the phone from the last Click as the "phone" extra.
            IntentUtils.startActivityWithParam(activity, SetRegisterPasswordActivity.class, "phone", phone);
        }  else if ("checkFailed".equals(type)) {
            // Handles error codes the same way as "sendFailed".
            if (StringUtils.isEmpty(commonality.getErrorCode())) {
                showToast(commonality.getMessage());
            } else if (commonality.getErrorCode().equals("072")||commonality.getErrorCode().equals("078")||commonality.getErrorCode().equals("079")) {

            }else if (commonality.getErrorCode().equals("080")||commonality.getErrorCode().equals("081")||commonality.getErrorCode().equals("082")) {

            } else {
                showToast(commonality.getMessage());
            }

        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.checkbox1:
                // Only checkbox1 is handled; any other button leaves agreeState unchanged.
                if (isChecked) {
                    agreeState="1";
                } else {
                    agreeState="2";
                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
        // The keyboard attached to the registration layout uses the NUMBER type with random set to
        // false.
        KeyboardConfig keyboardConfig = new KeyboardConfig();
        keyboardConfig.setType(KeyboardType.NUMBER)
                      .setRandom(false);
        new LazyKeyboard(mLiRegister, keyboardConfig);
        // Attached after initView, because mAgreementCheckBox is only set once the views are bound.
        mAgreementCheckBox.setOnCheckedChangeListener(this);

    }
}
