/*
 * Holds a titled string value under a key for the dynamic list. It gives the title for search and
 * sorting and passes the value to the base addValue under mKey. reset sets the value to an empty
 * string rather than null.
 */
package za.co.lorrono.library.dynamiclist.filteritem;

import java.util.HashMap;
import java.util.Map;

import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

/**
 * A {@link ListItem} that provides a string value.
 */
public class StringListItem extends ListItem {

    protected String mKey;
    protected String mTitle;
    protected String mValue;
    protected boolean mToggleBackgroundColour;

    public StringListItem(String title, String key) {
        // Defaults to an empty value, the same one that reset restores.
        this(title, key, "");
    }

    public StringListItem(String title, String key, String value) {
        super();
        setTitle(title);
        mKey = key;
        setValue(value);
    }

    @Override
    public int getBackgroundColourResId() {

        if (mToggleBackgroundColour) {
            // With toggling on, the background resource applies only to a non-null, non-empty
            // value; otherwise 0 is returned.
            return mValue != null && !mValue.isEmpty()? super.getBackgroundColourResId(): 0;
        } else {
            return super.getBackgroundColourResId();
        }
    }

    @Override
    public String getComparatorString() {
        return mTitle;
    }

    @Override
    public String getSearchableText() {
        return mTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int getType() {
        return TYPE_ID_STRING;
    }

    public String getValue() {
        return mValue;
    }

    public Map<String, String> getValues() {
        Map<String, String> results = new HashMap<>();
        // The value goes to addValue as it is, even when null.
        addValue(mKey, mValue, results);
        return results;
    }

    public boolean isToggleBackgroundColour() {
        return mToggleBackgroundColour;
    }

    public void reset() {
        mValue = "";
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setToggleBackgroundColour(boolean toggleBackgroundColour) {
        this.mToggleBackgroundColour = toggleBackgroundColour;
    }

    public void setValue(String value) {
        mValue = value;
    }

}
