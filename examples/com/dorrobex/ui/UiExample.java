/*
 * Builds views through four modules keyed by their getType() value, adds them to a LayoutGroup,
 * lays the group out at 320 by 400 and prints each child's place before clicking it, so label
 * forwarding and script events show on the console. It then registers cell, header and footer
 * templates with a ListComponent and feeds it JsonArguments items. After a second of main-looper
 * time it prints the visible rows and clicks the one named by -Dclick. make() is the one path that
 * creates a view, and it depends on the modules map being filled at the start of run().
 */
package com.dorrobex.ui;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrobex.engine.*;
import com.dorrobex.engine.ui.ComponentModule;
import com.dorrobex.engine.ui.widget.base.*;
import com.dorrobex.engine.util.HashUtils;
import com.dorrobex.ui.label.LabelModule;
import com.dorrobex.ui.layout.LayoutGroup;
import com.dorrobex.ui.list.*;

import java.time.Duration;
import java.util.*;

import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Plays the UI engine's part: makes views through the modules by type into a LayoutGroup and clicks them;
// shows a list (cell templates "a", "b", a header, a footer) of the items and clicks a row.
//   mvn -q test -Dtest=UiExample -Ditems='[{"type":"a","title":"one"},{"type":"b","title":"two"}]'
// -Dviews='[{"type":..., set's arguments, "onclick": a callback id}, ...]', -Dclick=row
@RunWith(RobolectricTestRunner.class)
public class UiExample {

    /**
     * Modules keyed by their own getType(), so a view's "type" value picks its module; a type with
     * no module leaves m null in make() and createView throws a NullPointerException.
     */
    private final Map<String, BaseModule> modules = new HashMap<>();

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every event the modules dispatch through this context is printed as "script <- id data".
        ModuleContext context = new ModuleContext(activity, (id, data) -> System.out.println("  script <- " + id + " " + data));
        for (BaseModule m : new BaseModule[] {new LabelModule(context), new CellModule(context),
                new ListHeaderModule(context), new ListFooterModule(context)}) {
            modules.put(m.getType(), m);
        }

        // Default views: a list header with id t and an onclick callback, a label for t, a label
        // for an id no view has, and a cell of type a; org.json accepts the unquoted keys and
        // values.
        JSONArray views = new JSONArray(System.getProperty("views", "[{type:list-header,id:t,onclick:onT},"
                + "{type:label,for:t},{type:label,for:nobody},{type:cell,cellType:a,id:c}]"));
        LayoutGroup group = new LayoutGroup(context);
        for (int i = 0; i < views.length(); i++) {
            // Each child gets a full-width, 40-pixel layout param; how the children are stacked in
            // the 400 pixels is left to LayoutGroup, and the printed y ranges show it.
            group.addView(make(views.getJSONObject(i)), new LayoutGroup.LayoutParams(MATCH_PARENT, 40));
        }
        // Measuring must come before layout so that getTop and getBottom below read real
        // positions.
        group.measure(makeMeasureSpec(320, EXACTLY), makeMeasureSpec(400, EXACTLY));
        group.layout(0, 0, 320, 400);
        System.out.println("LayoutGroup " + group.numericAttributes());
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            String what = v.getClass().getSimpleName() + " y " + v.getTop() + "-" + v.getBottom();
            if (v instanceof BaseView) what += ", content gravity " + ((BaseView) v).getContentGravity();
            // Only CellView children are checked against the hash of their cellType, which
            // optString gives as an empty string when the JSON has none.
            if (v instanceof CellView) what += ", matches hash(cellType) "
                    + ((CellView) v).matchesCellTypeId(HashUtils.hash(views.getJSONObject(i).optString("cellType")));
            System.out.println(views.getJSONObject(i) + " -> " + what + "; click:");
            // Children are clicked in order; the label for "nobody" has no target to forward to.
            v.performClick();
        }

        ListComponent list = new ListComponent(context);
        // Names the item key whose value picks a row's cell template.
        list.setCellTypeKey("type");
        list.setItemClickListenerFor(new ItemClickListener() {
            public void onItemClick(View view, Object data, int position) {
                System.out.println("  onItemClick position " + position + ", item " + ((CellView) view).getItem());
            }

            // Long clicks are ignored; only short clicks are printed.
            public void onItemLongClick(View view, int position) {
            }
        });
        // a template's height (its style's height) is the row height
        for (String json : new String[] {"{type:cell,cellType:a,h:40}", "{type:cell,cellType:b,h:60}",
                "{type:list-header,h:30}", "{type:list-footer,h:30}"}) {
            View v = make(new JSONObject(json));
            // Each template is laid out to its h value before it is added, because
            // BaseCellView.duplicate copies the template's width and height to each row it makes.
            v.layout(0, 0, 320, new JSONObject(json).getInt("h"));
            list.addView(v);
        }
        // The list is 300 pixels high, so only the rows that fit are laid out and printed.
        activity.setContentView(list, new ViewGroup.LayoutParams(MATCH_PARENT, 300));
        JSONArray json = new JSONArray(System.getProperty("items", "[{type:a,title:one},{type:b,title:two}]"));
        ArrayList<Object> items = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            items.add(new JsonArguments(json.getJSONObject(i)));
        }
        list.getListAdapter().setItems(items);
        // Running the looper lets the list's posted layout pass happen before rows are queried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        LinearLayoutManager rows = (LinearLayoutManager) list.getListLayout();
        System.out.println("list " + list.getHeight() + " high, rows shown:");
        // The i >= 0 check ends the loop at once when findFirstVisibleItemPosition returns -1, as
        // for a list with no rows.
        for (int i = rows.findFirstVisibleItemPosition(); i >= 0 && i <= rows.findLastVisibleItemPosition(); i++) {
            View v = rows.findViewByPosition(i);
            // Header and footer rows print their class name; cell rows print the item index they
            // were bound with, which can differ from the row position when a header row comes
            // first.
            System.out.println("  row " + i + ": " + (v instanceof CellView ? "item " + ((CellView) v).getPosition()
                    + " " + ((CellView) v).getItem() : v.getClass().getSimpleName()) + ", y " + v.getTop() + "-" + v.getBottom());
        }
        // Integer.getInteger gives 1 when -Dclick is absent or not a number.
        int click = Integer.getInteger("click", 1);
        System.out.println("click row " + click + ":");
        // A row outside the shown range has no view, so the click is skipped rather than failing.
        Optional.ofNullable(rows.findViewByPosition(click)).ifPresent(View::performClick);
    }

    // As the engine makes a view: createView, set, postCreate; then listen for "onclick".
    private View make(JSONObject json) {
        BaseModule m = modules.get(json.optString("type"));
        JsonArguments args = new JsonArguments(json);
        View v = m.createView(args);
        m.set(v, args);
        m.postCreate(null, v);
        // The null default means a view with no "onclick" gets no listener.
        String onclick = json.optString("onclick", null);
        // The Object cast selects ComponentModule's listen overload; other modules use
        // BaseModule.listen, which binds only a non-empty callback id.
        if (onclick != null && m instanceof ComponentModule) {
            ((ComponentModule) m).listen("click", (Object) v, onclick, true);
        } else if (onclick != null) {
            m.listen("click", v, onclick, true);
        }
        return v;
    }
}
