/*
 * A RecyclerView view holder that exposes its item view through a public final field, the same
 * view it passes to the base class.
 */
package com.dorrobex.ui.list;

import android.view.View;

import com.dorrobex.widget.support.recycler.RecyclerListView;

public class ItemHolder extends RecyclerListView.ViewHolder {

    public final View view;

    public ItemHolder(View view) {
        super(view);
        this.view = view;
    }
}
