/*
 * Robolectric tests of LayoutGroup as a container and as a style source. They check its default
 * numeric attributes and a two-child layout traced to exact edges. They check that params from
 * XML, from margin-bearing classes or from plain ViewGroup.LayoutParams all become
 * LayoutGroup.LayoutParams, keeping margins where the source has them. They check that styleOf
 * returns the group itself, or a view's own params, installing MATCH_PARENT ones when the view has
 * none.
 */
package com.dorrobex.ui.layout;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.dorrobex.engine.ModuleContext;
import com.dorrobex.style.ElementStyle;
import com.dorrobex.widget.ElementLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutGroupTest {
    Context app = RuntimeEnvironment.getApplication();
    LayoutGroup group = new LayoutGroup(new ModuleContext(app, null));

    /**
     * Sets margins 1, 2, 3, 4 (left, top, right, bottom) and returns the same object typed as its
     * own class, so params can be built inline and later tested with instanceof.
     */
    static <T extends ViewGroup.MarginLayoutParams> T margins(T lp) {
        lp.setMargins(1, 2, 3, 4);
        return lp;
    }

    @Test
    public void newGroupCarriesItsDefaultsAndStacksItsChildren() {
        // The expected text fixes both the default values and the order toString prints the keys
        // in.
        assertEquals("{gravity=2.0, hint=0.0, indent=5.0, justify=4.0, lineSpacing=0.0, flex=1.0}",
                group.numericAttributes().toString());
        View a = new View(app), b = new View(app);
        group.addView(a, margins(new LayoutGroup.LayoutParams(50, 20)));
        group.addView(b, new LayoutGroup.LayoutParams(40, 10));
        group.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        group.layout(0, 0, 200, 200);
        // a sits at its margins: left 1, top 2, right 1+50=51, bottom 2+20=22; b, without margins,
        // starts below a's bottom margin at 22+4=26 and ends at 36.
        assertEquals("1,2,51,22 0,26,40,36", a.getLeft() + "," + a.getTop() + "," + a.getRight() + "," + a.getBottom()
                + " " + b.getLeft() + "," + b.getTop() + "," + b.getRight() + "," + b.getBottom());
    }

    @Test
    public void layoutParamsFromAttributesOrOtherParamsAreItsOwnWithTheMargins() {
        ViewGroup.LayoutParams[] from = {
                group.generateLayoutParams(Robolectric.buildAttributeSet()
                        .addAttribute(android.R.attr.layout_width, "10px").addAttribute(android.R.attr.layout_height, "10px")
                        .addAttribute(android.R.attr.layout_marginLeft, "1px").addAttribute(android.R.attr.layout_marginTop, "2px")
                        .addAttribute(android.R.attr.layout_marginRight, "3px").addAttribute(android.R.attr.layout_marginBottom, "4px")
                        .build()),
                margins(new ViewGroup.MarginLayoutParams(10, 10)),
                margins(new ElementLayout.LayoutParams(10, 10)),
                new ViewGroup.LayoutParams(10, 10)};
        assertEquals(LayoutGroup.LayoutParams.class, from[0].getClass());
        for (ViewGroup.LayoutParams p : from) {
            View v = new View(app);
            // addView converts params the group rejects through its generateLayoutParams, so every
            // source must come out as the group's own class.
            group.addView(v, p);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            assertEquals(LayoutGroup.LayoutParams.class, lp.getClass());
            // The plain ViewGroup.LayoutParams entry has no margins to carry, so it gives all
            // zeros.
            assertEquals(p instanceof ViewGroup.MarginLayoutParams ? "1 2 3 4" : "0 0 0 0",
                    lp.leftMargin + " " + lp.topMargin + " " + lp.rightMargin + " " + lp.bottomMargin);
        }
        assertTrue(group.checkLayoutParams(new LayoutGroup.LayoutParams(10, 10)));
        // Even a margin-bearing ElementLayout.LayoutParams fails the check, which is why that
        // entry above was converted.
        assertFalse(group.checkLayoutParams(new ElementLayout.LayoutParams(10, 10)));
    }

    @Test
    public void styleOfGivesTheLayoutOrTheViewsLayoutParamsMadeDefaultWhenItHasNone() {
        assertSame(group, LayoutGroup.styleOf(group));
        View v = new View(app);
        // A view without params gets a new LayoutGroup.LayoutParams set on it, and that same
        // object is the returned style.
        ElementStyle style = LayoutGroup.styleOf(v);
        LayoutGroup.LayoutParams lp = (LayoutGroup.LayoutParams) v.getLayoutParams();
        assertSame(lp, style);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.height);
        style.setSpacing(40f);
        // The printed attributes are then exactly flex and the spacing just set, not the group's
        // longer default list.
        assertTrue(lp.toString(), lp.toString().contains("{flex=1.0, spacing=40.0}"));
        assertSame(lp, LayoutGroup.styleOf(v));
    }
}
