/*
 * Robolectric tests of ListComponent, its adapter and the header, footer and cell modules, built
 * as the engine builds them. The list helper adds three cell templates, a header and a footer,
 * sets the list as 320 by 300 px activity content and loads items. rows then settles the main
 * looper and prints the visible rows. Engine callbacks and every listener call append to the
 * shared got list, so tests assert on both the rows and the order of events.
 */
package com.dorrobex.ui.list;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrobex.engine.JsonArguments;
import com.dorrobex.engine.ModuleContext;
import com.dorrobex.engine.ui.ComponentModule;
import com.dorrobex.engine.ui.widget.refresh.RefreshCallback;
import com.dorrobex.engine.ui.widget.scroll.IndicatorView;
import com.dorrobex.engine.util.HashUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListTest {
    Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    List<String> got = new ArrayList<>();
    /**
     * Each engine callback is logged as its id, a space, then its data.
     */
    ModuleContext ctx = new ModuleContext(act, (id, data) -> got.add(id + " " + data));
    ListComponent list = new ListComponent(ctx);
    RecyclerView rv = list.getRecyclerView();
    LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
    ListAdapter ad = list.getListAdapter();
    /**
     * Fourteen items, each of type a from its first letter and so 40 px high, more than the 300 px
     * list shows at once.
     */
    static final String MANY = "a0 a1 a2 a3 a4 a5 a6 a7 a8 a9 a10 a11 a12 a13";

    static JsonArguments args(String json) throws Exception {
        return new JsonArguments(new JSONObject(json));
    }

    // as the engine makes a view: createView, set, postCreate
    View make(ComponentModule m, String json) throws Exception {
        View v = m.createView(args(json));
        m.set(v, args(json));
        m.postCreate(null, v);
        return v;
    }

    // 300 px high, rows by "type": templates a (40 high), b (50), c (unset); header, footer (30)
    void list(String items) throws Exception {
        list.setCellTypeKey("type");
        list.setItemClickListenerFor(new ItemClickListener() {
            public void onItemClick(View v, Object d, int p) { got.add("click " + p); }
            public void onItemLongClick(View v, int p) { got.add("long " + p); }
        });
        for (String t : "a b c".split(" ")) {
            View cell = make(new CellModule(ctx), "{cellType:" + t + "}");
            // Rows take their template's height, which rows reads to name the template; c is never
            // laid out and stays 0 high.
            if (!t.equals("c")) cell.layout(0, 0, 320, t.equals("a") ? 40 : 50);
            list.addView(cell);
        }
        for (View v : new View[] {make(new ListHeaderModule(ctx), "{}"), make(new ListFooterModule(ctx), "{}")}) {
            v.layout(0, 0, 320, 30);
            list.addView(v);
        }
        act.setContentView(list, new ViewGroup.LayoutParams(320, 300));
        ad.setItems(items(items.split(" ")));
        rows();
    }

    static ArrayList<Object> items(String... titles) throws Exception {
        ArrayList<Object> items = new ArrayList<>();
        // The first character is the type, so "x3" becomes {type:x,title:x3}, a type with no
        // template.
        for (String t : titles) items.add(args("{type:" + t.charAt(0) + ",title:" + t + "}"));
        return items;
    }

    // the rows shown: H, F, or template (by height: a 40, b 50, c 0) / item title @ position
    String rows() {
        // Idling two seconds of the main looper lets posted layout passes and scroll animations
        // finish before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> s = new ArrayList<>();
        // i >= 0 ends the loop when the first visible position is RecyclerView.NO_POSITION, that
        // is, when no row is shown.
        for (int i = lm.findFirstVisibleItemPosition(); i >= 0 && i <= lm.findLastVisibleItemPosition(); i++) {
            View v = lm.findViewByPosition(i);
            int h = v.getHeight();
            s.add(v instanceof ListHeaderView ? "H" : v instanceof ListFooterView ? "F"
                    : (h == 40 ? "a" : h == 50 ? "b" : h == 0 ? "c" : "?" + h) + "/"
                    + ((JsonArguments) ((CellView) v).getItem()).optString("title") + "@" + ((CellView) v).getPosition());
        }
        return String.join(" ", s);
    }

    String titles() {
        return rows().replaceAll("@\\d+", "");
    }

    // DOWN, MOVE, MOVE, UP on the list, dy/3 and 100 ms apart
    void drag(int dy) {
        rows();
        for (int i = 0; i < 4; i++) {
            // The codes are ACTION_DOWN, two ACTION_MOVE and ACTION_UP; for dy = 100 the y values
            // run 133, 166, 200, 233 at 0, 100, 200, 300 ms, so positive dy drags the finger down
            // and negative dy drags it up.
            MotionEvent e = MotionEvent.obtain(0, 100 * i, new int[] {0, 2, 2, 1}[i], 100, 100 + dy * (i + 1) / 3, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        rows();
    }

    @Test
    public void cellSetMatchesItsCellTypeAndRegistersItsId() throws Exception {
        CellView cell = (CellView) make(new CellModule(ctx), "{cellType:b,id:c1}");
        // The cell's type id is the hash of its cellType text; the adapter's cellViewType does not
        // match it.
        assertTrue(cell.matchesCellTypeId(HashUtils.hash("b")));
        assertFalse(cell.matchesCellTypeId(ListAdapter.cellViewType));
        assertSame(cell, ctx.getView("c1"));
    }

    @Test
    public void headerAndFooterListenGoesToTheEngine() throws Exception {
        for (ComponentModule m : new ComponentModule[] {new ListHeaderModule(ctx), new ListFooterModule(ctx)}) {
            Object v = make(m, "{}");
            // The callback id is the module's type, so each click reaches the engine as that type
            // followed by "click".
            m.listen("click", v, m.getType(), true);
            ((View) v).performClick();
            assertNull(m.call(v, "any", args("{}"), null));
            assertEquals(m instanceof ListHeaderModule ? ListHeaderView.class : ListFooterView.class, v.getClass());
        }
        assertEquals(asList("list-header click", "list-footer click"), got);
    }

    @Test
    public void headerAndFooterListenWithoutCallbackBindNothing() throws Exception {
        for (ComponentModule m : new ComponentModule[] {new ListHeaderModule(ctx), new ListFooterModule(ctx)}) {
            Object v = make(m, "{}");
            // An empty callback id binds nothing, so the click below logs no event.
            m.listen("click", v, "", true);
            ((View) v).performClick();
        }
        assertEquals(asList(), got);
    }

    @Test
    public void rowsComeFromTheTemplateOfTheirCellType() throws Exception {
        list("a1 b2 x3 c4");
        // Position -1 appends; an empty type and a missing type both get template a, as did the
        // unknown type x.
        ad.insertItems(-1, asList(args("{type:'',title:e5}"), args("{title:n6}")));
        assertEquals("H a/a1@0 b/b2@1 a/x3@2 c/c4@3 a/e5@4 a/n6@5 F", rows());
        // With no type key every item, even one of type b, uses template a.
        list.setCellTypeKey(null);
        ad.setItems(items("b7"));
        assertEquals("H a/b7@0 F", rows());
    }

    @Test
    public void itemChangesRedrawTheRowsOfThoseItems() throws Exception {
        list("a1 b2");
        ad.insertItems(1, items("a3"));
        assertEquals("H a/a1 a/a3 b/b2 F", titles());
        ad.setItem(1, items("a4").get(0));
        assertEquals("H a/a1 a/a4 b/b2 F", titles());
        // Traced here, removeRange acts as start and count: (2,3) on three items drops only b2,
        // (1,1) drops a4, and (0,1) below drops one item.
        ad.removeRange(2, 3);
        assertEquals("H a/a1 a/a4 F", titles());
        ad.removeRange(1, 1);
        assertEquals("H a/a1 F", titles());
        ad.insertItems(-1, items("a5", "a6", "a7"));
        assertEquals("H a/a1 a/a5 a/a6 a/a7 F", titles());
        ad.removePositions(asList(0, 1));
        assertEquals("H a/a6 a/a7 F", titles());
        list.removeItem(1);
        assertEquals("H a/a6 F", titles());
        ArrayList<Object> same = items("a8", "a9");
        same.add(same.get(0));
        ad.setItems(same);
        ad.removeRange(0, 1); // not the equal item outside the range
        assertEquals("H a/a9 a/a8 F", titles());
    }

    @Test
    public void scrollingBringsTheRowsIntoView() throws Exception {
        list(MANY);
        assertTrue(rows().startsWith("H a/a0@0 "));
        // The list scrolls just far enough for item 7 to become the last visible row.
        list.scrollToItem(7);
        assertTrue(rows().endsWith(" a/a7@7"));
        list.scrollToStart(false);
        assertTrue(rows().startsWith("H ") && list.getFirstVisiblePositions()[0] == 0);
        ad.insertItems(-1, items("b14"));
        assertTrue(rows().contains(" b/b14@14"));
        list.scrollToEnd(false);
        // Fifteen items plus header and footer fill adapter positions 0 to 16, so 16 is the
        // footer.
        assertTrue(rows().endsWith(" F") && list.getLastVisiblePositions()[0] == 16);
        List<Integer> tops = new ArrayList<>();
        for (int g : new int[] {Gravity.TOP, Gravity.CENTER, Gravity.BOTTOM}) {
            list.scrollToItemAligned(8, g);
            rows();
            tops.add(lm.findViewByPosition(8).getTop());
        }
        // TOP puts item 8's top at ListComponent.spacing, CENTER at 150, half the 300 px height,
        // and BOTTOM leaves spacing below the 40 px row.
        assertEquals(asList(ListComponent.spacing, 150, 300 - 40 - ListComponent.spacing), tops);
    }

    @Test
    public void rowClicksReachTheListenerWithTheRowPosition() throws Exception {
        list("a0 b1");
        // Adapter position 2 is b1, behind the header; the listener gets 2, not b1's own position
        // 1.
        lm.findViewByPosition(2).performClick();
        lm.findViewByPosition(2).performLongClick();
        assertEquals(asList("click 2", "long 2"), got);
    }

    @Test
    public void dragsPullToRefreshAtTopAndLoadMoreAtBottomUnlessScrollIsOff() throws Exception {
        list(MANY);
        list.addView(new IndicatorView(act, 0));
        list.setRefreshCallback(new RefreshCallback() {
            public void onRefresh() { got.add("refresh"); }
            public void onRefreshComplete() { got.add("refreshComplete"); }
            public void onLoadMore() { got.add("loadMore"); }
            public void onLoadMoreComplete() { got.add("loadMoreComplete"); }
        });
        list.setScrollEnabled(false);
        drag(100);
        drag(-100);
        assertEquals(0, rv.computeVerticalScrollOffset());
        list.setScrollEnabled(true);
        drag(-100);
        assertTrue(rv.computeVerticalScrollOffset() > 0);
        list.scrollToEnd(false);
        drag(-100); // load-more is off
        list.setLoadMoreEnabled(true);
        drag(100); // not at the top
        drag(-100); // not at the bottom
        // No drag so far met the conditions: load-more was off, then the list was at neither its
        // start nor its end for the matching drag.
        assertEquals(asList(), got);
        list.scrollToEnd(false);
        drag(-100);
        // setLoading(false) ends the running load-more and reports its completion; the same call
        // below ends the refresh.
        list.setLoading(false);
        list.scrollToStart(false);
        drag(100);
        list.setLoading(false);
        assertEquals(asList("loadMore", "loadMoreComplete", "refresh", "refreshComplete"), got);
    }

    @Test
    public void scrollListenerReplacesTheOldOneAndGetsTheScrollHooks() throws Exception {
        list(MANY);
        for (String n : "1 2".split(" ")) {
            list.setScrollListener(new ScrollListener() {
                public void notifyScroll(int x, int y) { got.add(n + " notify " + x + "," + y); }
                public void onScrolled(RecyclerView v, int dx, int dy) { got.add(n + " scrolled " + dy); }
            });
        }
        rv.scrollBy(0, 50);
        rv.smoothScrollBy(0, 50);
        // The smooth scroll is stopped before any frame runs, so it adds no onScrolled; its two
        // state changes each give a notify with the current offset.
        rv.stopScroll(); // settling -> idle
        int y = rv.computeVerticalScrollOffset();
        // Only listener 2 is called, since setting it replaced listener 1; the plain scrollBy
        // gives onScrolled but no notify.
        assertEquals(asList("2 scrolled 50", "2 notify 0," + y, "2 notify 0," + y), got);
    }
}
