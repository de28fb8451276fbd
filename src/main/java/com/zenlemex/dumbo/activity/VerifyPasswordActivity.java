/*
 * Checks the user's current password with the server before opening the screen that sets a new
 * one. onCreate inflates the layout, binds the views and attaches a numeric, secure keyboard to
 * the input area. The Next button sends the trimmed input through the presenter. The presenter's
 * answer arrives in showCommonality, which either opens SetLoginPasswordActivity or shows a
 * message. The back arrow and a successful check both call AppManager's finishLastActivity.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.presenter2.CommonalityContract3;
import com.zenlemex.dumbo.presenter2.CommonalityPresenter;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.view.MClearEditText;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.zenlemex.dumbo.widget.lazykeyboard.KeyboardConfig;
import com.zenlemex.dumbo.widget.lazykeyboard.KeyboardType;
import com.zenlemex.dumbo.widget.lazykeyboard.LazyKeyboard;

import java.util.HashMap;

/**
 * Asks for the current password before moving on to set a new one. Server results come back
 * through showCommonality, keyed by type.
 */
public class VerifyPasswordActivity extends LifecycleBaseActivity<CommonalityContract3.Presenter> implements CommonalityContract3.View2 {

    @BindView(R.id.et_verify_password)
    MClearEditText mEdPassword;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.btn_verify_password_next)
    Button mNext;
    @BindView(R.id.li_verify)
    LinearLayout mLiVerify;


    Activity activity;
    private AlertDialogBuilder dialog;


    /**
     * Must run after setContentView, because ButterKnife.bind looks up the annotated views in the
     * inflated layout. It also sets activity, which showCommonality later passes as the context
     * that starts the next screen.
     */
    private void initView() {
        activity = this;
        ButterKnife.bind(this);
        dialog = new AlertDialogBuilder(activity).create();
        //设置键盘
        KeyboardConfig keyboardConfig = new KeyboardConfig();
        keyboardConfig.setKeyboardType(KeyboardType.NUMBER)
                .setSecure(true).setAutoHide(true);
        // The LazyKeyboard instance is not kept in a field; it is built over mLiVerify with the
        // number-type, secure, auto-hiding config above.
        new LazyKeyboard(mLiVerify, keyboardConfig);
    }

    private void showBackButton() {
        mToolbarBack.setVisibility(View.VISIBLE);
    }

    /**
     * One click handler serves both the back arrow and the Next button; the binding class wires it
     * through a debouncing listener.
     */
    @OnClick({R.id.toolbar_left, R.id.btn_verify_password_next})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.btn_verify_password_next:
                // Blank or whitespace-only input is rejected here with a toast, so no request is
                // sent for it. Otherwise the trimmed text goes into ApiRequests.changePassword,
                // and a HashMap copy of the result is sent tagged "checkUserPassword".
                if (mEdPassword.getText().toString().trim().equals("")) {
                    showToast(getString(R.string.please_enter_original_password));
                } else {
                    presenter.request(new HashMap<>(ApiRequests.changePassword(mEdPassword.getText().toString().trim())), "checkUserPassword");
                }
                break;
        }
    }


    @Override
    public void showError(Throwable e) {
        // This only logs the failure; the user sees no message from this path.
        LogUtils.error(getString(R.string.error_log) + e.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_password);
        initView();
        showBackButton();
    }

    @Override
    public void showCommonality(CommonalityEntity commonalityEntity, String type) {
        // Any type other than the three handled here is ignored.
        if ("checkPasswordSuccess".equals(type)) {
            // The next screen gets the stored "loginName" (an empty string if none) as "phone" and
            // the password field as "Password". The field is read again when the answer arrives,
            // so it carries whatever text is in it at that moment.
            IntentUtils.startActivityWithExtras(activity, SetLoginPasswordActivity.class, "phone", SpUtils.getInstance().get("loginName", ""), "Password", mEdPassword.getText().toString().trim());
            AppManager.getInstance().finishLastActivity();
        } else if ("checkPasswordFailed".equals(type)) {
            // With no error code the server message is shown. With a code, the message is shown
            // unless the code is one of the six listed, which give no feedback here.
            if (StringUtils.isEmpty(commonalityEntity.getErrorCode())) {
                showToast(commonalityEntity.getMessage());
            } else {
                if (!commonalityEntity.getErrorCode().equals("072")
                        && !commonalityEntity.getErrorCode().equals("078")
                        && !commonalityEntity.getErrorCode().equals("079")
                        && !commonalityEntity.getErrorCode().equals("080")
                        && !commonalityEntity.getErrorCode().equals("081")
                        && !commonalityEntity.getErrorCode().equals("082")) {
                    showToast(commonalityEntity.getMessage());
                }
            }
        } else if ("Exception".equals(type)) {
            // A result of type "Exception" shows a fixed localized message instead of the server
            // text.
            showToast(getString(R.string.elephant_exception));
        }
    }

    @Override
    public CommonalityContract3.Presenter createPresenter() {
        // Both constructor arguments are this activity; results come back through showCommonality
        // and showError.
        return new CommonalityPresenter(this, this);
    }
}
