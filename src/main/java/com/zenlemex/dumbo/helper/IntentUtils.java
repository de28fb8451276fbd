/*
 * Starts a screen of the given class through an Intent built from the caller's context. Every
 * string-based start method hands its arguments to launch, which reads them as key, value pairs
 * and stores each pair as a string extra. The three Serializable methods instead put one object
 * under a fixed StringUtils key. The target screen must read the same key that the sender used.
 */
package com.zenlemex.dumbo.helper;

import android.content.Context;
import android.content.Intent;

import com.zenlemex.dumbo.util.StringUtils;

import java.io.Serializable;

/**
 * 页面跳转工具类：extras 为 key、value 交替的字符串，逐对放入 Intent
 */
public class IntentUtils {

    /**
     * 按 key、value 交替的顺序放入 extras，例如 ("url", u, "title", t)
     */
    private static void launch(Context context, Class<?> cls, String... extras) {
        Intent intent = new Intent(context, cls);
        // Steps two at a time and stops when no value follows, so an odd trailing key is dropped:
        // ("a", "1", "b") puts only a=1, and no arguments put no extras.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        context.startActivity(intent);
    }

    /**
     * Each public string variant from here down to startActivityWithArgs only forwards to launch.
     * The count in a name such as startWith3Extras is not checked, so any number of pairs is
     * accepted.
     */
    public static void start(Context context, Class<?> cls, String... extras) {
        launch(context, cls, extras);
    }

    public static void startActivity(Context context, Class<?> cls, String... extras) {
        launch(context, cls, extras);
    }

    public static void startWithExtra(Context context, Class<?> cls, String... extras) {
        launch(context, cls, extras);
    }

    public static void startWithExtras(Context context, Class<?> cls, String... extras) {
        launch(context, cls, extras);
    }

    public static void startWithTwoExtras(Context context, Class<?> cls, String... extras) {
        launch(context, cls, extras);
    }

    public static void startWith3Extras(Context context, Class<?> cls, String... extras) {
        launch(context, cls, extras);
    }

    public static void startWith4Extras(Context context, Class<?> cls, String... extras) {
        launch(context, cls, extras);
    }

    public static void startWithFiveExtras(Context context, Class<?> cls, String... extras) {
        launch(context, cls, extras);
    }

    public static void startActivityWithExtra(Context context, Class<?> cls, String... extras) {
        launch(context, cls, extras);
    }

    public static void startActivityWithExtras(Context context, Class<?> cls, String... extras) {
        launch(context, cls, extras);
    }

    public static void startActivityWithTwoExtras(Context context, Class<?> cls, String... extras) {
        launch(context, cls, extras);
    }

    public static void startActivityWithFiveExtras(Context context, Class<?> cls, String... extras) {
        launch(context, cls, extras);
    }

    public static void startActivityWithParam(Context context, Class<?> cls, String... extras) {
        launch(context, cls, extras);
    }

    public static void startActivityWithParams(Context context, Class<?> cls, String... extras) {
        launch(context, cls, extras);
    }

    public static void startActivityWithArgs(Context context, Class<?> cls, String... extras) {
        launch(context, cls, extras);
    }

    /**
     * 传递充值卡类型，目标页以 StringUtils.cardTypeExtraKey 读取
     */
    public static void startWithSerializable(Context context, Class<?> cls, Serializable data) {
        // The three Serializable methods differ only in the key, so a target that reads a
        // different key gets null instead of the object.
        context.startActivity(new Intent(context, cls).putExtra(StringUtils.cardTypeExtraKey, data));
    }

    /**
     * 传递订单信息，目标页以 StringUtils.ORDER_INFO_KEY 读取
     */
    public static void startActivityWithSerializable(Context context, Class<?> cls, Serializable data) {
        context.startActivity(new Intent(context, cls).putExtra(StringUtils.ORDER_INFO_KEY, data));
    }

    /**
     * 传递分账订单，目标页以 StringUtils.EXTRA_ORDER_BEAN 读取
     */
    public static void startWithBean(Context context, Class<?> cls, Serializable bean) {
        context.startActivity(new Intent(context, cls).putExtra(StringUtils.EXTRA_ORDER_BEAN, bean));
    }
}
