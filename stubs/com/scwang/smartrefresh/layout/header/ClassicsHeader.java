package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * Stand-in for SmartRefreshLayout's ClassicsHeader: a plain spinner that the refresh layout shows
 * at its top while a refresh runs.
 */
public class ClassicsHeader extends ProgressBar {

    public ClassicsHeader(Context context) {
        super(context);
    }
}
