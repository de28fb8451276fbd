/*
 * Lets a user who arrived with a phone number choose and confirm a login password, submit
 * registration through the presenter, and act on the reply. Click validates both fields and calls
 * presenter.register. The reply comes back to showRegister, which stores the returned account data
 * in the "sp_file" preferences, registers a JPush alias and opens the home screen that matches the
 * role. The alias callback and the Handler share registerEntity: a failed alias request posts
 * message 100, and the handler sends the alias again a minute later using that stored entity.
 * initView must run after setContentView so the bound views exist.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zenlemex.dumbo.AdministratorsActivity;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.RegisterEntity;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.presenter2.RegisterContract;
import com.zenlemex.dumbo.presenter2.RegisterPresenterImpl;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.view.MClearEditText;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.zenlemex.dumbo.widget.lazykeyboard.KeyboardConfig;
import com.zenlemex.dumbo.widget.lazykeyboard.KeyboardType;
import com.zenlemex.dumbo.widget.lazykeyboard.LazyKeyboard;

import java.util.HashMap;
import java.util.Set;

public class SetRegisterPasswordActivity extends LifecycleBaseActivity<RegisterContract.RegisterPresenter> implements RegisterContract.RegisterView {


    @BindView(R.id.et_set_password)
    MClearEditText mNewPd; //设置密码框
    @BindView(R.id.et_affirm_password)
    MClearEditText mAffirmNewPd;  //确认新密码框
    @BindView(R.id.btn_next)
    Button mNext;      //下一步按钮
    @BindView(R.id.toolbar_left)
    ImageView mToolbarLeft;
    @BindView(R.id.li_password)
    LinearLayout mLiPass;
    /**
     * Trimmed text of the two password fields, refreshed on every click, including taps on the
     * back button.
     */
    String newPassword ;
    String affirmPassword ;
    //注册接口数据
    RegisterEntity registerEntity;
    /**
     * Account phone taken from the intent extra "phone"; null if the caller did not supply it.
     */
    String phone;
    private AlertDialogBuilder dialog;
    /**
     * Same object as this; kept so the anonymous callbacks can pass the activity as a context.
     */
    Activity activity;
    /**
     * Role code from the last successful registration reply; it decides which home screen opens.
     */
    String role;
    SpUtils prefs;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // The retry rebuilds the same "B_" + loginName + "_" + token + "_XFB" alias
                    // from registerEntity and uses the overload that takes sequence 1. Unlike the
                    // first attempt, it does not record the alias in prefs.
                    JPushInterface.setAlias(getApplicationContext(), 1, "B_" + registerEntity.getData().getLoginName() + "_" + registerEntity.getData().getToken() + "_XFB");
                    break;
            }
        }
    };

    @Override
    public void showError(Throwable e) {
        // Any failure reported by the presenter shows only a generic exception message; e is
        // neither shown nor logged.
        showToast(getString(R.string.elephant_exception));
    }

    @Override
    public void showRegister(RegisterEntity entity, String status) {
        // Only the "registerSuccess" status is processed, and any other status shows the server
        // message. If the status is "registerSuccess" but retCode is not "SUCCESS", nothing is
        // shown and the screen stays open.
        if ("registerSuccess".equals(status)){
            if (entity.getRetCode().equals("SUCCESS")) {
                registerEntity = entity;
                // Example: loginName "u1" and token "t9" give baseAlias "u1_t9_XFB", and the alias
                // sent is "B_u1_t9_XFB".
                final String baseAlias = entity.getData().getLoginName() + "_" + entity.getData().getToken() + "_XFB";
                JPushInterface.setAlias(activity, "B_" + baseAlias, new TagAliasCallback() {

                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                        // Code 0 means the alias was accepted, and it is saved under "alias". Code
                        // 6002 and every other code take the same path: a retry after 60 000 ms
                        // (1000 * 60).
                        if (code == 0) {
                            LogUtils.info("别名设置成功：" + "B_" + baseAlias);
                            prefs.putString("alias", "B_" + baseAlias);
                        } else if (code == 6002) {
                            Message message = Message.obtain();
                            message.what = 100;
                            //60秒后重新设置别名
                            handler.sendMessageDelayed(message, 1000 * 60);
                        } else {
                            Message message = Message.obtain();
                            message.what = 100;
                            //60秒后重新设置别名
                            handler.sendMessageDelayed(message, 1000 * 60);
                        }
                    }
                });
                // These keys are written for every role before the role branches, so later screens
                // can read them whatever the role.
                prefs.putString("customer_telephone",entity.getData().getCustomer_telephone());
                prefs.putString("loginName",entity.getData().getLoginName()); //账号
                prefs.putString("token",entity.getData().getToken());  //token
                prefs.putString("role",entity.getData().getRole()); //角色
                prefs.putString("userId", String.valueOf(entity.getData().getId())); //userId
                // Null and empty values are both stored as "", so readers always find
                // salesManPhone and saleManId present.
                if (entity.getData().getSalesManPhone() != null && !"".equals(entity.getData().getSalesManPhone()) ){ //业务电话
                    prefs.putString("salesManPhone",entity.getData().getSalesManPhone());
                }else {
                    prefs.putString("salesManPhone","");
                }
                if (entity.getData().getSaleManId() != null && !"".equals(entity.getData().getSaleManId()) ){ //业务经理ID
                    prefs.putString("saleManId",entity.getData().getSaleManId());
                }else {
                    prefs.putString("saleManId","");
                }
                // Role "0" to "3" opens the merchant home, "4" the clerk screen and "5" the
                // salesman screen. Any other role stores only the shared keys above and opens
                // nothing.
                role = entity.getData().getRole();  //保存角色  0,1,2,3,都是商户   4:店员 5:业务员
                if (role.equals("0") || role.equals("1") || role.equals("2") || role.equals("3")) {
                    prefs.putString("merchantCode",entity.getData().getMerchantCode());
                    prefs.putString("merchantName",entity.getData().getMerchantName());
                    prefs.putString("license",entity.getData().getLicense());
                    prefs.putString("storeCode",entity.getData().getStoreCode());
                    prefs.putString("message" ,entity.getData().getMessage());
                    prefs.putString("messageTime",entity.getData().getFormatTime());
                    prefs.putString("status",entity.getData().getStatus());
                    prefs.putString("existpd" ,String.valueOf(entity.getData().isB_existPayPwd()));
                    prefs.putString("accountCode",entity.getData().getAccountCode());
                    prefs.putString("provinceCode", entity.getData().getProvinceCode());
                    prefs.putString("ostype" ,String.valueOf(entity.getData().getOsType()));
                    // Only the merchant branch writes the "chapter" key.
                    prefs.putString("chapter", String.valueOf(entity.getData().getXiangZhengPicture()));
                    if (entity.getData().getHeadImgUrl() != null && !"".equals(entity.getData().getHeadImgUrl()) ){  //头像
                        prefs.putString("headImgUrl",entity.getData().getHeadImgUrl());
                    }else {
                        prefs.putString("headImgUrl","");
                    }
                    if (entity.getData().getNickName() != null && !"".equals(entity.getData().getNickName()) ){  //昵称
                        prefs.putString("nickName",entity.getData().getNickName());
                    }else {
                        prefs.putString("nickName","");
                    }
                    IntentUtils.startActivity(activity, AdministratorsActivity.class); //商户主页
                } else if (role.equals("4")) {
                    prefs.putString("merchantCode",entity.getData().getMerchantCode());
                    // storeName is written raw here and overwritten further down, so its final
                    // value is "" when the server sends null or empty.
                    prefs.putString("storeName",entity.getData().getStoreName());
                    prefs.putString("merchantName",entity.getData().getMerchantName());
                    prefs.putString("license",entity.getData().getLicense());
                    prefs.putString("storeCode",entity.getData().getStoreCode());
                    prefs.putString("message" ,entity.getData().getMessage());
                    prefs.putString("messageTime",entity.getData().getFormatTime());
                    prefs.putString("status",entity.getData().getStatus());
                    prefs.putString("existpd" ,String.valueOf(entity.getData().isB_existPayPwd()));
                    prefs.putString("accountCode",entity.getData().getAccountCode());
                    prefs.putString("provinceCode", entity.getData().getProvinceCode());
                    prefs.putString("ostype" ,String.valueOf(entity.getData().getOsType()));
                    if (entity.getData().getHeadImgUrl() != null && !"".equals(entity.getData().getHeadImgUrl()) ){  //头像
                        prefs.putString("headImgUrl",entity.getData().getHeadImgUrl());
                    }else {
                        prefs.putString("headImgUrl","");
                    }
                    if (entity.getData().getNickName() != null && !"".equals(entity.getData().getNickName()) ){  //昵称
                        prefs.putString("nickName",entity.getData().getNickName());
                    }else {
                        prefs.putString("nickName","");
                    }
                    if (entity.getData().getStoreName() != null && !"".equals(entity.getData().getStoreName()) ){  //店铺名
                        prefs.putString("storeName",entity.getData().getStoreName());
                    }else {
                        prefs.putString("storeName","");
                    }
                    IntentUtils.startActivity(activity, com.zenlemex.dumbo.activity.ClerkActivity.class); //店员页面
                }else if (role.equals("5")){
                    // Salesmen take their head image and nickname from the C_ fields, and no
                    // merchant or store keys are written for them.
                    if (entity.getData().getC_headimgUrl() != null && !"".equals(entity.getData().getC_headimgUrl()) ){  //头像
                        prefs.putString("headImgUrl",entity.getData().getC_headimgUrl());
                    }else {
                        prefs.putString("headImgUrl","");
                    }
                    if (entity.getData().getC_nickName() != null && !"".equals(entity.getData().getC_nickName()) ){  //昵称
                        prefs.putString("nickName",entity.getData().getC_nickName());
                    }else {
                        prefs.putString("nickName","");
                    }
                    IntentUtils.startActivity(activity, com.zenlemex.dumbo.activity.SalesmanActivity.class);//业务员页面
                }
                // Called for every reply whose retCode is "SUCCESS", including unknown roles,
                // after the next screen has been started.
                AppManager.getInstance().finishActivitiesOf(SetRegisterPasswordActivity.class);
            }
        }else {
            showToast(entity.getMessage());
        }
    }

    /**
     * Must run after setContentView, because ButterKnife.bind looks up the views in the inflated
     * layout.
     */
    private void initView() {
        activity = this;
        ButterKnife.bind(this);
        dialog = new AlertDialogBuilder(this).create();
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone"); //上一页传的账号
        mToolbarLeft.setVisibility(View.VISIBLE);
        prefs = SpUtils.getInstance("sp_file");//获取SharedPreferences
    }


    @OnClick({R.id.toolbar_left, R.id.btn_next})
    public void Click(View view) {
        // Both fields are read and trimmed before the id switch, so leading and trailing spaces
        // never count toward the password.
        newPassword = mNewPd.getText().toString().trim();
        affirmPassword = mAffirmNewPd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.toolbar_left:
                //返回
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.btn_next:
                //下一步
                if (newPassword.equals("")) {
                    showToast(getString(R.string.please_enter_new_password));
                } else if (affirmPassword.equals("")) {
                    showToast(getString(R.string.please_enter_confirmation_password));
                } else if (!newPassword.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$") || !affirmPassword.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$")) {
                    showToast(getString(R.string.character));

                } else {
                    //判断是否是相同的密码
                    if (newPassword.equals(affirmPassword)) {
                        //提交注册
                        presenter.register(new HashMap<>(ApiRequests.registerUser(newPassword, phone)),"register");
                    } else {
                        showToast(getString(R.string.two_different_passwords));
                    }
                }
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_password);  //布局
        //初始化控件
        initView();

        // Attaches the library's number keyboard, with keys in fixed order because setRandom is
        // false, to the password container mLiPass.
        KeyboardConfig config = new KeyboardConfig();
        config.setKeyboardType(KeyboardType.NUMBER).setRandom(false);
        new LazyKeyboard(mLiPass, config);

    }

    @Override
    public RegisterContract.RegisterPresenter createPresenter() {
        // Passes this both as the context and as the view the presenter reports back to.
        return new RegisterPresenterImpl(this, this);
    }
}
