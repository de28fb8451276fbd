/*
 * Collects an SMS verification code for the phone number passed in the launching intent, and moves
 * on to SetPaymentPasswordActivity once the server accepts it. onCreate binds views and sets up
 * the number keyboard in initView, then reads the intent and wires the resend countdown in
 * initData. Click turns taps into presenter requests tagged "checkMessage" or "sendMessage". The
 * presenter reports back through showCommonality with its own result tags, or through showError.
 * The phone and type values read from the intent are shared by both requests.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * 发送短信界面
 */

public class SendMessagesActivity extends LifecycleBaseActivity<CommonalityContract.CommonalityPresenter> implements CommonalityContract.CommonalityView {

    @BindView(R.id.ed_message)
    MClearEditText mEdMessage;
    @BindView(R.id.btn_message_next)
    TextView mComplete;
    @BindView(R.id.tv_residue)
    TextView mResidue;
    @BindView(R.id.tv_message_phone)
    TextView mMessagePhone;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.li_send_message)
    LinearLayout mLiMessage;
    /**
     * Created in initData and started only from the resend tap, so it is null until onCreate has
     * run.
     */
    CodeCountdown countCodeHelper;


    /**
     * Held so showCommonality can pass this activity as the context for starting the next screen.
     */
    Activity activity;


    /**
     * Filled once from intent extras in initData; phone and type go into every SMS request this
     * screen sends.
     */
    String phone,name,number,bankNameSpecies,type;

    private void initData() {
        mToolbarBack.setVisibility(View.VISIBLE);
        Intent intent=getIntent();

        // The formatted number is what the user sees, while the raw extra is kept in phone for the
        // API; showCommonality later reads this formatted text back for its toast.
        mMessagePhone.setText(StringUtils.formatPhone(getIntent().getStringExtra("phone")));
        phone = intent.getStringExtra("phone");
        name=intent.getStringExtra("name");
        number=intent.getStringExtra("number");
        bankNameSpecies=intent.getStringExtra("bankNameSpecies");
        type=intent.getStringExtra("type");
        // The countdown draws into mResidue with a format whose %s is followed by the localized
        // seconds label, and it is given 60 as its starting value.
        countCodeHelper = new CodeCountdown(mResidue, "%s" + getString(R.string.second),60);
        //设置倒计时监听
        countCodeHelper.setListener(new CodeCountdown.CountdownListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // When the countdown ends, the resend label text is restored so the user can see
                // it can be tapped for another code.
                mResidue.setText(getString(R.string.regain));
            }

            @Override
            public void onTick(int secondsUntilFinish) {

            }
        });
    }


    public void initView() {
        activity = this;
        ButterKnife.bind(this);
        // Digits only, in fixed key order and without key previews, attached to the input
        // container.
        KeyboardConfig config = new KeyboardConfig();//键盘配置
        config.setKeyboardType(KeyboardType.NUMBER)
                .setRandomKeys(false)
                .setShowPreview(false);
        new LazyKeyboard(mLiMessage, config);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_messages);
        // initView must run first because it binds mToolbarBack and mResidue, which initData uses
        // right away; swapping the two calls would dereference unbound fields.
        initView();
        initData();
    }




    @OnClick({R.id.btn_message_next, R.id.toolbar_left, R.id.tv_residue})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.btn_message_next: //下一步
                // A blank or whitespace-only code is rejected locally and no request is sent.
                if (mEdMessage.getText().toString().trim().equals("")) {
                    showToast(getString(R.string.please_enter_verification_code));
                } else {
                    // The request map from ApiRequests is copied into a new HashMap before being
                    // passed on; the tag tells the presenter which call this is.
                    HashMap<String,Object> mapCheckSMS=new HashMap<>(ApiRequests.verifySmsCode(phone,mEdMessage.getText().toString().trim(),type));
                    presenter.fetch(mapCheckSMS,"checkMessage");
                }

                break;
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.tv_residue:
                // Asks the server for a new code for the same phone and type, and starts the
                // countdown at once instead of waiting for the send result.
                HashMap<String,Object> mapSmsCode=new HashMap<>(ApiRequests.requestSmsCode(phone,type));
                presenter.fetch(mapSmsCode,"sendMessage");
                countCodeHelper.start();
                break;
        }
    }



    @Override
    public CommonalityContract.CommonalityPresenter createPresenter() {
        return new MessagePresenter(this,this);
    }

    @Override
    public void showError(Throwable error) {
        // Errors are only logged here; the user sees no message for them.
        LogUtils.log(getString(R.string.error_log)+error.getMessage());
    }

    @Override
    public void showCommonality(CommonalityEntity commonality, String tag) {
        if ("sendSuccess".equals(tag)){
            showToast("验证码已发送至:"+mMessagePhone.getText().toString().trim());
        }else if ("sendFailed".equals(tag)){
            // A failure without an error code shows the server message; the listed codes show
            // nothing, and any other code falls back to the server message as well.
            if (StringUtils.isEmpty(commonality.getErrorCode())){
                showToast(commonality.getMessage());
            }else {
                if (commonality.getErrorCode().equals("072")){

                }else if (commonality.getErrorCode().equals("078")){

                }else if (commonality.getErrorCode().equals("079")){

                }else if (commonality.getErrorCode().equals("080")){

                }else if (commonality.getErrorCode().equals("081")){

                }else if (commonality.getErrorCode().equals("082")){

                }else {
                    showToast(commonality.getMessage());
                }
            }
        }else if ("checkSuccess".equals(tag)){
            // Only a successful check leaves this screen.
            IntentUtils.startActivity(activity,SetPaymentPasswordActivity.class);
        }else if ("checkFailed".equals(tag)){
            if (StringUtils.isEmpty(commonality.getErrorCode())){
                showToast(commonality.getMessage());
            }else {
                if (commonality.getErrorCode().equals("072")){

                }else if (commonality.getErrorCode().equals("078")){

                }else if (commonality.getErrorCode().equals("079")){

                }else if (commonality.getErrorCode().equals("080")){

                }else if (commonality.getErrorCode().equals("081")){

                }else if (commonality.getErrorCode().equals("082")){

                }else {
                    showToast(commonality.getMessage());
                }
            }
        }else if ("Exception".equals(tag)){
            showToast(getString(R.string.elephant_exception));
        }
    }
}
