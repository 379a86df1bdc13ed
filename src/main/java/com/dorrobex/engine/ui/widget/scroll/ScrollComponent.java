/*
 * Wraps one RecyclerListView plus at most one header and one footer indicator, and turns vertical
 * drags into refresh and load-more requests. onViewAdded picks up the list when it is added as a
 * child and forwards its scroll offsets to onScrolled and onScrollStopped. Touch handling records
 * the down point, then on each move drag decides whether to take the gesture from the list,
 * showing an indicator and calling notifyRefresh or notifyLoadMore. updateLoading(false) hides
 * that indicator and sends the matching complete notification. The edge checks and notify hooks
 * here are empty for subclasses to fill.
 */
package com.dorrobex.engine.ui.widget.scroll;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrobex.engine.ModuleContext;
import com.dorrobex.widget.support.recycler.RecyclerListView;

import java.util.Collections;

// Holds a scrolling list and its refresh indicators: pull down at the top refreshes,
// pull up at the bottom loads more, until updateLoading(false).
public class ScrollComponent extends ScrollLayout {

    private final StyleAttributes styleAttributes = new StyleAttributes();
    /**
     * The smallest movement, in pixels and taken from the platform's ViewConfiguration, that
     * counts as a drag rather than a tap.
     */
    private final int touchSlop;

    private RecyclerListView list;
    private IndicatorView headerIndicator;
    private RefreshIndicator footerIndicator;

    /**
     * At most one of these two flags is true at a time, because drag starts nothing while either
     * is set; only updateLoading(false) clears them.
     */
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * When false, every drag past the slop is intercepted, so the list underneath never scrolls.
     */
    private boolean scrollEnabled = true;
    /**
     * Off until updateLoadMoreEnabled(true) is called; until then a pull up never starts a load.
     */
    private boolean loadMoreEnabled;
    /**
     * The point where the gesture began; each move is measured from here, not from the previous
     * move.
     */
    private float downX;
    private float downY;

    public ScrollComponent(ModuleContext context) {
        super(context.getAndroidContext());
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public StyleAttributes getStyleAttributes() {
        return styleAttributes;
    }

    public boolean isHorizontal() {
        return false;
    }

    public void setHeaderIndicator(IndicatorView view) {
        // The previous header is removed before the new one is added, so only one header stays in
        // the layout.
        replaceIndicator(headerIndicator, view, Gravity.TOP);
        headerIndicator = view;
    }

    public void setFooterIndicator(RefreshIndicator view) {
        replaceIndicator(footerIndicator, view, Gravity.BOTTOM);
        footerIndicator = view;
    }

    // Not addView(View): ListComponent routes indicators back here.
    private void replaceIndicator(Object old, Object indicator, int gravity) {
        if (old != null) {
            removeView((View) old);
        }
        // Full width and its own height, pinned to the top or bottom edge by the gravity passed
        // in.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = gravity;
        // Indicators start out GONE; only drag makes them visible.
        show(indicator, false);
        addView((View) indicator, lp);
    }

    private static void show(Object indicator, boolean shown) {
        // The instanceof check also skips null, which is the case when no indicator was ever set.
        if (indicator instanceof View) {
            ((View) indicator).setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private ItemAdapter getItemAdapter() {
        // Null unless a list is attached and its adapter implements ItemAdapter.
        return list != null && list.getAdapter() instanceof ItemAdapter ? (ItemAdapter) list.getAdapter() : null;
    }

    public void scrollToIndex(int index) {
        ItemAdapter adapter = getItemAdapter();
        if (list != null) {
            // Item indexes leave out the header rows, so the header count is added: index 3 with 1
            // header scrolls to position 4. Without an ItemAdapter the index is used as given.
            list.scrollToPosition(index + (adapter != null ? adapter.getHeaderCount() : 0));
        }
    }

    public void removeAtIndex(int index) {
        ItemAdapter adapter = getItemAdapter();
        if (adapter != null) {
            // Does nothing when the adapter is not an ItemAdapter; the index is passed on without
            // adding the header count.
            adapter.removePositions(Collections.singletonList(index));
        }
    }

    // false ends the refresh or load that is running; true starts nothing.
    public void updateLoading(boolean loading) {
        if (loading) {
            return;
        }
        // The two branches are checked independently of each other, but drag never lets both flags
        // be true at once.
        if (refreshing) {
            refreshing = false;
            show(headerIndicator, false);
            notifyRefreshComplete();
        }
        if (loadingMore) {
            loadingMore = false;
            show(footerIndicator, false);
            notifyLoadMoreComplete();
        }
    }

    public void updateScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    public void updateLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only a RecyclerListView child becomes the list; a later one replaces the reference and
        // also gets its own listener.
        if (child instanceof RecyclerListView) {
            list = (RecyclerListView) child;
            list.addOnScrollListener(new RecyclerListView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    // Passes absolute scroll offsets, not the dx and dy deltas of this step.
                    ScrollComponent.this.onScrolled(view.computeHorizontalScrollOffset(), view.computeVerticalScrollOffset());
                }

                @Override
                public void onScrollStateChanged(RecyclerView view, int state) {
                    // Reports the resting offset only once scrolling has fully stopped.
                    if (state == RecyclerView.SCROLL_STATE_IDLE) {
                        onScrollStopped(view.computeHorizontalScrollOffset(), view.computeVerticalScrollOffset());
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false on a down lets the list take the gesture first; the start point is kept
        // for the moves that follow.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return false;
        }
        // Only moves can be intercepted. Once this returns true, the framework sends the rest of
        // the gesture to onTouchEvent.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && drag(ev.getX() - downX, ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Runs the same checks on events that reach this view directly, and consumes all of them
        // so the gesture stays here.
        onInterceptTouchEvent(ev);
        return true;
    }

    // True when the drag is taken from the list: a pull starts, or scrolling is off.
    private boolean drag(float dx, float dy) {
        // With a slop of 8, a move of (3, 5) is treated as jitter and leaves the list alone, while
        // (2, 20) goes on to the checks below.
        if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
            return false;
        }
        // Takes the gesture even while a refresh is running, so the list cannot scroll at all.
        if (!scrollEnabled) {
            return true;
        }
        // While a refresh or load is running, drags go to the list and start nothing new.
        if (refreshing || loadingMore) {
            return false;
        }
        // A pull down needs a header indicator and isAtTop, which stays false unless a subclass
        // overrides it.
        if (dy > touchSlop && headerIndicator != null && isAtTop()) {
            refreshing = true;
            show(headerIndicator, true);
            notifyRefresh();
            return true;
        }
        // A pull up needs load-more turned on and isAtBottom. A footer is not required; show skips
        // it when it is null.
        if (dy < -touchSlop && loadMoreEnabled && isAtBottom()) {
            loadingMore = true;
            show(footerIndicator, true);
            notifyLoadMore();
            return true;
        }
        return false;
    }

    public void setScrollSpeed(int speed) {
    }

    protected void onScrolled(int x, int y) {
    }

    protected void onScrollStopped(int x, int y) {
    }

    /**
     * These edge checks return false, and the notify hooks below do nothing, so no pull can start
     * until a subclass supplies them.
     */
    protected boolean isAtTop() {
        return false;
    }

    protected boolean isAtBottom() {
        return false;
    }

    protected void notifyRefresh() {
    }

    protected void notifyRefreshComplete() {
    }

    protected void notifyLoadMore() {
    }

    protected void notifyLoadMoreComplete() {
    }

    public static class StyleAttributes {

        public int getOverScrollValue() {
            // A constant: the over-scroll mode is always OVER_SCROLL_ALWAYS.
            return View.OVER_SCROLL_ALWAYS;
        }
    }
}
