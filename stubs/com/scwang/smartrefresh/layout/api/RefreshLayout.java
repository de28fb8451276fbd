package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout: the refresh layout as its listeners see it.
 * The code calls its members under their obfuscated names.
 */
public interface RefreshLayout {

    /** 结束刷新 */
    void M();

    /** 结束刷新 */
    void finishRefresh();

    /** 结束加载更多 */
    void g();

    /** 结束加载更多，并标记没有更多数据 */
    void t();

    /** 标记是否还有更多数据（true 时不再加载更多，直到下一次刷新） */
    void a(boolean noMoreData);

    /** 刷新布局本身 */
    ViewGroup getLayout();
}
