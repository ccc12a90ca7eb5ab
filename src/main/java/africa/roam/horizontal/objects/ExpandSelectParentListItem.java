/*
 * A parent row in a nested list that can be selectable and that also holds an icon resource id
 * alongside its child items.
 */
package africa.roam.horizontal.objects;

import java.util.ArrayList;

import za.co.lorrono.library.dynamiclist.filteritem.NestedListItem;
import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

public class ExpandSelectParentListItem extends NestedListItem {

    private int mIconResId;

    public ExpandSelectParentListItem(String name, ArrayList<ListItem> childList, boolean allowSelect) {
        // When no icon is given, -1 is stored as the icon id.
        this(name, -1, childList, allowSelect);
    }

    public ExpandSelectParentListItem(String name, int iconResId, ArrayList<ListItem> childList, boolean allowSelect) {
        super(name, childList, allowSelect);

        mIconResId = iconResId;
    }

    public int getIconResId() {
        return mIconResId;
    }

    @Override
    public int getType() {
        // Every instance reports the same fixed type value, 2.
        return 2;
    }
}
