/*
 * Keeps a root view's height equal to the bottom of the window's visible area, so the view shrinks
 * when the soft keyboard shrinks that area. attach registers a global layout listener, and each
 * layout pass writes the visible bottom into the layout params only when it has changed. A
 * separate static check reports whether the device shows an on-screen navigation bar.
 */
package com.zenlemex.dumbo.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

// 通过 ViewTreeObserver 监听视图树变化，动态调整 rootView 高度以避开输入法遮挡问题
public class LayoutHeightAdjuster {
    // 需要适配键盘的根布局
    private View rootView;

    /**
     * Captured once in the constructor and edited in place, so changing the height needs no
     * setLayoutParams call.
     */
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Starts at 0, so the first layout pass always applies the visible height.
     */
    private int lastHeight;

    private LayoutHeightAdjuster(View rootView) {
        this.rootView = rootView;
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onLayoutChanged();
            }
        });
        layoutParams = this.rootView.getLayoutParams();

    }
    /**
     * 取得当前窗口可见区域的底部位置
     * @return 返回当前窗口内容的可见高度
     */
    private int getVisibleHeight() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    /**
     * 检测当前设备是否存在底部导航栏（虚拟按键）
     * @param c 上下文
     * @return 虚拟按键是否存在
     */
    public static boolean hasNavigationBar(Context c) {
        boolean state = false;
        Resources resources = c.getResources();
        // 通过资源 ID 获取系统配置项 config_showNavigationBar 的布尔值
        int navId = resources.getIdentifier(
                // 配置项（固定参数）
                "config_showNavigationBar",
                // 资源类型（固定参数）
                "bool",
                // 命名空间（固定参数）
                "android");

        // 若底部导航栏资源存在，直接读取系统配置
        if (navId > 0) {
            state = resources.getBoolean(navId);
        }

        // Any reflection failure is ignored, leaving the value read from the framework resource.
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // “1” 表示无导航栏，“0” 表示有导航栏，其它值沿用系统配置
            if ("1".equals(navBarOverride)) {
                state = false;
            } else if ("0".equals(navBarOverride)) {
                state = true;
            }
        } catch (Exception e) {
        }
        return state;
    }


    /**
     * 监听指定视图的布局变化，键盘弹起或收起时把视图高度调整为窗口可见高度
     * 用法：LayoutHeightAdjuster.attach(findViewById(android.R.id.content));
     */
    public static void attach(View rootView) {
        // The new object is not stored; the listener registered in its constructor keeps it
        // reachable.
        new LayoutHeightAdjuster(rootView);
    }

    private void onLayoutChanged() {
        // 获取当前窗口中的可见高度
        int nowHeight = getVisibleHeight();

        // 可见高度变化时调整 rootView 高度并重新布局
        if (nowHeight != lastHeight) {
            // requestLayout causes another layout pass, which finds nowHeight equal to lastHeight
            // and stops, so the listener does not loop. Example: when the keyboard opens and moves
            // the visible bottom from 2160 to 1300, the view becomes 1300 pixels tall.
            layoutParams.height = nowHeight;
            rootView.requestLayout();
            lastHeight = nowHeight;
        }
    }
}
