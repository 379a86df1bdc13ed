/*
 * A FrameLayout that forces one gravity on all of its children, starting as centered.
 * setContentGravity stores the gravity and requests a layout, and onLayout writes it into each
 * child's layout params before the normal frame layout runs, so any gravity set on a single child
 * is overwritten.
 */
package com.dorrobex.engine.ui.widget.base;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrobex.engine.ModuleContext;

public class BaseView extends FrameLayout {

    private int contentGravity = Gravity.CENTER;

    public BaseView(ModuleContext context) {
        super(context.getAndroidContext());
    }

    public int getContentGravity() {
        return contentGravity;
    }

    // The gravity of its children.
    public void setContentGravity(int gravity) {
        contentGravity = gravity;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ((LayoutParams) child.getLayoutParams()).gravity = contentGravity;
        }
        super.onLayout(changed, left, top, right, bottom);
    }
}
