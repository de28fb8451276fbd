package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout's OnRefreshListener under its obfuscated name: m(j) is onRefresh.
 */
public interface d_2 extends OnRefreshListener {

    void m(j refreshLayout);

    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
        m((j) refreshLayout);
    }
}
