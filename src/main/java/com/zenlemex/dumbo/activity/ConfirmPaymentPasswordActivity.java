/*
 * Second step of setting a payment password: the user retypes it. Once six or more characters are
 * entered, the text is compared with the "password" extra. A match sends it to the presenter
 * tagged "updatePayPassword". A mismatch shows a dialog whose button broadcasts "action.refresh"
 * and unwinds the stack back to SetPaymentPasswordActivity. The presenter's answer arrives in
 * showCommonality. Success shows a confirmation dialog, a failure shows the server message unless
 * its error code is in a fixed set, and an exception shows a generic string.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.presenter2.CommonalityContract3;
import com.zenlemex.dumbo.presenter2.CommonalityPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.zenlemex.dumbo.widget.SeparatedEditText;

import java.util.HashMap;

public class ConfirmPaymentPasswordActivity extends LifecycleBaseActivity<CommonalityContract3.Presenter> implements
        CommonalityContract3.View2 {

    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;

    @BindView(R.id.ed_affirm_underline)
    SeparatedEditText mEditText;

    Activity activity;

    /**
     * A single dialog, created once in initViews and cleared with reset() before each use, serves
     * both the mismatch and the success messages.
     */
    private AlertDialogBuilder dialog;

    /**
     * Never set here, so it stays false and the field is always masked.
     */
    boolean showPlainText;

    /**
     * Read from the launching intent's "password" extra. The comparison in afterTextChanged calls
     * equals on it, so it must be non-null by the time six characters are typed.
     */
    String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_payment_password);
        initViews();
        initPassword();
    }

    private void initPassword() {
        mToolbarBack.setVisibility(View.VISIBLE);
        password = getIntent().getStringExtra("password");
    }

    public void initViews() {
        activity = this;
        ButterKnife.bind(this);
        dialog = new AlertDialogBuilder(this).create();

        mToolbarBack.setVisibility(View.VISIBLE);


        AppUtils.showSoftKeyboardDelayed(mEditText);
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

                // Example: with password "123456", typing "123456" sends the request and typing
                // "123457" opens the mismatch dialog. The comparison uses the untrimmed text,
                // while the request sends the trimmed text.
                if (mEditText.getText().toString().length() >= 6) {
                    if (password.equals(mEditText.getText().toString())) {
                        presenter.request(new HashMap<>(ApiRequests.setPayPassword(mEditText.getText().toString().trim())),
                                "updatePayPassword");
                    } else {
                        // Not cancelable, so the user can leave this dialog only through its
                        // button.
                        dialog.reset()
                                .setMessage(getString(R.string.two_different_password_settings))
                                .setCancelable(false)
                                .setNegativeButton(getString(R.string.please_try_again), R.color.orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //刷新p接收器
                                        Intent intent = new Intent();
                                        // Any receiver registered for "action.refresh" gets this
                                        // broadcast before the activities above
                                        // SetPaymentPasswordActivity are finished.
                                        intent.setAction("action.refresh");
                                        sendBroadcast(intent);
                                        //销毁所有activity前的当前的activity
                                        AppManager.getInstance().finishActivitiesAbove(SetPaymentPasswordActivity.class);
                                    }
                                })
                                .show();
                    }
                }
            }
        });
    }


    @OnClick(R.id.toolbar_left)
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
        }
    }

    /**
     * Errors reported here are neither logged nor shown.
     */
    @Override
    public void showError(Throwable error) {


    }

    @Override
    public void showCommonality(CommonalityEntity commonalityEntity, String type) {
        // Success and failure are matched with the "updatePayPassword" prefix, but the exception
        // branch matches the bare type "Exception".
        if ("updatePayPasswordSuccess".equals(type)) {
            // Where the button leads depends on the default "pay" preference. "1" finishes the
            // activities above DealflowBillActivity. Both record existpd; "2" also broadcasts
            // refreshAddPayAction, then finishes the activities above AccountSecurityActivity. Any
            // other value, including the empty default, finishes nothing.
            dialog.reset().setMessage(getString(R.string.payment_password_set_successfully)).setCancelable(false)
                    .setNegativeButton(getString(R.string.confirm), R.color.orange, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Logs the raw "pay" value before the branches below read the same key
                            // again.
                            LogUtils.debug("**********"+SpUtils.getDefault().getString("pay",""));
                            if (SpUtils.getDefault().getString("pay","").equals("1")) {
                                SpUtils.getInstance("sp_file").putString("existpd", "true");
                                AppManager.getInstance().finishActivitiesAbove(DealflowBillActivity.class);
                            } else if (SpUtils.getDefault().getString("pay","").equals("2")) {
                                SpUtils.getInstance("sp_file").putString("existpd", "true");
                                sendBroadcast(new Intent().setAction(BroadcastActions.refreshAddPayAction));
                                AppManager.getInstance().finishActivitiesAbove(AccountSecurityActivity.class);
                            }
                        }
                    }).show();
        } else if ("updatePayPasswordFailed".equals(type)) {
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
        } else if ("Exception".equals(type)) {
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
