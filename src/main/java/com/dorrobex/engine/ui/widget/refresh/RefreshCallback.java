/*
 * Four notifications, for the start and the end of a pull-to-refresh and of a load-more.
 */
package com.dorrobex.engine.ui.widget.refresh;

public interface RefreshCallback {

    void onRefresh();

    void onRefreshComplete();

    void onLoadMore();

    void onLoadMoreComplete();
}
