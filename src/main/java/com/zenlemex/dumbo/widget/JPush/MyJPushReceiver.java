/*
 * Handles JPush broadcasts by their action. It stores the registration id and wakes the screen for
 * messages and notifications. For custom messages it parses the JSON extras into a PushEntity and
 * acts on its business type: it writes shared-preference flags, speaks text, posts an EventBus
 * event or sends app-wide refresh broadcasts. onReceive is the entry point, and within this file
 * the two send helpers and the inner listener are called only from it. Every action branch runs
 * inside one try, so any exception ends handling of that intent after its stack trace is printed.
 */
package com.zenlemex.dumbo.widget.JPush;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.DateEntity;
import com.zenlemex.dumbo.model.PushEntity;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.widget.dialog.DialogManager;
import com.google.gson.Gson;
import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;

public class MyJPushReceiver extends BroadcastReceiver {
    private static final String logTag = "DemoApp";
    public static Dialog dialog;
    /**
     * Static, so the last id received can be read elsewhere without an instance; it stays null
     * until an ACTION_REGISTRATION_ID broadcast arrives.
     */
    public static String registrationId;
    /**
     * Overwritten at the start of every onReceive with the context of that call.
     */
    Context context;
    View view;

    /**
     * Sends the home-refresh action through the application context; used for business type 02
     * when code is C, and for type 05.
     */
    public void sendRefreshBroadcast() {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.refreshHomeAction);
        BaseApplication.getAppContext().sendBroadcast(intent);
    }

    /**
     * Same pattern with refreshWechatAction, sent after type 04 has stored its URL.
     */
    public void sendUrlBroadcast() {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.refreshWechatAction);
        BaseApplication.getAppContext().sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // A new instance is made for each broadcast, but only the notification-opened branch uses
        // it.
        NotificationOpenListener listener = new NotificationOpenListener();
        Bundle bundle = null;
        try {
            // Intents without extras give a null bundle; the bundle.getString calls in later
            // branches then throw, and the catch at the end absorbs it.
            bundle = intent.getExtras();
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                registrationId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                LogUtils.debug(logTag, " 接收Registration Id : " + registrationId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

                // 将屏幕唤醒
                AppUtils.wakeScreen(context);
                // EXTRA_EXTRA carries the custom JSON payload; a missing or empty payload skips
                // all parsing.
                String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
                if (!TextUtils.isEmpty(message)) {
                    // Gson maps JSON keys onto PushEntity fields; malformed JSON throws, and the
                    // outer catch drops the intent.
                    PushEntity pushEntity = new Gson().fromJson(message, PushEntity.class);
                    LogUtils.debug(logTag, "后台推送：" + message);
                    // Only apply type B is handled. Each field is compared by calling equals on
                    // the getter, so a null applyType, yeWuType, userStatus or code ends handling
                    // through the catch.
                    if (pushEntity.getApplyType().equals("B")) {

                        // All writes in this branch go to the preference file named sp_file.
                        SpUtils spUtils = SpUtils.getInstance("sp_file");

                        if (pushEntity.getYeWuType().equals("01")) {
                            // Type 01 copies the user status into the status key. For example,
                            // userStatus 2 stores status 2 and saves msg as refuseReason, while 0
                            // also sets role to 1. Values other than 0 to 4 write nothing.
                            if (pushEntity.getUserStatus().equals("0")) {
                                spUtils.putString("status", "0");
                                spUtils.putString("role", "1");
                            } else if (pushEntity.getUserStatus().equals("1")) {
                                spUtils.putString("status", "1");
                            } else if (pushEntity.getUserStatus().equals("2")) {
                                spUtils.putString("status", "2");
                                spUtils.putString("refuseReason", pushEntity.getMsg());
                            } else if (pushEntity.getUserStatus().equals("3")) {
                                spUtils.putString("status", "3");
                            } else if (pushEntity.getUserStatus().equals("4")) {
                                spUtils.putString("status", "4");
                            }
                        } else if (pushEntity.getYeWuType().equals("02")) {

                            LogUtils.info(logTag, "语音播报交易推送:" + pushEntity.getMsg());
                            // The message text is handed to DialogManager to be spoken; after
                            // that, code C also triggers a home refresh.
                            DialogManager.getInstance().speak(pushEntity.getMsg());

                            if (pushEntity.getCode().equals("C")) {
                                sendRefreshBroadcast();
                            }

                        } else if (pushEntity.getYeWuType().equals("03")) {
                            // 无需处理

                        } else if (pushEntity.getYeWuType().equals("04")) {
                            // The URL is stored before broadcasting, so receivers of
                            // refreshWechatAction can read the new value.
                            spUtils.putString("messagesecondtitleUrl", pushEntity.getMsg());
                            sendUrlBroadcast();
                        } else if (pushEntity.getYeWuType().equals("05")) {
                            sendRefreshBroadcast();

                        } else if (pushEntity.getYeWuType().equals("10")) {
                            // Posts a DateEntity built with 100 on the default EventBus; only
                            // subscribers registered at that moment receive it.
                            EventBus.getDefault().post(new DateEntity("100"));

                        } else if (pushEntity.getYeWuType().equals("11")) {

                            // Sends the same action as sendRefreshBroadcast, but through
                            // BaseApplication.getApp() rather than getAppContext().
                            BaseApplication.getApp().sendBroadcast( new Intent().setAction(BroadcastActions.refreshHomeAction));

                        }

                    }
                }

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                //接收推送通知栏信息
                // 将屏幕唤醒
                AppUtils.wakeScreen(context);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                //用户点击打开了通知
                listener.processCustomMessage(context, bundle.getString(JPushInterface.EXTRA_ALERT));


            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                LogUtils.debug(logTag, " 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                LogUtils.warn(logTag, intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.debug(logTag, " Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // Exceptions are only printed, and the receiver returns normally.
            e.printStackTrace();
        }

    }

    /**
     * A non-static inner class, so each instance refers to its receiver. processCustomMessage only
     * logs the alert text passed from the notification-opened branch; onNotificationDismissed does
     * nothing.
     */
    public class NotificationOpenListener {
        public void processCustomMessage(Context context, String message) {
            LogUtils.debug(logTag, "用户点击通知内容:" + message);
        }

        public void onNotificationDismissed(Context context, String message) {
        }
    }


}
