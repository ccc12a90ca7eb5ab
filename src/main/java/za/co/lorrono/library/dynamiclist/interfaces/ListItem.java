/*
 * Abstract base for one row in a dynamic list. Subclasses supply a type id and a comparator
 * string. The base holds the row's nesting depth, an optional background colour resource and a
 * searchable flag. shouldShow filters rows against getSearchableText, which returns null here, so
 * a row always shows unless a subclass supplies text. The defaults for getValues, getCount and
 * getItem describe a single row that holds no values. getDepthPadding turns depth into the left
 * padding that BaseItemViewHolder applies.
 */
package za.co.lorrono.library.dynamiclist.interfaces;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import za.co.lorrono.library.dynamiclist.R;

public abstract class ListItem implements SearchableItem {
    public static final int TYPE_ID_BOOLEAN = 1000;
    public static final int TYPE_ID_SLIDER = 1001;
    public static final int TYPE_ID_NESTED_LIST = 1002;
    public static final int TYPE_ID_STRING = 1003;
    /**
     * Zero means no colour, and BaseItemViewHolder then clears the background instead of resolving
     * a colour.
     */
    public static final int NO_BACKGROUND_COLOUR = 0;

    private int mDepth = 0;
    private int mBackgroundColourResId = NO_BACKGROUND_COLOUR;
    private boolean mIsSearchable = true;

    public abstract int getType();

    public abstract String getComparatorString();


    public void reset() {
    }

    public int getDepth() {
        return mDepth;
    }

    public boolean isSearchable() {
        return mIsSearchable;
    }

    /**
     * Stores the value as its String.valueOf text and replaces any earlier entry for the key, so a
     * null value is stored as the text "null".
     */
    protected void addValue(String key, Object value, Map<String, String> queryMap) {
        if (queryMap.containsKey(key)) {
            queryMap.remove(key);
        }
        queryMap.put(key, String.valueOf(value));
    }

    @Override
    public String getSearchableText() {
        return null;
    }

    /**
     * True when the row is not searchable, the filter is empty or the row has no searchable text.
     * Otherwise the match is a case-insensitive substring test, so filter "ABC" matches text
     * "xabcx".
     */
    public boolean shouldShow(String filterString) {
        return !isSearchable() ||
                TextUtils.isEmpty(filterString) ||
                TextUtils.isEmpty(getSearchableText()) ||
                getSearchableText().toLowerCase().contains(filterString.toLowerCase());
    }

    public Map<String, String> getValues() {
        return null;
    }

    public int getCount() {
        return 1;
    }

    public int getSelectedCount() {
        return 0;
    }

    public void setDepth(int depth) {
        mDepth = depth;
    }

    public void setSearchable(boolean isSearchable) {
        mIsSearchable = isSearchable;
    }

    public int getBackgroundColourResId() {
        return mBackgroundColourResId;
    }

    public void setBackgroundColourResId(int backgroundColourResId) {
        mBackgroundColourResId = backgroundColourResId;
    }

    /**
     * For example, depth 2 with a 16px dimension gives 32px, and depth 0 gives no indent.
     */
    public int getDepthPadding(Context context) {
        return getDepth() * context.getResources().getDimensionPixelOffset(R.dimen.nested_item_padding_left);
    }

    /**
     * Returns itself for any position, because the row is its own only entry, consistent with
     * getCount returning 1.
     */
    public ListItem getItem(int position) {
        return this;
    }

}
