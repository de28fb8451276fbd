/*
 * Sets a new login password after checking both entries on the device, then logs the user out once
 * the server confirms. Click validates the fields and sends a request tagged "setPassword": a
 * password change if a user id is stored, otherwise an account login request. The presenter
 * answers through showResult or showError. On success, a non-cancelable dialog clears stored
 * session data, removes the push alias and restarts at LoginActivity. The "Password" extra holds
 * the current password, and an empty string means there is none to compare against.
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

import cn.jpush.android.api.JPushInterface;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.presenter2.CommonalityContract2;
import com.zenlemex.dumbo.presenter2.SetPasswordPresenter;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.view.MClearEditText;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.zenlemex.dumbo.widget.lazykeyboard.KeyboardConfig;
import com.zenlemex.dumbo.widget.lazykeyboard.KeyboardType;
import com.zenlemex.dumbo.widget.lazykeyboard.LazyKeyboard;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置登录密码界面
 */

public class SetLoginPasswordActivity extends LifecycleBaseActivity<CommonalityContract2.Presenter> implements CommonalityContract2.View2{
    @BindView(R.id.et_set_new_password)
    MClearEditText mNewPd;
    @BindView(R.id.et_affirm_new_password)
    MClearEditText mAffirmNewPd;
    @BindView(R.id.btn_change_password)
    Button mChangePd;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.li_set_password)
    LinearLayout mLiSetPd;
    Activity activity;
    /**
     * Built once in initView and reset before each use in showResult.
     */
    private AlertDialogBuilder dialog;
    
    /**
     * Raw phone number from the intent, sent with both kinds of request.
     */
    String phone;

    private void initView(){
        activity=this;
        ButterKnife.bind(this);
        dialog = new AlertDialogBuilder(activity).create();
        mToolbarBack.setVisibility(View.VISIBLE);
        phone=getIntent().getStringExtra("phone");

        KeyboardConfig  config = new KeyboardConfig();//键盘配置
        // Number keyboard with keys in fixed order, attached to the password container.
        config.setKeyboardType(KeyboardType.NUMBER)
                .setRandomKeys(false);

        new LazyKeyboard(mLiSetPd, config);



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_login_password);
        initView();
    }


    @OnClick({R.id.btn_change_password,R.id.toolbar_left})
    public void Click(View view){
        // Both fields are read before the switch, so a back tap reads them too.
        String newPassword = mNewPd.getText().toString().trim();
        String confirmPassword = mAffirmNewPd.getText().toString().trim();
        switch (view.getId()){
            case R.id.btn_change_password: //确定
                if (newPassword.equals("")){
                    showToast(getString(R.string.please_enter_new_password));
                }else if (confirmPassword.equals("")){
                    showToast(getString(R.string.please_enter_confirmation_password));
                }else if (!newPassword.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$")|| !confirmPassword.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$")){
                    showToast(getString(R.string.character));
                } else if(!newPassword.equals(confirmPassword.trim())){
                    showToast(getString(R.string.two_different_passwords));
                }else  if(newPassword.equals(confirmPassword.trim())){
                    // The intent must carry a "Password" extra; an empty value skips the
                    // same-as-old comparison.
                    if (getIntent().getStringExtra("Password").equals("")){
                        // A stored non-empty user id selects the change-password request;
                        // otherwise the account login request is sent with the stored user type
                        // converted to a string.
                        if (SpUtils.getInstance().get("userId","")!=null && !"".equals(SpUtils.getInstance().get("userId",""))){
                            HashMap<String,Object> mapResetLoginPd=new HashMap<>(ApiRequests.changeLoginPassword(newPassword,phone));
                            presenter.load(mapResetLoginPd,"setPassword");
                        }else {
                            HashMap<String,Object> mapLoginAccount=new HashMap<>(ApiRequests.loginAccount(newPassword,phone,String.valueOf(SpUtils.getInstance().get("userType",""))));
                            presenter.load(mapLoginAccount,"setPassword");
                        }
                    }else {
                        // The new password is compared with the current one from the intent, and
                        // an equal value is refused locally with a long toast.
                        if (!confirmPassword.trim().equals(getIntent().getStringExtra("Password"))){
                            if (SpUtils.getInstance().get("userId","")!=null && !"".equals(SpUtils.getInstance().get("userId",""))){
                                HashMap<String,Object> mapResetLoginPd=new HashMap<>(ApiRequests.changeLoginPassword(newPassword,phone));
                                presenter.load(mapResetLoginPd,"setPassword");
                            }else {
                                HashMap<String,Object> mapLoginAccount=new HashMap<>(ApiRequests.loginAccount(newPassword,phone,String.valueOf(SpUtils.getInstance().get("userType",""))));
                                presenter.load(mapLoginAccount,"setPassword");
                            }
                        } else {
                            showLongToast("原密码不能和新密码相同");
                        }
                    }
                }
                break;
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
        }
    }

    @Override
    public void showResult(CommonalityEntity commonality, String tag) {
        // The tag is chosen by the presenter; a success tag still needs retCode "SUCCESS" before
        // the dialog is shown.
        if ("passwordSuccess".equals(tag)){
            //成功
            if (commonality.getRetCode().equals("SUCCESS")){
                //密碼設置成功
                SpUtils.getInstance().put("loginTime","1");
                dialog.reset().setCancelable(false).setMessage(getString(R.string.login_password_changed_successfully)).setPositiveButton(getString(R.string.confirm), R.color.orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On confirm, the push alias is deleted, stored preferences are cleared
                        // and the login flag is set to false with a synchronous commit. Then
                        // LoginActivity starts and all tracked activities finish, so the user must
                        // sign in again.
                        JPushInterface.deleteAlias(activity, 0);//删除别名
                        SpUtils.getInstance().clear();
                        getSharedPreferences("Login", MODE_PRIVATE).edit().putBoolean("LoginBool",false).commit();
                        IntentUtils.startActivity(activity,LoginActivity.class);
                        AppManager.getInstance().finishAllActivities();

                    }
                }).show();
            }

        }else if ("passwordFailed".equals(tag)){
            // A failure without an error code shows the server message; the listed codes show
            // nothing, and any other code falls back to the server message.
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

        }
    }

    @Override
    public CommonalityContract2.Presenter createPresenter() {
        return new SetPasswordPresenter(this,this);
    }

    @Override
    public void showError(Throwable error) {
        LogUtils.log(getString(R.string.error_log)+error.getMessage());
        // A thrown error shows the generic exception text after it is logged.
        showToast(getString(R.string.elephant_exception));
    }
}
