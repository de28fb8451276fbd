package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Stand-in for SmartRefreshLayout's SpinnerStyle under its obfuscated name: c_2.c is SpinnerStyle.c.
 */
public class c_2 extends SpinnerStyle {

    private c_2() {
    }
}
