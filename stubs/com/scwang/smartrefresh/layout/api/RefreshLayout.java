package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (not served here).
 */
public interface RefreshLayout {
}
