package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout's OnLoadMoreListener under its obfuscated name: g(..) is
 * onLoadMore. The code overrides it with the parameter typed either j or RefreshLayout, so both
 * forms exist and the j form hands on to the RefreshLayout form.
 */
public interface b_2 extends OnLoadMoreListener {

    default void g(j refreshLayout) {
        g((RefreshLayout) refreshLayout);
    }

    default void g(RefreshLayout refreshLayout) {
    }

    @Override
    default void onLoadMore(RefreshLayout refreshLayout) {
        g((j) refreshLayout);
    }
}
