/*
 * Provides a layout container that gives itself fixed default layout values. Each child must carry
 * this class's nested LayoutParams, and other parameter types are copied into it. styleOf gives
 * callers one ElementStyle view of any view: a nested layout is its own style, and any other view
 * is styled through its layout params. Those params are created on demand with full size and flex
 * 1.
 */
package com.dorrobex.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dorrobex.engine.ModuleContext;
import com.dorrobex.widget.ElementLayout;
import com.dorrobex.style.ElementStyle;

public class LayoutGroup extends ElementLayout {

    /**
     * Holds the context only when the ModuleContext constructor is used; the plain Context
     * constructor leaves it null.
     */
    private ModuleContext moduleContext;

    public LayoutGroup(Context context) {
        super(context);
        initDefaults();
    }

    public LayoutGroup(ModuleContext context) {
        // Chaining to the Context constructor runs initDefaults before the module context is
        // stored.
        this(context.getAndroidContext());
        moduleContext = context;
    }

    /**
     * Both constructors reach these defaults because the ModuleContext one chains to the Context
     * one.
     */
    private void initDefaults() {
        setGravity(2);
        setHint(0);
        setIndent(5);
        setJustify(4);
        setLineSpacing(0);
        setFlex(1.0F);
    }

    /**
     * Returns the view itself when it is an ElementLayout. Otherwise it returns its layout params,
     * which must be this class's LayoutParams or the cast throws ClassCastException.
     */
    public static ElementStyle styleOf(View view) {
        if (view instanceof ElementLayout) {
            return (ElementStyle) view;
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        // A view not yet attached may have no params; defaults are attached so later style changes
        // persist on the view.
        if (lp == null) {
            lp = LayoutGroup.makeDefaultLayoutParams();
            view.setLayoutParams(lp);
        }
        return lp;
    }

    public static LayoutParams makeDefaultLayoutParams() {
        // Match-parent in both directions with flex 1, e.g. a lone child fills the whole group.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.setFlex(1.0F);
        return lp;
    }

    public LayoutParams newLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public LayoutParams convertLayoutParams(ViewGroup.LayoutParams p) {
        // Picks the most specific copy constructor so margins survive when the source is
        // MarginLayoutParams.
        return p instanceof LayoutParams ?
                new LayoutParams((LayoutParams) p) :
                p instanceof ViewGroup.MarginLayoutParams ? (new LayoutParams((ViewGroup.MarginLayoutParams) p)) :
                        new LayoutParams(p);
    }

    @Override
    public ElementLayout.LayoutParams buildLayoutParams(AttributeSet attrs) {
        return newLayoutParams(attrs);
    }

    @Override
    public ElementLayout.LayoutParams buildLayoutParams(ViewGroup.LayoutParams p) {
        return convertLayoutParams(p);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // ViewGroup treats any params failing this check as needing conversion before a child is
        // added.
        return p instanceof LayoutParams;
    }

    public ModuleContext getModuleContext() {
        return moduleContext;
    }

    public LayoutParams createDefaultLayoutParams() {
        return makeDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Returning false lets children show their pressed state at once instead of after a tap
        // delay.
        return false;
    }

    public static class LayoutParams extends ElementLayout.LayoutParams {
        /**
         * Starts at 0 for every new params object.
         */
        public int zIndex = 0;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        public LayoutParams(ViewGroup.LayoutParams lp) {
            super(lp);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams lp) {
            super(lp);
        }

        public LayoutParams(LayoutParams lp) {
            super(lp);
        }

        @Override
        public String toString() {
            return "[" + String.format("numericAttributes=%s, stringAttributes=%s, zindex=%d)",
                    numericAttributes.toString(), stringAttributes.toString(), zOrder) + "]";
        }
    }
}
