/*
 * A RecyclerView subclass with only the three-argument constructor; ScrollComponent recognizes its
 * list by this type when the list is added as a child.
 */
package com.dorrobex.widget.support.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListView extends RecyclerView {

    public RecyclerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
