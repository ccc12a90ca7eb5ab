/*
 * Holds a titled boolean under a key for the dynamic list. It reports one selected item when
 * checked, gives the title for sorting and search, and passes its value and key to the base
 * addValue for the results map. reset clears the value to false.
 */
package za.co.lorrono.library.dynamiclist.filteritem;

import java.util.HashMap;
import java.util.Map;

import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

/**
 * A {@link ListItem} that provides a boolean (checkbox) value.
 */
public class CheckBoxListItem extends ListItem {

    protected String mKey;
    protected String mTitle;
    protected boolean mValue;
    protected boolean mToggleBackgroundColour;

    public CheckBoxListItem(String title, String key) {
        this(title, key, false);
    }

    public CheckBoxListItem(String title, String key, boolean value) {
        super();
        setTitle(title);
        mKey = key;
        setValue(value);
    }

    @Override
    public int getBackgroundColourResId() {

        // With toggling on, the background resource applies only while checked, and 0 is returned
        // when unchecked.
        if (mToggleBackgroundColour) {
            return mValue? super.getBackgroundColourResId(): 0;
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

    @Override
    public int getSelectedCount() {
        // Counts one when checked, so a nested parent can add up selections.
        return getValue()? 1: 0;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int getType() {
        return TYPE_ID_BOOLEAN;
    }

    public Map<String, String> getValues() {
        Map<String, String> results = new HashMap<>();
        // Hands mKey and the boolean to the base class addValue, which fills the fresh map.
        addValue(mKey, mValue, results);
        return results;
    }

    public boolean getValue() {
        return mValue;
    }

    public boolean isToggleBackgroundColour() {
        return mToggleBackgroundColour;
    }

    public void reset() {
        mValue = false;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setToggleBackgroundColour(boolean toggleBackgroundColour) {
        this.mToggleBackgroundColour = toggleBackgroundColour;
    }

    public void setValue(boolean value) {
        mValue = value;
    }

}
