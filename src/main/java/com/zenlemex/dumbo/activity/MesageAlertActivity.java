/*
 * Shows a switch for push notifications and keeps it in step with a push alias stored in
 * preferences under the key alias. On create, the stored alias is shown in a text view, and the
 * switch is drawn off when the alias is empty and on otherwise. Tapping the switch either deletes
 * the JPush alias and clears the stored one, or builds a new alias from the stored login name and
 * token and registers it. The new alias is stored and displayed only when the JPush callback
 * reports code 0.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.util.SpUtils;

import java.util.Set;

public class MesageAlertActivity extends LifecycleBaseActivity {


    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.img_push)
    ImageView mPush;
    @BindView(R.id.tv_alert)
    TextView mAlert;
    /**
     * Tracks the drawn state of the switch; it starts true, but initViews overwrites it from the
     * stored alias.
     */
    private boolean pushEnabled = true;
    Activity activity;
    SpUtils spUtils;


    private void initViews() {
        activity = this;
        ButterKnife.bind(this);
        // Writes in this screen go through this instance, while every read goes through
        // SpUtils.getDefault().
        spUtils = SpUtils.getInstance("sp_file");
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("消息提醒");
        mAlert.setText(SpUtils.getDefault().get("alias",""));
        // An empty stored alias is the only signal this screen uses to treat push as off.
        if(SpUtils.getDefault().get("alias","").equals("")){
            mPush.setImageResource(R.mipmap.btn_off_switch);
            pushEnabled = false;
        }else {
            mPush.setImageResource(R.mipmap.btn_on_switch);
            pushEnabled = true;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mesage_alert);
        initViews();
    }

    @OnClick({R.id.toolbar_left, R.id.img_push})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.img_push:


                if(pushEnabled){
                    mPush.setImageResource(R.mipmap.btn_off_switch);
                    // JPush is given sequence 0, and the stored alias and text are cleared at once
                    // without waiting for any result.
                    JPushInterface.deleteAlias(activity, 0);
                    mAlert.setText("");
                    spUtils.put("alias", "");
                    showToast("推送已关闭");
                }else{

                    // For example, a login name abc and token t1 give abc_t1_XFB, which is
                    // registered below as B_abc_t1_XFB.
                    String alias = SpUtils.getDefault().get("loginName", "") + "_" + SpUtils.getDefault().get("token", "") + "_XFB";
                    mPush.setImageResource(R.mipmap.btn_on_switch);

                    // The callback runs later. Only code 0 stores and shows the alias; any other
                    // code, 6002 included, clears the stored alias, redraws the switch off and
                    // sets the flag false.
                    JPushInterface.setAlias(this, "B_"+alias,  //需设置的别名，
                            new TagAliasCallback() {  //回调接口
                                @Override
                                public void gotResult(int code, String s, Set<String> set) {
                                    if (code == 0) {
                                        showToast("推送已开启");
                                        LogUtils.info("别名设置成功："+"B_"+alias);
                                        //设置别名时保存别名到本地
                                        spUtils.put("alias", "B_"+alias);
                                        mAlert.setText(SpUtils.getDefault().get("alias", ""));
                                    } else if (code == 6002) {
                                        showToast("推送开启失败");
                                        spUtils.put("alias", "");
                                        mPush.setImageResource(R.mipmap.btn_off_switch);
                                        pushEnabled = false;
                                        Message.obtain().what = 100;

                                    } else {
                                        showToast("推送开启失败");
                                        spUtils.put("alias", "");
                                        mPush.setImageResource(R.mipmap.btn_off_switch);
                                        pushEnabled = false;
                                        Message.obtain().what = 100;
                                    }
                                }
                            });
                }
                pushEnabled = !pushEnabled ;
                break;
        }
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
