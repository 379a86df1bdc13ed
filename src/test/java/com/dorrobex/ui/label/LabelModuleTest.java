/*
 * Tests LabelModule's for argument: a click on a label is expected to reach the view set under the
 * id named in "for" and send that view's own event. A label with no for, an unknown id or its own
 * id clicks nothing. Another test checks that a label and its target, placed in a LayoutGroup of
 * their own page, can be garbage collected; LabelClickListener holds both weakly.
 */
package com.dorrobex.ui.label;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.Gravity;
import android.view.View;

import com.dorrobex.engine.JsonArguments;
import com.dorrobex.engine.ModuleContext;
import com.dorrobex.engine.ui.widget.base.BaseModule;
import com.dorrobex.engine.ui.widget.base.BaseView;
import com.dorrobex.ui.layout.LayoutGroup;
import com.dorrobex.ui.list.ListHeaderModule;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LabelModuleTest {
    /**
     * Dispatched events as "id data", in arrival order.
     */
    List<String> got = new ArrayList<>();
    /**
     * Both modules share ctx, so the label finds the view the header module put under an id.
     */
    ModuleContext ctx = new ModuleContext(RuntimeEnvironment.getApplication(), (id, data) -> got.add(id + " " + data));
    LabelModule label = new LabelModule(ctx);
    ListHeaderModule header = new ListHeaderModule(ctx);

    // as the engine makes a view: createView, set, postCreate
    View make(BaseModule m, String json) throws Exception {
        JsonArguments args = new JsonArguments(new JSONObject(json));
        View v = m.createView(args);
        m.set(v, args);
        m.postCreate(null, v);
        return v;
    }

    // a view set with id "t" whose clicks reach the engine as "onT click"
    void target() throws Exception {
        View t = make(header, "{id:t}");
        // The Object cast selects the listen overload that takes an Object target.
        header.listen("click", (Object) t, "onT", true);
    }

    @Test
    public void clickOnLabelIsClickOnItsForTarget() throws Exception {
        target();
        View l = make(label, "{for:t}");
        // Even with its own onL callback bound, the label is expected to send only the target's
        // event.
        label.listen("click", l, "onL", true);
        l.performClick();
        // The label's content gravity is expected to stay NO_GRAVITY.
        assertEquals(Gravity.NO_GRAVITY, ((BaseView) l).getContentGravity());
        assertEquals(asList("onT click"), got);
    }

    @Test
    public void aLabelAndItsTargetInOneLayoutAreCollectedWithTheirPage() throws Exception {
        // page() builds the views in its own frame, so no local of this method keeps them
        // reachable.
        WeakReference<View> gone = page();
        // Up to 20 collections, 10 ms apart, stopping once the label is gone, as System.gc is only
        // a request.
        for (int i = 0; i < 20 && gone.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(gone.get());
    }

    // a page of its own holding a label for a target, both in one layout; the label is returned weakly
    WeakReference<View> page() throws Exception {
        // A null callback, as nothing on this page is clicked.
        ModuleContext page = new ModuleContext(RuntimeEnvironment.getApplication(), null);
        View t = make(new ListHeaderModule(page), "{id:t}");
        View l = make(new LabelModule(page), "{for:t}");
        LayoutGroup group = new LayoutGroup(page);
        group.addView(t);
        group.addView(l);
        return new WeakReference<>(l);
    }

    @Test
    public void labelWithoutAKnownOtherTargetClicksNothing() throws Exception {
        target();
        // No for, an id no view has, and a label for its own id; LabelClickListener skips a target
        // equal to the label.
        for (String json : new String[] {"{}", "{for:nobody}", "{id:me,for:me}"}) {
            make(label, json).performClick();
        }
        assertEquals(asList(), got);
    }
}
