/*
 * Holds one purchasable product parsed from the API and lets it travel between Android components
 * as a Parcelable. fromApi reads each JSON field through JsonHelper into the setters, and turns
 * the numeric type code into a Type constant; the array form hands Product::fromApi to
 * JsonHelper.loop. The parcel constructor must read fields in exactly the order writeToParcel
 * writes them, and the type travels as its enum ordinal rather than its API id. Products compare
 * by price, and the nested Type enum maps API codes and listing priority strings to a colour, a
 * label and display flags.
 */
package africa.roam.horizontal.objects.product;

import africa.roam.horizontal.R;
import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Product implements Parcelable, Comparable<Product> {

    private long mId;
    private String mTitle;
    private String mDescription;
    private String mSlug;
    private String mLifetime;
    private float mPrice;
    private String mPriceFormatted;
    private long mSortOrder;
    /**
     * Null only when set so through setType(Type) or read from a parcel that carried -1;
     * setType(int) leaves a value on a new Product.
     */
    private Type mType;
    private long mParentId;
    /**
     * fromApi never fills this, so it stays null until setChildren is called; hasChildren treats
     * null the same as an empty list.
     */
    private ArrayList<Product> mChildren;
    private int mCredits;

    public Product() {
    }

    public static Product fromApi(JSONObject object) {
        final Product product = new Product();
        final JsonHelper jsonHelper = new JsonHelper(object);

        product.setDescription(jsonHelper.getString("description"));
        // Goes through setType(int), so a code with no matching Type, such as 9, becomes NORMAL.
        product.setType(jsonHelper.getInt("type"));
        product.setId(jsonHelper.getLong("id"));
        product.setLifetime(jsonHelper.getString("display_lifetime"));
        product.setPrice(jsonHelper.getFloat("price"));
        product.setPriceFormatted(jsonHelper.getString("rendered_price"));
        product.setSlug(jsonHelper.getString("slug"));
        product.setSortOrder(jsonHelper.getInt("sort_order"));
        product.setTitle(jsonHelper.getString("display_title"));
        product.setParentId(jsonHelper.getLong("parent_id"));
        product.setCredits(jsonHelper.getInt("credits"));

        return product;
    }

    public static ArrayList<Product> fromApi(final JSONArray array) {
        return JsonHelper.loop(array, Product::fromApi);
    }

    @Override
    public int compareTo(Product product) {
        // Orders by price alone: 10.0 against 25.5 gives a negative result, so the cheaper product
        // sorts first ascending. Sort order, id and type play no part, and equal prices compare as
        // 0.
        return Float.compare(this.getPrice(), product.getPrice());
    }

    // Methods

    public void setType(int id) {
        // Matches the API id, not the ordinal: code 2 selects SILVER, whose ordinal is 1.
        for (Type type : Type.values()) {
            if (type.getId() == id) {
                mType = type;
                break;
            }
        }

        // Fallback for codes with no match, so a freshly built Product gets NORMAL instead of
        // null.
        if (mType == null) {
            mType = Type.NORMAL;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format; Product(Parcel) must read the same types in the
        // same sequence, or every later field is misread.
        dest.writeLong(this.mId);
        dest.writeString(this.mTitle);
        dest.writeString(this.mDescription);
        dest.writeString(this.mSlug);
        dest.writeString(this.mLifetime);
        dest.writeFloat(this.mPrice);
        dest.writeString(this.mPriceFormatted);
        dest.writeLong(this.mSortOrder);
        // The ordinal stands in for the type and -1 marks null; reordering the Type constants
        // changes which constant a written ordinal decodes to.
        dest.writeInt(this.mType == null ? -1 : this.mType.ordinal());
        dest.writeLong(this.mParentId);
        // writeTypedList keeps a null list distinct from an empty one and writes each child with
        // this same method, so nested children survive a round trip.
        dest.writeTypedList(this.mChildren);
        dest.writeInt(this.mCredits);
    }

    protected Product(Parcel in) {
        this.mId = in.readLong();
        this.mTitle = in.readString();
        this.mDescription = in.readString();
        this.mSlug = in.readString();
        this.mLifetime = in.readString();
        this.mPrice = in.readFloat();
        this.mPriceFormatted = in.readString();
        this.mSortOrder = in.readLong();
        int tmpMType = in.readInt();
        this.mType = tmpMType == -1 ? null : Type.values()[tmpMType];
        this.mParentId = in.readLong();
        // Rebuilds the children through CREATOR, which calls back into this constructor for each
        // child; a null list written above comes back as null.
        this.mChildren = in.createTypedArrayList(Product.CREATOR);
        this.mCredits = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setType(Type type) {
        mType = type;
    }

    /**
     * Private, so credits come only from fromApi or a parcel.
     */
    private void setCredits(int credits) {
        this.mCredits = credits;
    }

    // Getters

    public ArrayList<Product> getChildren() {
        return mChildren;
    }

    public int getCredits() {
        return mCredits;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getId() {
        return mId;
    }

    public String getLifetime() {
        return mLifetime;
    }

    public long getParentId() {
        return mParentId;
    }

    public float getPrice() {
        return mPrice;
    }

    public String getPriceFormatted() {
        return mPriceFormatted;
    }

    public String getSlug() {
        return mSlug;
    }

    public long getSortOrder() {
        return mSortOrder;
    }

    public String getTitle() {
        return mTitle;
    }

    public Type getType() {
        return mType;
    }

    public boolean hasChildren() {
        return mChildren != null && mChildren.size() > 0;
    }

    // Setters

    public void setChildren(ArrayList<Product> children) {
        this.mChildren = children;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setLifetime(String lifetime) {
        this.mLifetime = lifetime;
    }

    public void setParentId(long parentId) {
        this.mParentId = parentId;
    }

    public void setPrice(float price) {
        this.mPrice = price;
    }

    public void setPriceFormatted(String priceFormatted) {
        this.mPriceFormatted = priceFormatted;
    }

    public void setSlug(String slug) {
        this.mSlug = slug;
    }

    public void setSortOrder(long sortOrder) {
        this.mSortOrder = sortOrder;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public String toString() {
        return "Product{" +
                "mId=" + mId +
                ", mTitle='" + mTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mSlug='" + mSlug + '\'' +
                ", mLifetime=" + mLifetime +
                ", mPrice=" + mPrice +
                ", mPriceFormatted='" + mPriceFormatted + '\'' +
                ", mSortOrder=" + mSortOrder +
                ", mChildren=" + mChildren +
                ", mParentId=" + mParentId +
                ", mCredits=" + mCredits +
                '}';
    }

    /**
     * Android calls this to rebuild Products from a parcel; createFromParcel defers to the
     * protected constructor.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * The constructor arguments are, in order, API id, colour resource, listing priority string,
     * analytics value, preview flag, label resource, priority flag and background flag.
     */
    public enum Type {
        NORMAL(1, R.color.v2_priority_normal, "default", "normal", true, R.string.priority_default_label, false, false),
        SILVER(2, R.color.v2_priority_silver, "silver", "silver", true, R.string.priority_silver_label, true, true),
        GOLD(3, R.color.v2_priority_gold, "gold", "gold", true, R.string.priority_gold_label, true, true),
        /**
         * BOOST and BOOST_AND_EXTEND share one colour resource; they differ in id, strings and
         * label.
         */
        BOOST(4, R.color.v2_priority_boost, "boost", "boost", false, R.string.listing_priority_boost_label, false, false),
        BOOST_AND_EXTEND(5, R.color.v2_priority_boost, "boost-extends", "boost_and_extend", false, R.string.listing_priority_boost_and_extend_label, false, false),
        AUTO_BOOST(6, R.color.v2_priority_auto_boost, "auto-boost", "auto_boost", false, R.string.listing_auto_boost_label, true, true);

        private String mListingPriority;
        private int mId;
        private boolean mHasPreview;
        private String mAnalyticsValue;
        private boolean mIsPriority;
        private boolean mHasBackground;

        @ColorRes
        private int mColourResId;

        @StringRes
        private int mlabelResId;

        Type(int id, int colourResId, String listingPriority, String analyticsValue, boolean hasPreview, int labelResId, boolean isPriority, boolean hasBackground) {
            mId = id;
            mColourResId = colourResId;
            mListingPriority = listingPriority;
            mAnalyticsValue = analyticsValue;
            mHasPreview = hasPreview;
            mlabelResId = labelResId;
            mIsPriority = isPriority;
            mHasBackground = hasBackground;
        }

        /**
         * Needs a case-sensitive exact match on the listing priority string, and falls back to
         * NORMAL for null, empty or unknown input. "boost-extends" gives BOOST_AND_EXTEND, while
         * "boost_and_extend", which is only its analytics value, gives NORMAL.
         */
        public static Type getFromPriorityString(String priority) {
            if (!TextUtils.isEmpty(priority)) {
                for (Type type : Type.values()) {
                    if (type.getListingPriority().equals(priority)) {
                        return type;
                    }
                }
            }

            return NORMAL;
        }

        public String getAnalyticsValue() {
            return mAnalyticsValue;
        }

        public int getColourResId() {
            return mColourResId;
        }

        public int getId() {
            return mId;
        }

        public int getLabelResId() {
            return mlabelResId;
        }

        public String getListingPriority() {
            return mListingPriority;
        }

        public boolean hasBackground() {
            return mHasBackground;
        }

        public boolean hasPreview() {
            return mHasPreview;
        }

        public boolean isPriority() {
            return mIsPriority;
        }
    }
}
