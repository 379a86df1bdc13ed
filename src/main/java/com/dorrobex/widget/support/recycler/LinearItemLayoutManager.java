/*
 * A LinearLayoutManager that adds only its three-argument constructor: the context, the
 * orientation, and whether items are laid out in reverse.
 */
package com.dorrobex.widget.support.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearItemLayoutManager extends LinearLayoutManager {

    public LinearItemLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
