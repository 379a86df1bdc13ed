/*
 * Lays list rows out vertically in one column, top to bottom, and gives rows that lack their own
 * params full width and content height.
 */
package com.dorrobex.ui.list;

import android.content.Context;
import android.view.ViewGroup;

import com.dorrobex.widget.support.recycler.LinearItemLayoutManager;
import com.dorrobex.widget.support.recycler.RecyclerListView;

public class ListLayoutManager extends LinearItemLayoutManager {

    // vertical, not reversed
    public ListLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public RecyclerListView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
