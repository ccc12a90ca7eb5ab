/*
 * An abstract list entry for a select field that holds a title, subtitle, selected flag, typed id
 * and three possible icon sources: an icon name, a drawable resource and a URL. Subclasses decide
 * through is() whether a given id matches the entry. The title doubles as the comparator string
 * and the searchable text, so sorting and searching both work on it. TitleComparator orders
 * entries by title and can pull titles that start with a chosen prefix to the front.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.ui.views.IconBlockView;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import java.util.Comparator;

import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

public abstract class BaseFieldSelectOption<T> extends ListItem implements Cloneable, IconBlockView.Item {
    public static final int TYPE_SELECT_OPTION_ID = 1;

    private String mTitle;
    private String mSubTitle;
    private boolean mIsSelected;
    private String mIconUrl;
    private T mId;
    /**
     * Zero means no drawable, and hasIcon treats a zero value as no icon.
     */
    @DrawableRes
    private int mIconResourceId = 0;
    @ColorRes
    private int mIconColourResourceId = 0;
    private String mIconName;

    @DrawableRes
    public int getIconResourceId() {
        return mIconResourceId;
    }

    @Override
    public String toString() {
        return "BaseFieldSelectOption{" +
                "mTitle=" + mTitle +
                ", mSubTitle=" + mSubTitle +
                ", mIsSelected=" + mIsSelected +
                ", mIconUrl=" + mIconUrl +
                ", mId=" + mId +
                "} " + super.toString();
    }

    @Override
    public BaseFieldSelectOption clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow field-by-field copy; it works because the class implements
        // Cloneable, and otherwise it would throw CloneNotSupportedException.
        BaseFieldSelectOption option = (BaseFieldSelectOption) super.clone();
        option.setId(mId);
        return option;
    }

    @DrawableRes
    @Override
    public int getIconResourceId(Resources resources) {
        return getIconResourceId();
    }

    @Override
    public String getComparatorString() {
        return mTitle;
    }

    @ColorRes
    public Integer getIconColourResourceId() {
        return mIconColourResourceId;
    }

    @Override
    public String getIconName() {
        return mIconName;
    }

    @Override
    public String getIconUrl() {
        return mIconUrl;
    }

    public T getId() {
        return mId;
    }

    @Override
    public String getSearchableText() {
        return mTitle;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public int getType() {
        return TYPE_SELECT_OPTION_ID;
    }

    public boolean hasIcon() {
        // Any one source is enough; for example, an entry with only a URL set and a zero resource
        // id returns true.
        return ((!TextUtils.isEmpty(mIconName)) || (mIconResourceId != 0) || (!TextUtils.isEmpty(mIconUrl)));
    }

    /**
     * BaseSelectField.getTitleForOption calls this with a String value to find the entry whose
     * title to show.
     */
    public abstract boolean is(T itemId);

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setIconColourResourceId(@ColorRes int iconColourResourceId) {
        mIconColourResourceId = iconColourResourceId;
    }

    public void setIconName(String iconName) {
        mIconName = iconName;
    }

    public void setIconResourceId(@DrawableRes int iconResourceId) {
        mIconResourceId = iconResourceId;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setId(T id) {
        mId = id;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public void setSubTitle(String subTitle) {
        mSubTitle = subTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public static class TitleComparator implements Comparator<BaseFieldSelectOption> {

        /**
         * This is a title prefix to rank first; when it is null or empty, the comparator falls
         * back to plain title order.
         */
        String alwaysFirst;

        public TitleComparator(String alwaysFirst) {
            this.alwaysFirst = alwaysFirst;
        }

        @Override
        public int compare(BaseFieldSelectOption o1, BaseFieldSelectOption o2) {
            if (TextUtils.isEmpty(alwaysFirst)) {
                // String.compareTo is lexicographic and case-sensitive, so "apple" sorts after
                // "Zebra".
                return o1.getTitle().compareTo(o2.getTitle());
            }
            // With alwaysFirst "Other", the titles "Other (specify)" and "Apple" give -1, so
            // "Other (specify)" comes first. When both titles carry the prefix, or neither does,
            // ordering falls to the title comparison.
            if (o1.getTitle().startsWith(alwaysFirst) && !o2.getTitle().startsWith(alwaysFirst)) {
                return -1;
            } else if (o2.getTitle().startsWith(alwaysFirst) && !o1.getTitle().startsWith(alwaysFirst)) {
                return 1;
            } else {
                return o1.getTitle().compareTo(o2.getTitle());
            }
        }
    }
}
