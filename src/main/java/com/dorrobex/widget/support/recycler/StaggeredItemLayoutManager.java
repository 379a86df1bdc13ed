/*
 * Staggered grid layout manager that passes span count and orientation unchanged to
 * StaggeredGridLayoutManager, adding no behavior of its own.
 */
package com.dorrobex.widget.support.recycler;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredItemLayoutManager extends StaggeredGridLayoutManager {

    public StaggeredItemLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
