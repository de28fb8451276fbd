package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout's SpinnerStyle: how a footer moves while it shows. The stand-in
 * footer shows in one way only, so the style the code picks (c) is a token.
 */
public class SpinnerStyle {

    public static final SpinnerStyle c = new SpinnerStyle();

    protected SpinnerStyle() {
    }
}
