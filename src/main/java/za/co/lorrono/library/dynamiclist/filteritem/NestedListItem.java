/*
 * Groups child items under a titled header row that can expand to show them. getCount rebuilds
 * mSubItemMap, with position 0 as the header marked {-1,-1} and, when expanded, each later
 * position holding a child index and a row within that child. getItem reads that map, so getCount
 * must run first. Search narrows the shown children and expands the group when only children
 * match, while values, reset and depth use the full child list.
 */
package za.co.lorrono.library.dynamiclist.filteritem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import za.co.lorrono.library.dynamiclist.interfaces.ListItem;
import za.co.lorrono.library.dynamiclist.util.ListItemAlphabeticalComparator;

/**
 * Nested {@link ListItem} object. This class behaves like a filtered ArrayList.
 */
public class NestedListItem extends ListItem {

    private ArrayList<ListItem> mItems;
    private ArrayList<ListItem> mDisplayItems;
    private String mTitle;
    private boolean mIsExpanded;
    /**
     * Each entry is {index in mDisplayItems, row within that child}; {-1,-1} marks the header.
     */
    public ArrayList<int[]> mSubItemMap = new ArrayList<>();

    public NestedListItem(String title, ArrayList<ListItem> items, boolean isExpanded) {
        super();
        setItems(items);
        // Re-applies the current depth so that every child gets this depth plus one.
        setDepth(getDepth());
        setTitle(title);
        mIsExpanded = isExpanded;
    }

    public void addItem(ListItem item) {
        mItems.add(item);
        // Skips the second add when both fields hold the same list, as after shouldShow matched
        // the title.
        if (mDisplayItems != mItems) {
            mDisplayItems.add(item);
        }
    }

    @Override
    public int getCount() {

        mSubItemMap = new ArrayList<>();
        int[] mainHeader = {-1,-1};
        mSubItemMap.add(mainHeader);

        if (mIsExpanded) {
            for (int mainIndex = 0; mainIndex < mDisplayItems.size(); mainIndex++) {
                // Example: two children with counts 1 and 2 give {-1,-1}, {0,0}, {1,0}, {1,1}, a
                // count of 4; collapsed, the count is 1.
                int count = mDisplayItems.get(mainIndex).getCount();

                for (int subIndex = 0; subIndex < count; subIndex++) {
                    int[] indices = {mainIndex, subIndex};
                    mSubItemMap.add(indices);
                }
            }
        }

        return mSubItemMap.size();
    }

    @Override
    public ListItem getItem(int position) {
        int[] indices = mSubItemMap.get(position);
        int mainIndex = indices[0];
        int subIndex = indices[1];

        // The header position returns the group itself.
        if (mainIndex < 0)
            return this;

        // Forwards the sub-row to the child, which may itself be nested.
        return mDisplayItems.get(mainIndex).getItem(subIndex);
    }

    @Override
    public int getSelectedCount() {

        int count = 0;

        // Only shown children are counted, so a filtered group reports fewer selections.
        for (int index = 0; index < mDisplayItems.size(); index++) {
            count += mDisplayItems.get(index).getSelectedCount();
        }

        return count;
    }

    @Override
    public Map<String, String> getValues() {

        Map<String, String> results = new HashMap<>();

        // Values come from all children, shown or not; for a duplicate key the last child wins.
        for (ListItem listItem : mItems) {
            Map<String, String> itemValues = listItem.getValues();
            if (itemValues != null) {
                results.putAll(itemValues);
            }
        }

        return results;
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public void reset() {

        for (ListItem item : mItems) {
            item.reset();
        }

        // Collapses and resets children and shows every child again.
        mDisplayItems = new ArrayList<ListItem>(mItems);
        mIsExpanded = false;
    }

    public void setDepth(int depth) {
        super.setDepth(depth);
        // A nested child passes this depth plus one on to its own children in turn.
        for (ListItem item : mItems) {
            item.setDepth(getDepth() + 1);
        }
    }

    public void setExpanded(boolean isExpanded) {
        mIsExpanded = isExpanded;
    }

    public void setItems(ArrayList<ListItem> items) {
        mItems = new ArrayList<ListItem>();
        mDisplayItems = new ArrayList<ListItem>();

        if (items != null) {
            for (ListItem item : items) {
                addItem(item);
            }
        }
    }

    public boolean shouldShow(String filter) {

        // A title match shows all children and collapses the group. Otherwise only matching
        // children are kept, and the group expands if any matched.
        if (super.shouldShow(filter)) {
            mDisplayItems = mItems;
            setExpanded(false);
            return true;

        } else {
            mDisplayItems = new ArrayList<ListItem>();
            boolean found = false;

            for (ListItem item : mItems) {
                if (item.shouldShow(filter)) {
                    mDisplayItems.add(item);
                    found = true;
                }
            }

            if (found) {
                setExpanded(true);
                return true;
            }

            return false;
        }
    }

    public void sortAlphabetical() {
        sortAlphabetical(null);
    }

    public void sortAlphabetical(HashMap<String, Integer> orderMap) {

        // Each list is sorted in place; when both fields hold the same list it is sorted twice, to
        // the same order.
        if (mItems != null) {
            // Sorts mItems and the display list used for rows.
            Collections.sort(mItems, new ListItemAlphabeticalComparator(orderMap));
            Collections.sort(mDisplayItems, new ListItemAlphabeticalComparator(orderMap));
        }
    }

    @Override
    public String getComparatorString() {
        return mTitle;
    }

    public String getSearchableText() {
        return mTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public int getType() {
        return TYPE_ID_NESTED_LIST;
    }

}
