package com.luck.picture.lib.tools;

import android.content.Context;

/**
 * Stand-in for PictureSelector's ScreenUtils: the screen's size.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** 屏幕宽度（像素） */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
