/*
 * A singleton that parses the JSON custom extras from a JPush bundle and acts on their business
 * type, covering types 01 to 04. It writes the user status and the last trade message to
 * SpUtils.getDefault(), speaks trade text, and sends home or URL refresh broadcasts. Callers get
 * the instance through getInstance and pass the bundle to handlePushBundle. The two speech
 * callbacks have empty bodies.
 */
package com.zenlemex.dumbo.widget.JPush;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.PushEntity;
import com.zenlemex.dumbo.util.DateFormatUtils;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.widget.dialog.DialogManager;
import com.google.gson.Gson;
import cn.jpush.android.api.JPushInterface;

public class PushManager {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static PushManager instance = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    public void sendRefreshBroadcast() {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.refreshHomeAction);
        BaseApplication.getAppContext().sendBroadcast(intent);
    }

    public void sendUrlBroadcast() {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.refreshWechatAction);
        BaseApplication.getAppContext().sendBroadcast(intent);
    }


    /**
     * 解析推送附加字段，按业务类型处理
     */
    public void handlePushBundle(Bundle bundle) {
        // bundle must be non-null, because getString on null would throw out of this method.
        String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
        // Logs the raw payload even when it is empty or null.
        LogUtils.printError("【极光推送】" + message);

        if (!TextUtils.isEmpty(message)) {
            PushEntity pushEntity = new Gson().fromJson(message, PushEntity.class);
            // Literal-first equals means a null applyType or yeWuType just fails the test instead
            // of throwing.
            if ("B".equals(pushEntity.getApplyType())) {

                if ("01".equals(pushEntity.getYeWuType())) {
                    // userStatus is compared by calling equals on the getter, so a null status
                    // throws out of handlePushBundle. This path writes only status, with no role
                    // or refuseReason.
                    if (pushEntity.getUserStatus().equals("0")) {
                        SpUtils.getDefault().putString("status", "0");
                    } else if (pushEntity.getUserStatus().equals("1")) {
                        SpUtils.getDefault().putString("status", "1");
                    } else if (pushEntity.getUserStatus().equals("2")) {
                        SpUtils.getDefault().putString("status", "2");
                    } else if (pushEntity.getUserStatus().equals("3")) {
                        SpUtils.getDefault().putString("status", "3");
                    } else if (pushEntity.getUserStatus().equals("4")) {
                        SpUtils.getDefault().putString("status", "4");
                    }
                } else if ("02".equals(pushEntity.getYeWuType())) {

                    LogUtils.print("语音播报交易推送:" + pushEntity.getMsg());
                    DialogManager.getInstance().speak(pushEntity.getMsg());
                    // Only this branch is guarded: if storing or formatting fails, the error is
                    // logged and the rest of the branch is skipped. Speech and any writes made
                    // earlier stay in place.
                    try {
                        SpUtils.getDefault().putString("message", pushEntity.getMessage());
                        // The push time is formatted by DateFormatUtils.formatMillisString and
                        // stored next to the message text.
                        SpUtils.getDefault().putString("messageTime", DateFormatUtils.formatMillisString(pushEntity.getTime()));
                        if (pushEntity.getCode().equals("C")) {
                            sendRefreshBroadcast();
                        }


                    } catch (Exception e) {
                        LogUtils.print("有异常：" + e.getMessage());

                    }

                } else if ("03".equals(pushEntity.getYeWuType())) {
                    // 无需处理
                } else if ("04".equals(pushEntity.getYeWuType())) {
                    // The URL is stored before broadcasting, so receivers of refreshWechatAction
                    // see the new value.
                    SpUtils.getDefault().putString("messagesecondtitleUrl", pushEntity.getMsg());
                    sendUrlBroadcast();
                }
            }

        }

    }


    public void onSpeechMessage(String message) {

    }

    public void onSpeechError(String errorMessage) {

    }

}
