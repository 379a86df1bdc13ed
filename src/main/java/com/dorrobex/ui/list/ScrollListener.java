/*
 * A RecyclerView scroll listener whose subclasses must supply notifyScroll(x, y).
 */
package com.dorrobex.ui.list;

import com.dorrobex.widget.support.recycler.RecyclerListView;

public abstract class ScrollListener extends RecyclerListView.OnScrollListener {

    public abstract void notifyScroll(int x, int y);
}
