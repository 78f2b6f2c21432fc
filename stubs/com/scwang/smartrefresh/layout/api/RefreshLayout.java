// Stand-in for SmartRefreshLayout 1.1.x's api.RefreshLayout (not served): the type the refresh
// callbacks receive; SmartRefreshLayout implements it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
