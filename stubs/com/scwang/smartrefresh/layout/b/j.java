package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout under its obfuscated name: the same interface.
 */
public interface j extends RefreshLayout {
}
