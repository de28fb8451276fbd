/*
 * Keeps one time and one key in static fields to decide whether a click comes too soon after the
 * last accepted click with the same key, so repeated taps can be ignored. All callers in the
 * process share this state.
 */
package com.zenlemex.dumbo.widget;

import com.zenlemex.dumbo.helper.LogUtils;

public class FastClickUtil {

    private static long lastClickTime;
    private static long minInterval = 1000;
    private static int lastKey = -1;

    /**
     * 检查是否为快速点击，默认1000毫秒间隔，用于防止重复点击事件多次触发
     *
     * @return 如果为快速点击，返回true，否则返回false
     */
    public static boolean isFastDoubleClick() {
        return checkFastDoubleClick(-1, minInterval);
    }

    /**
     * 检查是否为快速点击
     *
     * @param key 标识不同按钮，或不同操作的唯一键
     * @return 如果为快速点击，返回true，否则返回false
     */
    public static boolean isFastDoubleClick(int key) {
        return checkFastDoubleClick(key, minInterval);
    }

    /**
     * 检查是否为快速点击
     *
     * @param key      标识不同按钮，或不同操作的唯一键
     * @param interval 点击间隔时间
     * @return 如果为快速点击，返回true，否则返回false
     */
    public static boolean checkFastDoubleClick(int key, long interval) {
        long time = System.currentTimeMillis();//记录当前
        long timeD = lastClickTime;//上次点击的时间
        // For example, key 1 at 0 ms then key 1 at 500 ms gives true. A fast click does not update
        // the stored time, so the window is measured from the last accepted click. A different key
        // in between resets it, so its next click passes.
        if (lastKey == key && timeD > 0 && time - timeD < interval) {
            // 短时间内按钮多次触发
            LogUtils.debug("isFastDoubleClick短时间内按钮多次触发");
            return true;
        }
        lastClickTime = time;//记录点击的时间
        lastKey = key;
        return false;
    }
}
