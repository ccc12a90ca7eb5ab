/*
 * Represents one node of a category tree parsed from JSON. fromApi recursively fills in each
 * node's children, filters and sort options. getBySlug, getSiblings, remove and setSelected each
 * walk the children depth-first. asFieldSelectTreeOption copies the whole tree into
 * FieldSelectTreeOption nodes. Icons resolve either from a drawable named after the id or from the
 * stored icon name and colour. The parcel constructor reads fields in the order writeToParcel
 * writes them, so both must change together.
 */
package africa.roam.horizontal.objects.categories;

import africa.roam.horizontal.R;
import africa.roam.horizontal.interfaces.ExpandingSelectItem;
import africa.roam.horizontal.objects.lookups.FieldSelectTreeOption;
import africa.roam.horizontal.ui.views.IconBlockView;
import africa.roam.networking.JsonHelper;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONObject;

import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

/**
 * Data Object - Categories
 */
public class Category extends ListItem implements Parcelable, Cloneable,
        ExpandingSelectItem<Category>, Comparable<Category>, IconBlockView.Item {
    private long mId;
    private String mTitle;
    private int mSortOrder;
    private String mSlug;
    private ArrayList<String> mProperties;
    private ArrayList<Category> mChildren;
    private ArrayList<CategoryFilter> mFilters;
    private ArrayList<CategorySortOption> mSortOrders;
    /**
     * Set by the tree walk in setSelected(String) or directly by setSelected(boolean).
     */
    private boolean mIsSelected;
    /**
     * Marks a synthetic "all" entry, which getIconResourceId always answers with the default icon.
     */
    private boolean mIsAllCategory = false;
    private boolean mIsCreatable = true;
    /**
     * Holds 0 when the JSON gave no colour. Otherwise it holds the packed ARGB value from
     * Color.parseColor.
     */
    private int mIconColour;
    private String mIconName;

    /**
     * Parses every object in the array with fromApi(JSONObject). Each of those calls parses its
     * own children in turn, so the whole tree is built here.
     */
    public static ArrayList<Category> fromApi (JSONArray rawCategories) {
        return JsonHelper.loop (rawCategories, new JsonHelper.LoopListener () {
            @Override
            public Category getItem (JSONObject object) {
                return Category.fromApi (object);
            }
        });
    }

    /**
     * A non-empty colour string is parsed by Color.parseColor, e.g. "#FF5722"; that call throws
     * IllegalArgumentException on a format it does not know. An empty string gives 0, for which
     * the listing list shows R.color.primaryColor.
     */
    private void setIconColour (String iconColour) {
        if (!TextUtils.isEmpty (iconColour)) {
            this.mIconColour = Color.parseColor (iconColour);
        }
        else {
            this.mIconColour = 0;
        }
    }

    /**
     * Builds the option tree recursively, one child option per child category. The children list
     * it sets is never null, and it is empty for a leaf. The numeric id is stored as text, so 42
     * becomes "42".
     */
    public FieldSelectTreeOption asFieldSelectTreeOption () {
        FieldSelectTreeOption fieldTreeOption = new FieldSelectTreeOption ();
        ArrayList<FieldSelectTreeOption> children = new ArrayList<> ();

        fieldTreeOption.setTitle (getTitle ());

        fieldTreeOption.setObjectType (FieldSelectTreeOption.ObjectType.CATEGORY);

        fieldTreeOption.setIconName (this.getIconName ());

        if (this.getChildren () != null && this.getChildren ().size () > 0) {
            for (Category child : this.getChildren ()) {
                children.add (child.asFieldSelectTreeOption ());
            }
        }

        fieldTreeOption.setSlug (this.getSlug ());
        fieldTreeOption.setId (Long.toString (this.getId ()));
        fieldTreeOption.setChildren (children);

        return  fieldTreeOption;
    }

    public Category () {
    }

    /**
     * Searches depth-first. It checks this node first, then each child subtree in list order, and
     * returns the first match or null. Every visited node needs a non-null slug, because equals is
     * called on it.
     */
    public Category getBySlug (String slug) {
        if (mSlug.equals (slug)) {
            return this;
        }

        if (mChildren != null && !mChildren.isEmpty ()) {
            for (Category child : mChildren) {
                Category foundCategory = child.getBySlug (slug);

                if (foundCategory != null) {
                    return foundCategory;
                }
            }
        }

        return null;
    }

    @Override
    public int getIconResourceId (Resources resources, int defaultIcon) {
        if (mIsAllCategory) {
            return defaultIcon;
        }

        String filename = "ic_category_" + mId;
        int resourceId = resources.getIdentifier (filename, "drawable", "com.expat_dakar");

        if (resourceId != 0) {
            return resourceId;
        }

        return defaultIcon;
    }

    /**
     * Returns the live child list that directly contains the slug, meaning the match together with
     * its siblings. This node's own slug is never compared. Direct children are tried before any
     * deeper level. For example, with root children [A, B] and B's children [C, D], the call
     * getSiblings("D") returns B's list [C, D]. The result is not a copy, so changing it changes
     * the tree.
     */
    public ArrayList<Category> getSiblings (String slug) {
        if (mChildren == null || mChildren.isEmpty ()) {
            return null;
        }

        Optional<Category> result = mChildren
                .stream ()
                .filter (category -> category.getSlug ().equals (slug))
                .findFirst ();

        if (result.isPresent ()) {
            return mChildren;
        }
        else {
            for (Category item : mChildren) {
                ArrayList<Category> response = item.getSiblings (slug);

                if (response != null) {
                    return response;
                }
            }
        }

        // If we made it this far we haven't found anything...
        return null;
    }

    /**
     * Returns false when this node's id is in parentIds, which tells the caller to drop it along
     * with its whole subtree. Otherwise the children are rebuilt as a new list of survivors, and
     * the method returns true. Calling remove(5L) on a root whose child has id 5 removes that
     * child. If the root itself has id 5, the call only returns false and the root stays
     * unchanged. The long mId is boxed to Long, so contains compares by value.
     */
    public boolean remove (Long... parentIds) {
        if (Arrays.asList (parentIds).contains (mId)) {
            return false;
        }
        else if (mChildren != null && !mChildren.isEmpty ()) {
            ArrayList<Category> trimmedChildren = new ArrayList<> ();

            for (Category category : mChildren) {
                boolean passedBlockedTest = category.remove (parentIds);

                if (passedBlockedTest) {
                    trimmedChildren.add (category);
                }
            }

            setChildren (trimmedChildren);
        }

        return true;
    }

    @Override
    public boolean setSelected (String slug) {
        mIsSelected = false;

        if (mSlug.equals (slug)) {
            mIsSelected = true;
        }

        if (mChildren != null && !mChildren.isEmpty ()) {
            for (Category child : mChildren) {
                if (child.setSelected (slug)) {
                    mIsSelected = true;
                }
            }
        }

        return mIsSelected;
    }

    @Override
    public String toString () {
        return "Category{" +
                "mId=" + mId +
                ", mTitle=" + mTitle +
                ", mSortOrder=" + mSortOrder +
                ", mSlug='" + mSlug + '\'' +
                ", mProperties=" + mProperties +
                ", mChildren=" + mChildren +
                ", mFilters=" + mFilters +
                ", mIsSelected=" + mIsSelected +
                ", mIsAllCategory=" + mIsAllCategory +
                ", mIsCreatable=" + mIsCreatable +
                ", mIconColour=" + mIconColour +
                ", mIconName=" + mIconName +
                ", mSortOrders=" + mSortOrders +
                "} " + super.toString ();
    }

    /**
     * The write order must stay in step with the parcel constructor, so mSortOrders comes last
     * even though it is declared earlier. Children are written through writeTypedList, so each
     * child writes its own subtree.
     */
    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeLong (this.mId);
        dest.writeString (this.mTitle);
        dest.writeInt (this.mSortOrder);
        dest.writeString (this.mSlug);
        dest.writeStringList (this.mProperties);
        dest.writeTypedList (this.mChildren);
        dest.writeTypedList (this.mFilters);
        // Booleans travel as one byte each, 1 or 0, and are read back as "not zero".
        dest.writeByte (this.mIsSelected ? (byte) 1 : (byte) 0);
        dest.writeByte (this.mIsAllCategory ? (byte) 1 : (byte) 0);
        dest.writeByte (this.mIsCreatable ? (byte) 1 : (byte) 0);
        dest.writeInt (this.mIconColour);
        dest.writeString (this.mIconName);
        dest.writeTypedList (this.mSortOrders);
    }

    /**
     * The icon name and colour both default to "". An empty colour leaves mIconColour at 0.
     */
    public static Category fromApi (JSONObject rawCategory) {
        JsonHelper data = new JsonHelper (rawCategory);
        JsonHelper appIcon = new JsonHelper (data.getObject ("appIcon"));

        Category category = new Category ();
        category.setTitle (data.getString ("title"));
        category.setSlug (data.getString ("slug"));
        category.setSortOrder (data.getInt ("sort_order"));
        category.setCreatable (data.getBoolean ("is_creatable"));
        category.setIconName (appIcon.getString ("name", ""));
        category.setIconColour (appIcon.getString ("color", ""));

        // Parsing the id might throw an exception
        category.setId (Long.parseLong (data.getString ("id")));

        // Recurse
        category.setChildren (Category.fromApi (data.getArray ("children")));
        category.setFilters (CategoryFilter.fromApi (data.getArray ("filters")));
        category.setSortOrders (CategorySortOption.fromApi (data.getArray ("sort_orders")));

        // A null list passes straight through to setProperties.
        ArrayList<String> properties = data.getStringList ("properties");

        if (properties != null && !properties.isEmpty ()) {
            // remove(Object) drops only the first "phone-label" entry.
            if (properties.contains ("phone-label")) {
                properties.remove ("phone-label");
            }
        }

        category.setProperties (properties);
        return category;
    }

    public boolean isCreatable () {
        return mIsCreatable;
    }

    public void setCreatable (boolean creatable) {
        mIsCreatable = creatable;
    }

    public boolean isAllCategory () {
        return mIsAllCategory;
    }

    public String getSlug () {
        return mSlug;
    }

    public ArrayList<String> getProperties () {
        return mProperties;
    }

    /*********************************
     * Interface Setters & Getters
     ********************************/
    @Override
    public void setAllItem (boolean is) {
        // Marks this node as the "all" entry, which switches getIconResourceId to the default
        // icon.
        mIsAllCategory = is;
    }

    @Override
    public void setChildren (ArrayList<Category> children) {
        mChildren = children;
    }

    @Override
    public void setImageName (String imageName) {
        // Writes the same field as setIconName, and getImageName reads it back through
        // getIconName.
        mIconName = imageName;
    }

    @Override
    public String getImageName () {
        return getIconName ();
    }

    /*********************************
     * Simple Setters & Getters
     *********************************/
    public long getId () {
        return mId;
    }

    public void setId (long id) {
        this.mId = id;
    }

    @Override
    public String getTitle () {
        return mTitle;
    }

    public void setTitle (String title) {
        this.mTitle = title;
    }

    public int getSortOrder () {
        return mSortOrder;
    }

    public void setSortOrder (int sortOrder) {
        mSortOrder = sortOrder;
    }

    @Override
    public boolean isSelected () {
        return mIsSelected;
    }

    public void setSelected (boolean selected) {
        mIsSelected = selected;
    }

    @Override
    public ArrayList<Category> getChildren () {
        return mChildren;
    }

    public boolean hasChildren () {
        return mChildren != null && !mChildren.isEmpty ();
    }

    @Override
    public String getIconName () {
        return mIconName;
    }

    @Override
    public String getIconUrl () {
        // Always null, because this type supplies no icon URL.
        return null;
    }

    public void setIconName (String iconName) {
        mIconName = iconName;
    }

    public int getIconColour () {
        return mIconColour;
    }

    public ArrayList<CategoryFilter> getFilters () {
        return mFilters;
    }

    public void setFilters (ArrayList<CategoryFilter> filters) {
        mFilters = filters;
    }

    public ArrayList<CategorySortOption> getSortOrders () {
        return mSortOrders;
    }

    /**
     * Private because only fromApi fills the sort options.
     */
    private void setSortOrders (ArrayList<CategorySortOption> sortOrders) {
        mSortOrders = sortOrders;
    }

    public void setSlug (String slug) {
        mSlug = slug;
    }

    public void setProperties (ArrayList<String> properties) {
        mProperties = properties;
    }

    /**
     * Nothing in this method copies the property, child, filter or sort lists. The superclass
     * clone is the whole copy.
     */
    @Override
    public Object clone () throws CloneNotSupportedException {
        return super.clone ();
    }

    /*********************************
     * List Item Implementations
     *********************************/
    @Override
    public int compareTo (Category category) {
        // Uses plain String ordering, which is case-sensitive, so "Zoo" sorts before "apple". Both
        // titles must be non-null.
        return getTitle ().compareTo (category.getTitle ());
    }

    @Override
    public String getComparatorString () {
        // Returns the title, because getDisplayTitle returns mTitle.
        return getDisplayTitle ();
    }

    @Override
    public int getType () {
        return 1;
    }

    /**********************************************
     * Parcelable Specific Stuff
     **********************************************/
    @Override
    public int describeContents () {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. createTypedArrayList with
     * Category.CREATOR rebuilds each child subtree recursively.
     */
    protected Category (Parcel in) {
        this.mId = in.readLong ();
        this.mTitle = in.readString ();
        this.mSortOrder = in.readInt ();
        this.mSlug = in.readString ();
        this.mProperties = in.createStringArrayList ();
        this.mChildren = in.createTypedArrayList (Category.CREATOR);
        this.mFilters = in.createTypedArrayList (CategoryFilter.CREATOR);
        this.mIsSelected = in.readByte () != 0;
        this.mIsAllCategory = in.readByte () != 0;
        this.mIsCreatable = in.readByte () != 0;
        this.mIconColour = in.readInt ();
        this.mIconName = in.readString ();
        this.mSortOrders = in.createTypedArrayList (CategorySortOption.CREATOR);
    }

    /**
     * Android uses this CREATOR both for single parcels and for the child lists read in the parcel
     * constructor.
     */
    public static final Creator<Category> CREATOR = new Creator<Category> () {
        @Override
        public Category createFromParcel (Parcel source) {
            return new Category (source);
        }

        @Override
        public Category[] newArray (int size) {
            return new Category[size];
        }
    };

    /*********************************
     * Image Item Implementation
     *********************************/
    @Override
    public String getDisplayTitle () {
        return this.mTitle;
    }

    @Override
    public String getSearchableText () {
        return mTitle;
    }

    @Override
    public int getIconResourceId (Resources resources) {
        // Falls back to the unknown-category drawable whenever the overload above finds no
        // id-based drawable, and also for the "all" item.
        return getIconResourceId (resources, R.drawable.ic_category_unknown);
    }
}
