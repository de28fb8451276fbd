/*
 * First step of changing the payment password: the user types the current password into a masked
 * SeparatedEditText. Each change that leaves six or more characters sends it to the presenter
 * tagged "checkUserPayPassword". The presenter answers through showCommonality. Success opens
 * SetPaymentPasswordActivity and closes this screen. A failure shows the server message unless its
 * error code is in a fixed set, and an exception shows a generic string.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.presenter2.CommonalityContract3;
import com.zenlemex.dumbo.presenter2.CommonalityPresenter;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.zenlemex.dumbo.widget.SeparatedEditText;
import com.zenlemex.dumbo.widget.keyboard.ActivityKeyboardListener;
import com.zenlemex.dumbo.widget.keyboard.KeyBoardUtil;
import com.zenlemex.dumbo.widget.keyboard.MyKeyBoardView;

import java.util.HashMap;

public class ChangePaymentPasswordActivity extends LifecycleBaseActivity<CommonalityContract3.Presenter> implements
        CommonalityContract3.View2 {

    Activity activity;

    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;

    @BindView(R.id.ed_original_pay)
    SeparatedEditText mEditText;
    @BindView(R.id.keyboard_view)
    MyKeyBoardView mKeyboardView;

    private AlertDialogBuilder dialog;

    /**
     * Never set in this file, so it stays false and setPassword(!showPlainText) always masks the
     * input.
     */
    boolean showPlainText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_payment_password);
        initViews();

    }

    public void initViews() {
        activity=this;
        dialog = new AlertDialogBuilder(this).create();
        // Must precede KeyBoardUtil.attach and the listener setup, which use mEditText.
        ButterKnife.bind(activity);

        // Input on mEditText goes through KeyBoardUtil, with a listener that holds this activity.
        KeyBoardUtil.attach(new ActivityKeyboardListener(this), mEditText);

        mToolbarBack.setVisibility(View.VISIBLE);

        mEditText.setPassword(!showPlainText);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check runs after every edit. Typing the 6th digit sends a request, and each
                // further change that leaves 6 or more characters sends another; 5 characters send
                // nothing.
                if (mEditText.getText().toString().length() >= 6) {
                    // The text is trimmed for the request but not for the length check above.
                    presenter.request(
                            new HashMap<>(ApiRequests.resetPayPassword(mEditText.getText().toString().trim())),
                            "checkUserPayPassword");
                }
            }
        });

    }

    @OnClick(R.id.toolbar_left)
    public void Click(View view) {
        // Only toolbar_left is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
        }
    }


    @Override
    public void showError(Throwable error) {
        // Failures are only logged; the user sees no message.
        LogUtils.error(getString(R.string.error_log) + error.getMessage());

    }

    @Override
    public void showCommonality(CommonalityEntity commonalityEntity, String type) {
        // On success the next screen is started before this one is removed from AppManager's
        // stack.
        if ("checkPayPasswordSuccess".equals(type)) {
            IntentUtils.startActivity(activity, SetPaymentPasswordActivity.class);
            AppManager.getInstance().finishLastActivity();
        } else if ("checkPayPasswordFailed".equals(type)) {
            //业务异常在这里弹出
            if (StringUtils.isEmpty(commonalityEntity.getErrorCode())) {
                showToast(commonalityEntity.getMessage());
            } else {
                // Codes "072" and "078" to "082" produce no toast. Any other non-empty code, and
                // any empty code, shows the server message.
                if (commonalityEntity.getErrorCode().equals("072") ||
                        commonalityEntity.getErrorCode().equals("078") ||
                        commonalityEntity.getErrorCode().equals("079") ||
                        commonalityEntity.getErrorCode().equals("080") ||
                        commonalityEntity.getErrorCode().equals("081") ||
                        commonalityEntity.getErrorCode().equals("082")) {
                    // no toast for these error codes
                } else {
                    showToast(commonalityEntity.getMessage());
                }
            }
        } else if ("checkPayPasswordException".equals(type)) {
            //系统异常在这里弹出
            showToast(getString(R.string.elephant_exception));
        }

    }



    @Override
    public CommonalityContract3.Presenter createPresenter() {
        // The activity is passed as both the Android context and the view that receives callbacks.
        return new CommonalityPresenter(this, this);
    }
}
