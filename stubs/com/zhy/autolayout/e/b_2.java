package com.zhy.autolayout.e;

import android.view.View;

/**
 * Stand-in for autolayout's AutoUtils (obfuscated name b_2): the app's layouts are sized in dp, so
 * an inflated view needs no scaling to the screen.
 */
public class b_2 {

    /** 按屏幕适配view */
    public static void a(View view) {
    }
}
