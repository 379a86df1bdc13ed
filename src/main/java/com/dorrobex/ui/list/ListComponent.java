/*
 * Hosts a RecyclerListView inside a scroll component, with a vertical ListLayoutManager and a
 * ListAdapter set up at construction. Children passed to addView are sorted by type. CellView
 * templates are kept for the adapter, header and footer views go into the adapter, refresh
 * indicators become the header or footer indicator, and anything else is added as a normal child.
 * The adapter asks getCellView for a duplicate of the template matching each view type, and calls
 * scrollToItemAligned after inserts. Scroll events go to the ScrollListener and refresh or
 * load-more events go to the RefreshCallback, each only when set.
 */
package com.dorrobex.ui.list;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.dorrobex.engine.ModuleContext;
import com.dorrobex.engine.common.DimenUtils;
import com.dorrobex.engine.ui.widget.refresh.RefreshCallback;
import com.dorrobex.engine.ui.widget.scroll.IndicatorView;
import com.dorrobex.engine.ui.widget.scroll.RefreshIndicator;
import com.dorrobex.engine.ui.widget.scroll.ScrollComponent;
import com.dorrobex.engine.ui.widget.scroll.ScrollLayout;
import com.dorrobex.widget.support.recycler.LinearItemLayoutManager;
import com.dorrobex.widget.support.recycler.RecyclerListView;
import com.dorrobex.widget.support.recycler.StaggeredItemLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ListComponent extends ScrollComponent {

    /**
     * Gap in pixels between an aligned row and the component edge; it is also the unit for the
     * assumed row height in bottom alignment.
     */
    static final int spacing = DimenUtils.dp(5);

    private ListRecyclerView recyclerView;

    private ScrollListener scrollListener;

    /**
     * Kept alongside the recycler so the visible-position and offset-scroll code can check its
     * concrete type; setListLayout updates both.
     */
    private RecyclerListView.LayoutManager layoutManager;

    /**
     * Cell templates in the order added; the first is the default for unknown view types.
     */
    private List<CellView> cellViews = new ArrayList<>();

    /**
     * Item field name whose value chooses each row's cell type; read by ListAdapter.
     */
    private String cellTypeKey;

    private RefreshCallback refreshCallback;

    private boolean refreshing = false;

    public ListComponent(ModuleContext context) {
        super(context);
        initialize(context);
    }

    /**
     * The recycler must exist before setOverScroll and before it is added as a child; since it is
     * none of the special child types, addView passes it to the superclass. The layout manager is
     * set before the adapter.
     */
    private void initialize(ModuleContext context) {
        setEnabled(false);

        recyclerView = new ListRecyclerView(getContext());

        recyclerView.setHasFixedSize(true);

        setOverScroll(getStyleAttributes().getOverScrollValue());

        ScrollLayout.LayoutParams lp = new ScrollLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        recyclerView.setLayoutParams(lp);

        addView(recyclerView);

        setListLayout(new ListLayoutManager(getContext()));

        setListAdapter(new ListAdapter(context, this));
    }

    private void addCellView(CellView view) {
        cellViews.add(view);
    }

    private void addFooterView(ListFooterView view) {
        getListAdapter().addFooter(view);
    }

    private void addHeaderView(ListHeaderView view) {
        getListAdapter().addHeader(view);
    }

    /**
     * Any refresh indicator turns loading on. Type 0 becomes the header indicator, and any other
     * type becomes the footer indicator.
     */
    private void addSpecialView(RefreshIndicator view) {
        setLoading(true);
        if (view.getIndicatorType() == 0) {
            setHeaderIndicator((IndicatorView) view);
        } else {
            setFooterIndicator(view);
        }
    }

    /**
     * Returns one slot per span, at least one. A linear layout fills only slot 0, a staggered
     * layout fills one slot per span, and any other layout reports -1. The default
     * ListLayoutManager is linear, so it yields a one-element array.
     */
    private final int[] findFirstVisiblePositions() {
        int [] results;

        int spanCount = computeSpanCount();

        results = new int[spanCount > 0 ? spanCount : 1];

        if (layoutManager instanceof LinearItemLayoutManager) {
            results[0] = ((LinearItemLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredItemLayoutManager) {
            ((StaggeredItemLayoutManager) layoutManager).findFirstVisibleItemPositions(results);
        } else {
            results[0] = -1;
        }

        return results;
    }

    /**
     * Mirrors findFirstVisiblePositions for the last visible rows.
     */
    private final int[] findLastVisiblePositions() {
        int[] results;

        int spanCount = computeSpanCount();

        results = new int[spanCount > 0 ? spanCount : 1];

        if (layoutManager instanceof LinearItemLayoutManager) {
            results[0] = ((LinearItemLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredItemLayoutManager) {
            ((StaggeredItemLayoutManager) layoutManager).findLastVisibleItemPositions(results);
        } else {
            results[0] = -1;
        }

        return results;
    }

    /**
     * Layout managers of other types ignore the request.
     */
    private void scrollToOffset(int position, int offset) {
        if (layoutManager instanceof LinearItemLayoutManager) {
            ((LinearItemLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        } else if (layoutManager instanceof StaggeredItemLayoutManager) {
            ((StaggeredItemLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        }
    }

    // Picks the cell template for a view type, falling back to the first registered cell.
    private CellView selectCellView(int viewType) {

        CellView result;

        // With no template, null is returned and the adapter creates a bare CellView instead.
        if (cellViews.isEmpty()) {

            result = null;

        } else if (ListAdapter.cellViewType == viewType || 1 == cellViews.size()) {

            result = cellViews.get(0);

        } else {

            // With several templates, the first whose matchesCellTypeId accepts the type wins.
            // With templates A and B where only B matches the hash of "photo", B is picked, and a
            // type matching neither gives A.
            result = null;

            for (CellView view : cellViews) {
                if (view.matchesCellTypeId(viewType)) {
                    result = view;
                    break;
                }
            }

            if (result == null) {
                result = cellViews.get(0);
            }
        }

        return result;
    }

    /**
     * Span count of a staggered layout, otherwise 1.
     */
    private int computeSpanCount() {
        return layoutManager instanceof StaggeredItemLayoutManager ?
                ((StaggeredItemLayoutManager) layoutManager).getSpanCount() : 1;
    }

    public void scrollToItem(int index) {
        scrollToIndex(index);
    }

    /**
     * NO_GRAVITY smooth-scrolls with no offset. TOP puts the row one spacing below the top edge,
     * and CENTER puts the row's top at mid-height. BOTTOM places the row's bottom one spacing
     * above the bottom edge: with a 1000 px component, a 200 px row and 10 px spacing, the offset
     * is 790.
     */
    public void scrollToItemAligned(int index, int gravity) {
        if (Gravity.NO_GRAVITY == gravity) {
            scrollToItemSmooth(index, true);
        } else {

            int offset = 0;

            switch (gravity) {

                case Gravity.TOP:
                    offset = spacing;
                    break;
                case Gravity.BOTTOM:
                    View view = layoutManager.findViewByPosition(index);
                    // A row not yet laid out has no view, so a height of eight spacings is
                    // assumed.
                    int height = view != null ?
                            view.getHeight() : spacing * 8;
                    offset = getHeight() - height - spacing;
                    break;
                case Gravity.CENTER:
                    offset = getHeight()/2;
                    break;
            }

            // An offset of 0 or less, such as from an unhandled gravity or from a row taller than
            // the component in BOTTOM mode, is passed on as Integer.MIN_VALUE.
            scrollToOffset(index, offset <= 0 ?
                    Integer.MIN_VALUE :
                    offset);
        }
    }

    /**
     * The point is in the recycler's coordinates; nothing happens when no child lies under it or
     * its position is unknown.
     */
    public void scrollToPoint(int x, int y, boolean smooth) {

        View child = recyclerView.findChildViewUnder(x, y);

        if (child != null) {
            int index = layoutManager.getPosition(child);
            if (index != -1) {
                scrollToItemSmooth(index, smooth);
            }
        }
    }

    public void scrollToItemSmooth(int index, boolean smooth) {
        if (smooth) {
            recyclerView.smoothScrollToPosition(index);
        } else {
            recyclerView.scrollToPosition(index);
        }
    }

    /**
     * Use this rather than setting the recycler's layout manager directly, since the field drives
     * span counts and offset scrolling.
     */
    public void setListLayout(ListLayoutManager layout) {
        this.layoutManager = layout;
        recyclerView.setLayoutManager(layout);
    }

    /**
     * The adapter is held only by the recycler; getListAdapter reads it back from there.
     */
    public final void setListAdapter(ListAdapter adapter) {
        getRecyclerView().setAdapter(adapter);
    }

    /**
     * Unregisters the previous listener first so a replaced listener stops getting events; passing
     * null only removes it.
     */
    public void setScrollListener(ScrollListener listener) {
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = listener;
        if (scrollListener != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    public void setItemClickListenerFor(ItemClickListener listener) {
        getListAdapter().setItemClickListener(listener);
    }

    public void setRefreshCallback(RefreshCallback callback) {
        this.refreshCallback = callback;
    }

    public void setCellTypeKey(String cellTypeKey) {
        this.cellTypeKey = cellTypeKey;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Width is always forced to MATCH_PARENT; null params are passed through unchanged.
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        super.setLayoutParams(params);
    }

    @Override
    public void addView(View child) {
        if (child instanceof CellView) {
            addCellView(((CellView) child));
        } else if (child instanceof ListHeaderView) {
            addHeaderView(((ListHeaderView) child));
        } else if (child instanceof ListFooterView){
            addFooterView((ListFooterView) child);
        } else if (child instanceof RefreshIndicator) {
            addSpecialView((RefreshIndicator) child);
        } else {
            super.addView(child);
        }
    }

    /**
     * Returns null when the recycler holds an adapter of another type.
     */
    public final ListAdapter getListAdapter() {
        RecyclerListView.Adapter adapter = getRecyclerView().getAdapter();
        if (!(adapter instanceof ListAdapter)) {
            adapter = null;
        }
        return (ListAdapter) adapter;
    }

    public void removeItem(int index) {
        removeAtIndex(index);
    }


    /**
     * The y value is reported on the scroll axis: as the first argument when horizontal and the
     * second when vertical, with 0 in the other.
     */
    @Override
    protected void onScrolled(int x, int y) {
        if (scrollListener != null) {
            if (isHorizontal()) {
                scrollListener.notifyScroll(y, 0);
            } else {
                scrollListener.notifyScroll(0, y);
            }
        }
    }

    public void setPullEnabled(boolean pullEnabled) {
    }

    public final int getSpanCount() {
        return computeSpanCount();
    }

    public void setBottomSpacing(int bottomSpacing) {
    }

    /**
     * Reports the final position in the same way as onScrolled.
     */
    @Override
    protected void onScrollStopped(int x, int y) {
        if (scrollListener != null) {
            if (isHorizontal()) {
                scrollListener.notifyScroll(y, 0);
            } else {
                scrollListener.notifyScroll(0, y);
            }
        }
    }

    public void setVerticalScrollEnabled(boolean verticalScrollEnabled) {
        this.recyclerView.setVerticalScrollBarEnabled(verticalScrollEnabled);
    }

    public void setTopSpacing(int topSpacing) {
    }

    public void setLoading(boolean loading) {
        updateLoading(loading);
    }

    public final int[] getFirstVisiblePositions() {
        return findFirstVisiblePositions();
    }

    public void setOverScroll(int mode) {
        recyclerView.setOverScrollMode(mode);
    }

    public void setScrollEnabled(boolean enabled) {
        updateScrollEnabled(enabled);
    }

    public final int[] getLastVisiblePositions() {
        return findLastVisiblePositions();
    }

    /**
     * Hands out the template's duplicate() result rather than the registered template, so
     * templates themselves never go into the recycler; returns null when no templates exist.
     */
    protected CellView getCellView(int viewType) {
        CellView result = selectCellView(viewType);
        if (result != null) {
            result = ((CellView) result.duplicate());
        }

        return result;
    }

    /**
     * Throws when the recycler has not been created yet.
     */
    public RecyclerListView getRecyclerView() {
        if (recyclerView == null) {
            throw new IllegalArgumentException("mRecyclerView");
        }
        return recyclerView;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        updateLoadMoreEnabled(loadMoreEnabled);
    }

    /**
     * Throws when no layout manager has been set.
     */
    public RecyclerListView.LayoutManager getListLayout() {
        if (layoutManager == null) {
            throw new IllegalArgumentException("mLayoutManager");
        }
        return layoutManager;
    }

    @Override
    public void setScrollSpeed(int speed) {
    }

    /**
     * The count includes headers and footers, so the last row may be a footer.
     */
    public void scrollToEnd(boolean smooth) {
        scrollToItemSmooth(getItemCount() - 1, smooth);
    }

    public String getCellTypeKey() {
        return cellTypeKey;
    }

    public void scrollToStart(boolean smooth) {
        scrollToItemSmooth(0, smooth);
    }

    /**
     * Total rows from the adapter, headers and footers included.
     */
    public int getItemCount() {
        return recyclerView.getAdapter().getItemCount();
    }

    public ScrollListener getScrollListener() {
        return scrollListener;
    }

    public RefreshCallback getRefreshCallback() {
        return refreshCallback;
    }

    /**
     * At top when the recycler cannot scroll further up; isAtBottom checks the downward direction.
     */
    @Override
    protected boolean isAtTop() {
        return !recyclerView.canScrollVertically(-1);
    }

    @Override
    protected boolean isAtBottom() {
        return !recyclerView.canScrollVertically(1);
    }

    /**
     * This and the other refresh and load-more hooks forward to the callback only when one is set.
     */
    @Override
    protected void notifyRefresh() {
        if (refreshCallback != null) {
            refreshCallback.onRefresh();
        }
    }

    @Override
    protected void notifyRefreshComplete() {
        if (refreshCallback != null) {
            refreshCallback.onRefreshComplete();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void notifyLoadMore() {
        if (refreshCallback != null) {
            refreshCallback.onLoadMore();
        }
    }

    @Override
    protected void notifyLoadMoreComplete() {
        if (refreshCallback != null) {
            refreshCallback.onLoadMoreComplete();
        }
    }
}
