/*
 * Flattens a list of ListItems, each of which may span several rows, into one RecyclerView row
 * sequence, and builds a view holder for each row type. getItemCount walks the display items and
 * fills two maps: mOffset gives each item's first row, and mSubItemMap gives the item that owns
 * each row. getItem reads those maps, so getItemCount must run after the display list changes and
 * before rows are read. search swaps in filtered items and clears both maps, and view holders ask
 * for a full redraw through RedrawCallback.
 */
package za.co.lorrono.library.dynamiclist.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import za.co.lorrono.library.dynamiclist.interfaces.DynamicRecyclerAdapterListener;
import za.co.lorrono.library.dynamiclist.interfaces.ListItem;
import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;
import za.co.lorrono.library.dynamiclist.viewholder.CheckboxListItemViewHolder;
import za.co.lorrono.library.dynamiclist.viewholder.NestedListItemViewHolder;
import za.co.lorrono.library.dynamiclist.viewholder.SliderListItemViewHolder;
import za.co.lorrono.library.dynamiclist.viewholder.StringListItemViewHolder;

/**
 * Handles all dynamic list items.
 */
public class DynamicRecyclerViewAdapter extends SearchAdapter<ListItem, BaseItemViewHolder> {

    private DynamicRecyclerAdapterListener listener;
    /**
     * Maps each flat row position to the index of its owning item in mDisplayItems.
     */
    public Map<Integer, Integer> mSubItemMap = new TreeMap<>();
    /**
     * Maps each item index to the flat position of its first row.
     */
    public Map<Integer, Integer> mOffset = new TreeMap<>();

    public DynamicRecyclerViewAdapter(Context context, ArrayList<ListItem> items) {
        this(context, items, null);
    }

    public DynamicRecyclerViewAdapter(Context context, ArrayList<ListItem> displayItems, DynamicRecyclerAdapterListener listener) {
        super(context, displayItems);
        // The base constructor sets only mItems; setItems makes the display list the same list.
        setItems(displayItems);
        this.listener = listener;
    }

    @Override
    public ListItem getItem(int position) {
        // The position must already be mapped by getItemCount; a missing entry unboxes null and
        // throws.
        int mainIndex = mSubItemMap.get(position);
        ListItem mainItem = mDisplayItems.get(mainIndex);
        return mainItem.getItem(position - mOffset.get(mainIndex));
    }

    @Override
    public void onBindViewHolder(BaseItemViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public BaseItemViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        BaseItemViewHolder holder = null;

        switch (type) {

            case ListItem.TYPE_ID_SLIDER:
                holder = SliderListItemViewHolder.create(parent, getContext());
                break;

            case ListItem.TYPE_ID_BOOLEAN:
                holder = CheckboxListItemViewHolder.create(parent, getContext());
                break;

            case ListItem.TYPE_ID_STRING:
                holder = StringListItemViewHolder.create(parent, getContext());
                break;

            case ListItem.TYPE_ID_NESTED_LIST:
                holder = NestedListItemViewHolder.create(parent, getContext());
                break;

            // Unknown types are built by the listener; without a listener the holder stays null
            // and gets no redraw listener.
            default:
                if (listener != null)
                    holder = listener.getViewHolder(parent, type);
                break;
        }

        if (holder != null) {
            holder.setRedrawListener(new RedrawCallback());
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the flattened row item, so each child of a nested item gets its own
        // holder type.
        ListItem listItem = this.getItem(position);
        return listItem.getType();
    }

    @Override
    public int getItemCount() {

        int size = 0;
        int mainIndex = 0;
        int count;

        // Example: counts 2 and 1 give offsets {0:0, 1:2} and rows 0 and 1 mapped to item 0, row 2
        // to item 1, returning 3.
        for (ListItem item : mDisplayItems) {

            mOffset.put(mainIndex, size);
            count = item.getCount();

            for (int index = 0; index < count; index ++)
                mSubItemMap.put(index + size, mainIndex);

            size += count;
            mainIndex++;
        }

        return size;
    }

    /**
     * Merges values from all unfiltered items, so hidden items still contribute; a later item
     * overwrites an earlier one's key.
     */
    public Map<String, String> getValues() {

        Map<String, String> results = new HashMap<>();

        for (ListItem listItem : mItems) {
            Map<String, String> itemValues = listItem.getValues();
            if (itemValues != null) {
                results.putAll(itemValues);
            }
        }

        return results;
    }

    /**
     * Resets every unfiltered item before the base class restores the full list and redraws.
     */
    public void reset() {

        for (ListItem item : mItems) {
            item.reset();
        }

        super.reset();
    }

    @Override
    public void search(String searchTerm) {

        ArrayList<ListItem> newItems = new ArrayList<>();

        // Filters by each item's shouldShow, which for a nested item can also narrow and expand
        // its children.
        for (ListItem item : mItems) {
            if (item.shouldShow(searchTerm)) {
                newItems.add(item);
            }
        }

        mDisplayItems = newItems;
        // Fresh maps drop the previous list's row mappings; getItemCount refills them.
        mSubItemMap = new TreeMap<>();
        mOffset = new TreeMap<>();
        notifyDataSetChanged();
    }

    // Redraws the list when a view holder asks for it
    private class RedrawCallback implements BaseItemViewHolder.RedrawListener {

        @Override
        public void redraw() {
            notifyDataSetChanged();
        }

    }

}
