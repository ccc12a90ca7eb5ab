/*
 * Models one node of a selectable option tree read from API JSON, with an id, parent id, slug,
 * icon name and colour, title and an optional list of child nodes. The two fromApi overloads call
 * each other, so one call on a JSON object builds its whole subtree from nested "children" arrays.
 * getById, setSelected and clone each walk the tree depth-first through mChildren. setSelected
 * marks a node when it matches or when any descendant matches, so the whole path from the root
 * down to the chosen node ends up selected.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.R;
import africa.roam.horizontal.interfaces.ExpandingSelectItem;
import africa.roam.networking.JsonHelper;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FieldSelectTreeOption extends BaseFieldSelectOption<String>
        implements ExpandingSelectItem<FieldSelectTreeOption> {

    private long mParentId;
    private String mSlug;
    private ObjectType mObjectType;
    private ArrayList<FieldSelectTreeOption> mChildren;
    private boolean mIsAllItem = false;
    private ArrayList<String> mStoredParentId;

    /**
     * Creates the child list lazily, so a node that never gets a child keeps mChildren null and
     * callers of getChildren must allow for null.
     */
    public void addChild(FieldSelectTreeOption option) {
        if (mChildren == null) {
            mChildren = new ArrayList<>();
        }
        mChildren.add(option);
    }

    /**
     * Pre-order search: returns this node when the ids match, otherwise the first match found
     * among the descendants in list order, or null when nothing in the subtree matches; getId()
     * must not be null because equals is called on it.
     */
    public FieldSelectTreeOption getById(String id) {
        if (getId().equals(id)) {
            return this;
        } else if (getChildren() != null) {
            for (FieldSelectTreeOption child : getChildren()) {
                FieldSelectTreeOption res = child.getById(id);
                if (res != null) {
                    return res;
                }
            }
        }
        return null;
    }

    @Override
    public boolean setSelected(String selectedId) {
        // Clears this node first so any earlier selection is dropped; each child call does the
        // same for its subtree, so one call on the root resets the whole tree.
        setSelected(false);
        if (getId().equals(selectedId)) {
            setSelected(true);
        }
        if (mChildren != null && !mChildren.isEmpty()) {
            // Every child is visited even after a match, with no early break, because each child
            // must clear its own stale selection; e.g. selecting "7" under parent "2" makes the
            // leaf return true, which then selects "2" and its ancestors in turn.
            for (FieldSelectTreeOption child : mChildren) {
                if (child.setSelected(selectedId)) {
                    setSelected(true);
                }
            }
        }
        return isSelected();
    }

    @Override
    public String toString() {
        return "FieldSelectTreeOption{" +
                ", mParentId=" + mParentId +
                ", mSlug='" + mSlug + '\'' +
                ", mChildren=" + mChildren +
                ", mIconName=" + getIconName() +
                ", mIconColour" + getIconResourceId() +
                "} " + super.toString();
    }

    /**
     * Builds one node and, through the array overload on its "children" array, all of its
     * descendants; the object type is always UNKNOWN here and the icon name falls back to an empty
     * string.
     */
    public static FieldSelectTreeOption fromApi(JSONObject object) {
        FieldSelectTreeOption option = new FieldSelectTreeOption();
        JsonHelper json = new JsonHelper(object);
        JsonHelper appIcon = new JsonHelper(json.getObject("appIcon"));
        option.setObjectType(ObjectType.UNKNOWN);
        option.setId(json.getString("id"));
        option.setParentId(json.getLong("parent_id"));
        option.setSlug(json.getString("slug"));
        option.setIconName(appIcon.getString("name", ""));
        option.setIconColourResourceId(appIcon.getInt("color"));
        option.setTitle(json.getString("title"));
        ArrayList<FieldSelectTreeOption> children =
                FieldSelectTreeOption.fromApi(json.getArray("children"));
        option.setChildren(children);
        return option;
    }

    /**
     * Converts each JSON object in the array into a node through JsonHelper.loop, which recurses
     * back into the object overload.
     */
    public static ArrayList<FieldSelectTreeOption> fromApi(JSONArray array) {
        return JsonHelper.loop(array, new JsonHelper.LoopListener() {
            @Override
            public Object getItem(JSONObject object) {
                return FieldSelectTreeOption.fromApi(object);
            }
        });
    }

    @Override
    public boolean is(String id) {
        return this.getId().equals(id);
    }

    @Override
    public FieldSelectTreeOption clone() throws CloneNotSupportedException {
        FieldSelectTreeOption clone = (FieldSelectTreeOption) super.clone();
        if (mChildren != null) {
            ArrayList<FieldSelectTreeOption> cloneChildren = new ArrayList<>();
            for (FieldSelectTreeOption child : mChildren) {
                cloneChildren.add(child.clone());
            }
            clone.setChildren(cloneChildren);
        }
        return clone;
    }

    @Override
    public ArrayList<FieldSelectTreeOption> getChildren() {
        return mChildren;
    }

    @Override
    public String getDisplayTitle() {
        return getTitle();
    }

    @DrawableRes
    @Override
    public int getIconResourceId(Resources res, int size) {
        // Gives -1 for every node, so no drawable id comes from here; the icon name is exposed
        // through getImageName instead.
        return -1;
    }

    @Override
    public String getImageName() {
        return getIconName();
    }

    public ObjectType getObjectType() {
        return mObjectType;
    }

    public long getParentId() {
        return mParentId;
    }

    public String getSlug() {
        return mSlug;
    }

    public ArrayList<String> getStoredParentId() {
        return mStoredParentId;
    }

    @Override
    public void setAllItem(boolean allItem) {
        mIsAllItem = allItem;
    }

    @Override
    public void setChildren(ArrayList<FieldSelectTreeOption> children) {
        mChildren = children;
    }

    @Override
    public void setImageName(String name) {
        setIconName(name);
    }

    public void setObjectType(ObjectType objectType) {
        mObjectType = objectType;
    }

    public void setParentId(long parentId) {
        mParentId = parentId;
    }

    public void setSlug(String slug) {
        mSlug = slug;
    }

    public void setStoredParentId(ArrayList<String> storedParentId) {
        mStoredParentId = storedParentId;
    }

    public enum ObjectType {
        CATEGORY(
                "ic_category_",
                R.drawable.ic_category_unknown,
                R.drawable.ic_label,
                R.drawable.ic_label_animated),
        UNKNOWN(
                null,
                0,
                0,
                0);

        @DrawableRes private int mDefaultResId;
        private String mResPrefix;
        @DrawableRes private int mMissingIcon;
        @DrawableRes private int mPlaceholder;

        ObjectType(String prefix,
                   @DrawableRes int defaultResId,
                   @DrawableRes int missing,
                   @DrawableRes int placeholder) {
            mResPrefix = prefix;
            mDefaultResId = defaultResId;
            mMissingIcon = missing;
            mPlaceholder = placeholder;
        }

        @DrawableRes
        public int getImageId(Resources res, String name) {
            if (TextUtils.isEmpty(mResPrefix)) {
                return 0;
            }
            int resId = res.getIdentifier(mResPrefix + name, "drawable", "com.expat_dakar");
            return resId != 0 ? resId : mDefaultResId;
        }

        @DrawableRes
        public int getMissingIcon() {
            return mMissingIcon;
        }

        @DrawableRes
        public int getPlaceholder() {
            return mPlaceholder;
        }
    }
}
