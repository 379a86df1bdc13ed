/*
 * Receives item clicks with the item's data and position, and long clicks with the position only.
 */
package com.dorrobex.ui.list;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, Object data, int position);

    void onItemLongClick(View view, int position);
}
