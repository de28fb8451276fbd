/*
 * Password-recovery screen: the user enters a phone number, requests an SMS code and submits it.
 * Once the server accepts the code, the screen opens SetLoginPasswordActivity with the phone
 * number. Clicks read both inputs and send requests through the presenter tagged "sendMessage" or
 * "checkMessage", and the replies come back in showCommonality keyed by result type. A successful
 * send starts a 60-count countdown on the code view. The form layout gets a numeric on-screen
 * keyboard with a fixed key order.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.presenter2.CommonalityContract;
import com.zenlemex.dumbo.presenter2.MessagePresenter;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.view.MClearEditText;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.zenlemex.dumbo.widget.CodeCountdown;
import com.zenlemex.dumbo.widget.lazykeyboard.KeyboardConfig;
import com.zenlemex.dumbo.widget.lazykeyboard.KeyboardType;
import com.zenlemex.dumbo.widget.lazykeyboard.LazyKeyboard;

import java.util.HashMap;

/**
 * 描述: 忘记密码
 */
public class ForgetPasswordActivity extends LifecycleBaseActivity<CommonalityContract.CommonalityPresenter> implements CommonalityContract.CommonalityView {
    /**
     * Created in initViews and started only after a successful code request.
     */
    CodeCountdown countDownHelper;
    @BindView(R.id.tv_forget_verification)
    TextView mForgetAuth;
    @BindView(R.id.et_forget_phone)
    MClearEditText mEtPhone;
    @BindView(R.id.et_forget_verification)
    MClearEditText mEtVerification;
    @BindView(R.id.btn_forget_next)
    Button mNext;
    @BindView(R.id.li_forgetpasswor)
    LinearLayout mLiForgetPasswor;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    Activity activity;
    String phone;
    String verification;
    private String[] digits = new String[4];
    private AlertDialogBuilder dialog;

    @OnClick({R.id.tv_forget_verification, R.id.toolbar_left, R.id.btn_forget_next})
    public void Click(View v) {
        phone = mEtPhone.getText().toString().trim();
        verification = mEtVerification.getText().toString().trim();
        switch (v.getId()) {
            case R.id.toolbar_left://退出
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.btn_forget_next://下一步
                if (phone.equals("")) {
                    showToast(getString(R.string.number_cannot_be_empty));
                } else if (verification.equals("")) {
                    showToast(getString(R.string.enter_verification));
                } else {
                    // The presenter is called only when checkPhone accepts the number; otherwise
                    // this branch does nothing more.
                    if (true == StringUtils.checkPhone(activity, phone)) {
                        // Sends the same "2" argument that is used when the code is requested.
                        presenter.fetch(new HashMap<>(ApiRequests.verifySmsCode(phone, verification, "2")), "checkMessage");
                    }

                }
                break;
            case R.id.tv_forget_verification://获取验证码
                if (phone.equals("")) {
                    showToast(getString(R.string.number_cannot_be_empty));
                } else {
                    // Only emptiness is checked before a code is requested; checkPhone is not
                    // applied on this path.
                    presenter.fetch(new HashMap<>(ApiRequests.requestSmsCode(phone, "2")), "sendMessage");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public CommonalityContract.CommonalityPresenter createPresenter() {
        return new MessagePresenter(this, this);
    }

    @Override
    public void showError(Throwable e) {
        // Logs the error and shows a generic exception message.
        LogUtils.log(getString(R.string.error_log) + e.getMessage());
        showToast(getString(R.string.elephant_exception));
    }

    @Override
    public void showCommonality(CommonalityEntity entity, String requestType) {
        if ("sendSuccess".equals(requestType)) {
            // The countdown starts before the server message is shown.
            countDownHelper.start();
            showToast(entity.getMessage());
        } else if ("sendFailed".equals(requestType)) {
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showToast(entity.getMessage());
            } else {
                // Error codes 072 and 078 to 082 show no toast. Any other code shows the server
                // message, and so does a reply with no code.
                if (entity.getErrorCode().equals("072") ||
                        entity.getErrorCode().equals("078") ||
                        entity.getErrorCode().equals("079") ||
                        entity.getErrorCode().equals("080") ||
                        entity.getErrorCode().equals("081") ||
                        entity.getErrorCode().equals("082")) {
                } else {
                    showToast(entity.getMessage());
                }
            }
        } else if ("checkSuccess".equals(requestType)) {
            // Passes the phone number from the last click and an empty "Password" extra.
            IntentUtils.startWithTwoExtras(activity, SetLoginPasswordActivity.class,"phone" ,phone,"Password" ,"");
        } else if ("checkFailed".equals(requestType)) {
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showToast(entity.getMessage());
            } else {
                if (entity.getErrorCode().equals("072") ||
                        entity.getErrorCode().equals("078") ||
                        entity.getErrorCode().equals("079") ||
                        entity.getErrorCode().equals("080") ||
                        entity.getErrorCode().equals("081") ||
                        entity.getErrorCode().equals("082")) {
                } else {
                    showToast(entity.getMessage());
                }
            }
        }else if ("Exception".equals(requestType)){
            // The "Exception" result shows the fixed server-exception string instead of an entity
            // message.
            showToast(activity.getResources().getString(R.string.server_exception));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initViews();

        KeyboardConfig keyboardConfig = new KeyboardConfig();
        // Numeric keys in fixed order with key preview turned off, attached to the whole form
        // layout.
        keyboardConfig.setKeyboardType(KeyboardType.NUMBER).setRandomOrder(false).setPreviewEnabled(false);
        new LazyKeyboard(mLiForgetPasswor, keyboardConfig);
    }

    /**
     * Sets activity before anything that uses it, binds the views and sets up the code countdown
     * on the "get code" text view. The countdown gets the format "%s" followed by the seconds
     * label, and a count of 60.
     */
    private void initViews() {
        activity = this;
        ButterKnife.bind(this);
        mToolbarBack.setVisibility(View.VISIBLE);
        countDownHelper = new CodeCountdown(mForgetAuth, "%s" + getString(R.string.second), 60);
        countDownHelper.setListener(new CodeCountdown.CountdownListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onTick(int time) {
            }

            @Override
            public void onFinish() {
                // Only onFinish changes the text, so after the count ends the view shows the
                // regain label.
                mForgetAuth.setText(getString(R.string.regain));
            }
        });
    }
}
