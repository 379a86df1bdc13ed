/*
 * A FrameLayout base for scroll containers, with its own LayoutParams subclass that only adds a
 * width-and-height constructor to FrameLayout's.
 */
package com.dorrobex.engine.ui.widget.scroll;

import android.content.Context;
import android.widget.FrameLayout;

public class ScrollLayout extends FrameLayout {

    public ScrollLayout(Context context) {
        super(context);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
