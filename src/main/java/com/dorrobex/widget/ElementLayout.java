/*
 * A ViewGroup that keeps style attributes by name and lays its visible children out from top to
 * bottom. onMeasure measures each child against the height already used, adds up heights and
 * vertical margins, and takes the widest child as its width. onLayout then places the children at
 * the left padding in the same order. The generate and check overrides make every child carry
 * ElementLayout.LayoutParams, which hold their own attribute maps and a z order.
 */
package com.dorrobex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

// A ViewGroup that keeps its style attributes and stacks its children vertically.
public class ElementLayout extends ViewGroup implements ElementAttributes {

    /**
     * A LinkedHashMap keeps the attributes in the order they were first set.
     */
    protected final LinkedHashMap<String, Float> numericAttributes = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> stringAttributes = new LinkedHashMap<>();

    public ElementLayout(Context context) {
        super(context);
    }

    @Override
    public Map<String, Float> numericAttributes() {
        return numericAttributes;
    }

    @Override
    public Map<String, String> stringAttributes() {
        return stringAttributes;
    }

    @Override
    public boolean isVisible() {
        // Overrides the interface default with the view's real state: INVISIBLE and GONE both
        // count as not visible.
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setContentDescription(String contentDescription) {
        // The cast selects View's CharSequence method. Without it, the call would resolve to this
        // String overload and recurse endlessly.
        setContentDescription((CharSequence) contentDescription);
    }

    public LayoutParams buildLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public LayoutParams buildLayoutParams(ViewGroup.LayoutParams p) {
        // Copies from the most specific source type: ElementLayout params keep their attribute
        // maps and z order, MarginLayoutParams keep their margins, and any other params keep only
        // width and height.
        return p instanceof LayoutParams ? new LayoutParams((LayoutParams) p) :
                p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) :
                        new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return buildLayoutParams(attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return buildLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other type fail this check, so addView converts them through
        // generateLayoutParams first.
        return p instanceof LayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space; INVISIBLE children still do.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The height used so far is passed as used space, so each later child is measured
            // against what remains.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, height);
            // This cast holds because checkLayoutParams gives every child ElementLayout params,
            // which extend MarginLayoutParams.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Example: two children 100 and 80 wide, with heights 40 and 30 and a top margin of 10
            // on the second, give a width of 100 and a height of 80 before padding.
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            height += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        height = Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        // resolveSize fits the content size to the parent's spec, for example capping it at an
        // AT_MOST limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Every child is left-aligned; gravity attributes are not applied here.
            int left = getPaddingLeft() + lp.leftMargin;
            top += lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // Follows the same order and spacing as onMeasure, so each child's top is the top
            // padding plus all earlier heights and margins.
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
    }

    /**
     * Layout params with their own attribute maps, so a child's style values travel with its
     * params.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams implements ElementAttributes {

        protected final LinkedHashMap<String, Float> numericAttributes = new LinkedHashMap<>();
        protected final LinkedHashMap<String, String> stringAttributes = new LinkedHashMap<>();
        /**
         * Only copied by the copy constructor; nothing in this class reads it.
         */
        public int zOrder;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            // Copies the entries into this object's own maps, so later changes to the copy do not
            // reach the source.
            super(source);
            numericAttributes.putAll(source.numericAttributes);
            stringAttributes.putAll(source.stringAttributes);
            zOrder = source.zOrder;
        }

        @Override
        public Map<String, Float> numericAttributes() {
            return numericAttributes;
        }

        @Override
        public Map<String, String> stringAttributes() {
            return stringAttributes;
        }

        @Override
        public int getHeight() {
            // The requested height from the params, in pixels or as MATCH_PARENT (-1) or
            // WRAP_CONTENT (-2), not the measured height.
            return height;
        }
    }
}
