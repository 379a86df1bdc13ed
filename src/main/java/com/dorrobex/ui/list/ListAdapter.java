/*
 * Feeds a RecyclerListView with three bands of rows: header views, then the data list, then footer
 * views. Adapter positions are shifted by the header count when mapped to data indexes. Header and
 * footer holders are built once when added and handed back through view types encoded from their
 * position. Data rows get a view type hashed from a per-item type field, plus a fresh cell from
 * the owning ListComponent. Insert, set and remove calls change the data list first and then send
 * the matching change notification, and inserts also ask the component to scroll to the new rows.
 */
package com.dorrobex.ui.list;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.dorrobex.engine.JsonArguments;
import com.dorrobex.engine.ModuleContext;
import com.dorrobex.engine.ui.widget.scroll.ItemAdapter;
import com.dorrobex.engine.util.HashUtils;
import com.dorrobex.style.ElementStyle;
import com.dorrobex.ui.layout.LayoutGroup;
import com.dorrobex.widget.support.recycler.RecyclerListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListAdapter extends RecyclerListView.Adapter implements ItemAdapter {

    /**
     * Default view type for data rows, also used when no type key is set or an item has no type
     * value.
     */
    static final int cellViewType = HashUtils.hash("cell");

    /**
     * Holders for header and footer views, kept in the order added; a header's index here equals
     * its adapter position.
     */
    private final List<ItemHolder> headerHolders;
    private final List<ItemHolder> footerHolders;

    /**
     * Raw data list, which may be null until setItems or insertItems supplies one; getDataCount
     * treats null as empty.
     */
    private List items;
    private ItemClickListener itemClickListener;

    private final ListComponent component;
    private final ModuleContext moduleContext;

    public ListAdapter(ModuleContext moduleContext, ListComponent component) {
        super();
        this.component = component;
        this.moduleContext = moduleContext;
        this.headerHolders = new ArrayList<>();
        this.footerHolders = new ArrayList<>();
    }

    /**
     * Takes the height from the view's element style when it is positive; a missing style or a
     * height of 0 or less gives WRAP_CONTENT, so a style height of 0 lets the row size to its
     * content.
     */
    private int resolveItemHeight(View view) {

        ElementStyle style = LayoutGroup.styleOf(view);

        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (style != null) {
            height = style.getHeight();
        }

        return height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * The listener is read once here, so holders created before setItemClickListener keep the
     * earlier listener, possibly null. Listeners are installed only when the view has none of its
     * own. The position is read from the holder at click time, so it follows later inserts and
     * removals.
     */
    private void bindClickListeners(final ItemHolder holder) {
        final View view = holder.view;
        final ItemClickListener listener = itemClickListener;
        if (!view.hasOnClickListeners()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = holder.getPosition();
                        listener.onItemClick(view, null, position);
                    }
                }
            });
        }

        if (!view.isLongClickable()) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        int position = holder.getPosition();
                        listener.onItemLongClick(view, position);
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    /**
     * Position is a data index, already shifted past the headers by bindHolder.
     */
    private void bindItemData(ItemHolder holder, int position) {
        Object item = items.get(position);
        CellView cell = (CellView) holder.view;
        cell.setItem(position, item);
    }

    /**
     * A null template from the component gives a bare CellView with no layout params or click
     * handling; otherwise the cell is made full width with its style height.
     */
    private ItemHolder createHolder(ViewGroup parent, int viewType) {
        CellView cell = component.getCellView(viewType);

        ItemHolder holder;
        if (cell != null) {
            cell.setFocusable(false);
            int height = resolveItemHeight(cell);
            cell.setLayoutParams(new RecyclerListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            holder = new ItemHolder(cell);
            bindClickListeners(holder);
        } else {
            holder = new ItemHolder(new CellView(moduleContext));
        }
        return holder;
    }

    // Headers and footers get a view type encoded from their position; data cells use their cell type hash.
    private int resolveViewType(int position) {

        return (isHeaderPosition(position) || isFooterPosition(position)) ?
                ViewTypeHelper.encode(position) :
                resolveCellType(position - getHeaderCount());
    }

    /**
     * Position is a data index. With a type key set, a JsonArguments item whose value under that
     * key is non-empty gets that value's hash, so a value "photo" gives HashUtils.hash("photo").
     * Every other case falls back to cellViewType, which ListComponent maps to its first template.
     */
    private int resolveCellType(int position) {

        String key = component.getCellTypeKey();

        int result;

        if (TextUtils.isEmpty(key)) {

            result = cellViewType;

        } else {

            Object item = items.get(position);

            if (item instanceof JsonArguments) {

                String type = ((JsonArguments) item).optString(key);

                result = TextUtils.isEmpty(type) ?
                        cellViewType :
                        HashUtils.hash(type);
            } else {

                result = cellViewType;
            }
        }

        return result;
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        return position >= (getHeaderCount() + getDataCount());
    }

    /**
     * Reverses the position encoding of resolveViewType. Footers are indexed past headers and
     * data: with 2 headers and 5 items, position 8 gives footer index 8 - 7 = 1. The stored holder
     * is returned instead of a new one, so each header or footer view has one holder.
     */
    private ItemHolder getSpecialHolder(int viewType) {
        int position = ViewTypeHelper.decode(viewType);
        ItemHolder holder;
        if (isHeaderPosition(position)) {
            holder = headerHolders.get(position);
        } else {
            int pos = position - (getHeaderCount() + getDataCount());
            holder = footerHolders.get(pos);
        }
        return holder;
    }

    /**
     * Out-of-range indexes are ignored without any notification.
     */
    private void removeItem(int index) {
        if (index >= 0 && index < items.size()) {
            items.remove(index);
        }
    }

    @Override
    public int getItemCount() {
        return getDataCount() + getFooterCount() + getHeaderCount();
    }

    /**
     * Ids follow the position, so a row's id changes whenever rows before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public ItemHolder createViewHolderFor(ViewGroup parent, int viewType) {
        return ViewTypeHelper.isSpecial(viewType) ?
                getSpecialHolder(viewType) :
                createHolder(parent, viewType);
    }

    /**
     * The data count is taken before removing, so the notified count is the number actually
     * removed. With 10 items, removing 3 from index 8 clips the end to 10, removes 2 and reports
     * 2. An itemCount of 0 or less removes only the item at positionStart. The notification is
     * shifted by the header count.
     */
    public void removeRange(int positionStart, int itemCount) {
        if (positionStart < getItemCount()) {
            int count = getDataCount();
            if (itemCount > 0) {
                int positionEnd = positionStart + itemCount;
                if (positionEnd > getDataCount()) {
                    positionEnd = getDataCount();
                }
                items.subList(positionStart, positionEnd).clear();
            } else {
                removeItem(positionStart);
            }

            notifyItemRangeRemoved(positionStart + getHeaderCount(), count - getDataCount());
        }
    }

    /**
     * Position is a data index; the change is reported at that index plus the header count.
     */
    public void setItem(int position, Object item) {
        items.set(position, item);
        notifyItemChanged(position + getHeaderCount());
    }

    // A negative position appends at the end; otherwise the items are inserted at that position.
    public void insertItems(int position, List newItems) {

        if (newItems == null || newItems.size() == 0) {
            return;
        }

        // insertPosition stays -1 when the list was null, which selects a full refresh and no
        // scroll below.
        int scrollToPosition = -1,
                alignStrategy = 0,
                insertPosition = -1,
                insertedCount = newItems.size();

        if (items == null) {

            // The caller's list becomes the data list itself, so later inserts and removals
            // through the adapter also change that list.
            items = newItems;
        } else if (position > -1) {
            // With 1 header, inserting 3 items at data index 2 notifies range 3 to 5 and scrolls
            // to adapter position 6, the row just after the block, aligned to the top.
            alignStrategy = Gravity.TOP;
            insertPosition = position + getHeaderCount();
            items.addAll(position, newItems);
            scrollToPosition = insertPosition + insertedCount;
        } else {
            // The old end (headers plus data) is read before addAll, so the notified range starts
            // at the first new row and the scroll aligns that row to the bottom.
            alignStrategy = Gravity.BOTTOM;
            scrollToPosition = insertPosition = getHeaderCount() + getDataCount();
            items.addAll(newItems);
        }

        if (insertPosition != -1) {
            notifyItemRangeInserted(insertPosition, insertedCount);
        } else {
            notifyDataSetChanged();
        }

        if (scrollToPosition != -1) {
            component.scrollToItemAligned(scrollToPosition, alignStrategy);
        }
    }

    /**
     * Footers are laid out full width with their style height and get one holder that is reused
     * for as long as the adapter lives.
     */
    public void addFooter(ListFooterView view) {
        view.setFocusable(false);
        view.setLayoutParams(new RecyclerListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, resolveItemHeight(view)));
        ItemHolder holder = new ItemHolder(view);
        footerHolders.add(holder);
    }

    /**
     * Same as addFooter, for headers; the new header goes after existing ones. Neither method
     * sends a change notification.
     */
    public void addHeader(ListHeaderView view) {
        view.setFocusable(false);
        view.setLayoutParams(new RecyclerListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, resolveItemHeight(view)));
        ItemHolder holder = new ItemHolder(view);
        headerHolders.add(holder);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Calls the superclass directly because onViewRecycled delegates here; calling the override
     * would loop back.
     */
    public void recycleHolder(ItemHolder vh) {
        super.onViewRecycled(vh);
    }

    /**
     * Header and footer rows stay as added; data rows are bound with the header count subtracted.
     */
    public void bindHolder(ItemHolder holder, int position) {
        if (!ViewTypeHelper.isSpecial(getItemViewType(position))) {
            bindItemData(holder, position - getHeaderCount());
        }
    }

    @Override
    public void onViewRecycled(RecyclerListView.ViewHolder holder) {
        recycleHolder(((ItemHolder) holder));
    }

    @Override
    public void onBindViewHolder(RecyclerListView.ViewHolder holder, int position) {
        bindHolder(((ItemHolder) holder), position);
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerHolders.size();
    }

    @Override
    public int getItemViewType(int position) {
        return resolveViewType(position);
    }

    @Override
    public RecyclerListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolderFor(parent, viewType);
    }

    public void notifyRangeChanged(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }

    /**
     * Several indexes are removed from highest to lowest so earlier removals do not shift the
     * pending ones: [1, 4] removes 4, then 1. Entries that are not Integer are skipped, and the
     * batch ends with a full refresh. An empty list also takes that path and removes nothing.
     */
    public void removePositions(List indexes) {
        if (indexes != null) {
            if (1 != indexes.size()) {
                List sorted = new ArrayList(indexes);
                Collections.sort(sorted, Collections.reverseOrder());
                for (Object index : sorted){
                    if (index instanceof Integer) {
                        removeItem((int)index);
                    }
                }
                notifyDataSetChanged();
            } else {
                // A single index gets a targeted removal notification at its adapter position.
                Object index = indexes.get(0);
                if (index instanceof Integer) {
                    removeItem((int)index);
                    notifyItemRemoved((int)index + getHeaderCount());
                }
            }
        }
    }

    public int getDataCount() {
        return items != null ? items.size() : 0;
    }

    public int getFooterCount() {
        return footerHolders.size();
    }

}
