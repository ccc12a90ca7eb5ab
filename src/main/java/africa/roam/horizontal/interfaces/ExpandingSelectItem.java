package africa.roam.horizontal.interfaces;

import android.content.res.Resources;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;

/**
 * A node of a selection tree that can be expanded into its children.
 */
public interface ExpandingSelectItem<T> {
    ArrayList<T> getChildren();

    String getDisplayTitle();

    /**
     * -1 means no icon.
     */
    @DrawableRes
    int getIconResourceId(Resources resources, int defaultIcon);

    String getImageName();

    boolean isSelected();

    void setAllItem(boolean allItem);

    void setChildren(ArrayList<T> children);

    void setImageName(String imageName);

    /**
     * Returns the new selected state.
     */
    boolean setSelected(String id);
}
