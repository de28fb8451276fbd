package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Stand-in for SmartRefreshLayout's ClassicsFooter: a plain spinner that the refresh layout shows
 * at its bottom while more items load.
 */
public class ClassicsFooter extends ProgressBar {

    public ClassicsFooter(Context context) {
        super(context);
    }

    /** 设置样式：只有一种显示方式，样式不影响显示 */
    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    public ClassicsFooter F(SpinnerStyle style) {
        return setSpinnerStyle(style);
    }
}
