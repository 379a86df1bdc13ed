/*
 * Provides a recycler list view built with the platform list view style. Its constructor fixes the
 * scrolling look: content may draw into the padding, and it shows a 4dp vertical scrollbar but no
 * vertical fading edge. Nested scrolling is turned on only from API 23.
 */
package com.dorrobex.ui.list;

import android.content.Context;
import android.os.Build;

import com.dorrobex.engine.common.DimenUtils;
import com.dorrobex.widget.support.recycler.RecyclerListView;

class ListRecyclerView extends RecyclerListView {

    public ListRecyclerView(Context context) {
        super(context, null, android.R.attr.listViewStyle);
        // Without this, items would be clipped at the padding edge instead of scrolling under it.
        setClipToPadding(false);
        setVerticalScrollBarEnabled(true);
        setScrollBarSize(DimenUtils.dp(4));

        // The scrollbar is drawn over the content in the padding area, so it takes no layout
        // space.
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
        // Nested scrolling is enabled on Marshmallow (API 23) and later and explicitly disabled
        // below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setNestedScrollingEnabled(true);
        } else {
            setNestedScrollingEnabled(false);
        }
        setVerticalFadingEdgeEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);
    }
}
