package com.zenlemex.dumbo.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具类
 */
public class ToastUtils {

    /**
     * 显示Toast，duration 为 Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showToast(Context context, String text, int duration) {
        show(context, text, duration);
    }

    /**
     * 短时间显示（忽略 duration）
     */
    public static void showShortToast(Context context, String text, int duration) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 长时间显示（忽略 duration）
     */
    public static void showLongToast(Context context, String text, int duration) {
        show(context, text, Toast.LENGTH_LONG);
    }

    /**
     * 用 Application 的 Context 短时间显示，页面关闭后仍可显示
     */
    public static void showShortAppToast(Context context, String text, int duration) {
        show(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    }

    /**
     * 用 Application 的 Context 长时间显示
     */
    public static void showLongAppToast(Context context, String text, int duration) {
        show(context.getApplicationContext(), text, Toast.LENGTH_LONG);
    }

    /**
     * 操作成功提示
     */
    public static void showSuccess(Context context, String text, int duration) {
        show(context, text, duration);
    }

    /**
     * 操作失败提示
     */
    public static void showFailure(Context context, String text, int duration) {
        show(context, text, duration);
    }

    /**
     * 显示 seconds 秒后关闭
     */
    public static void showToastWithDuration(Context context, String text, int seconds) {
        // A long toast lasts about 3.5 s, so the cancel shortens it to the given seconds.
        final Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(toast::cancel, seconds * 1000L);
    }
}
