/*
 * Holds one listing's data, parses it from an API JSON object, and can be passed between Android
 * components as a Parcelable. The static fromApi fills a blank Listing through its setters and
 * then builds the shared mProperties map. That map holds the listing's properties object plus a
 * location id, document names and the parsed contacts. getPrice, isDeliveryOffered,
 * shouldShowContact and getPropertyAsString later read from the same map. The Parcel constructor
 * must read fields in exactly the order and types that writeToParcel writes them. The nested enums
 * turn API slugs and status strings into constants, and pair each listing action with its title
 * and icon resources.
 */
package africa.roam.horizontal.objects.listings;

import africa.roam.horizontal.R;
import africa.roam.horizontal.definitions.ListingStatus;
import africa.roam.horizontal.objects.Deal;
import africa.roam.horizontal.objects.KeyValuePair;
import africa.roam.horizontal.objects.Location;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.utils.DateUtils;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most getters return the stored field or collection itself, so a caller that changes a returned
 * list or map also changes the listing.
 */
public class Listing implements Parcelable {

    /**
     * Ways a buyer can enquire about a listing
     */
    public enum EnquiryType {
        /**
         * Fallback that fromSlug returns when no other constant's slug matches the given one.
         */
        UNKNOWN(""),
        EMAIL("email"),
        PHONE("phone"),
        WHATSAPP("whatsapp"),
        CHAT("chat"),
        LOGIN_CHAT("loginChat"),
        TELEGRAM("telegram"),
        WEBSITE("website"),
        OTHER("other"),
        /**
         * The slug differs from the constant name; isLinkOutOnly compares against this constant,
         * so matching depends on the API sending exactly this slug.
         */
        LINK_OUT("linkback");

        private String mSlug;

        EnquiryType(String slug) {
            this.mSlug = slug;
        }

        /**
         * Produces one enum entry per input slug, in the same order, keeping duplicates and
         * turning unrecognised slugs into UNKNOWN. For example, ["email", "fax"] gives [EMAIL,
         * UNKNOWN]. The input list must not be null, because the loop dereferences it.
         */
        public static ArrayList<EnquiryType> fromApi(ArrayList<String> slugs) {
            ArrayList<EnquiryType> types = new ArrayList<>();

            for (String slug : slugs) {
                types.add(fromSlug(slug));
            }

            return types;
        }

        /**
         * Scans values() in declaration order and returns the first match. The stored slug is the
         * receiver of equals, so a null slug yields UNKNOWN instead of throwing.
         */
        private static EnquiryType fromSlug(String slug) {
            for (EnquiryType unit : EnquiryType.values()) {
                if (unit.getSlug().equals(slug)) {
                    return unit;
                }
            }

            return UNKNOWN;
        }

        public String getSlug() {
            return mSlug;
        }
    }

    /**
     * Named constants for the auto-boost state strings. The listing itself keeps the raw string in
     * mAutoBoostState, and fromAutoBoostStatus converts it on demand.
     */
    public enum AutoBoostType {
        ACTIVE("active"),
        NOT_AVAILABLE("not_available"),
        AVAILABLE("available"),
        UNAVAILABLE("unavailable"),
        UNKNOWN("unknown");

        private String mStatus;

        AutoBoostType(String status) {
            this.mStatus = status;
        }

        /**
         * Matches the status string exactly and case-sensitively against each constant. A null or
         * unlisted status returns UNKNOWN, so "Active" gives UNKNOWN while "active" gives ACTIVE.
         */
        public static AutoBoostType fromAutoBoostStatus(String status) {
            for (AutoBoostType unit : AutoBoostType.values()) {
                if (unit.getStatus().equals(status)) {
                    return unit;
                }
            }

            return UNKNOWN;
        }

        public String getStatus() {
            return mStatus;
        }
    }

    /**
     * Each action carries a string resource for its title, a drawable for its icon, and an
     * optional product type.
     */
    public enum Actions {
        ACTIONS(R.string.actions, R.drawable.ic_action_actions, null),
        EDIT(R.string.actions_edit, R.drawable.ic_action_edit, null),
        DELETE(R.string.actions_delete, R.drawable.ic_action_delete, null),
        UPGRADE(R.string.listing_actions_upgrade, R.drawable.ic_action_upgrade, null),
        DEAL_CREATE(R.string.actions_deal_create, R.drawable.ic_action_deal, null),
        DEAL_LIST(R.string.actions_deal_edit, R.drawable.ic_action_deal, null),
        RENEW(R.string.actions_renew, R.drawable.ic_action_renew, null),
        DISABLE(R.string.actions_disable, R.drawable.ic_action_disable, null),
        BOOST(R.string.listing_actions_boost, R.drawable.ic_action_boost, Product.Type.BOOST),
        BOOST_AND_EXTEND(R.string.listing_actions_boost_and_extend,
                R.drawable.ic_action_boost, Product.Type.BOOST_AND_EXTEND),
        SWITCH(R.string.listing_actions_switch, R.drawable.ic_action_switch, null),
        CANCEL_AUTO_BOOST(R.string.actions_cancel_auto_boost, R.drawable.ic_action_auto_boost, null);

        @StringRes
        private int mTitleResId;

        @DrawableRes
        private int mDrawResId;

        /**
         * Null for every action except BOOST and BOOST_AND_EXTEND, so callers of getProductType
         * must handle null.
         */
        private Product.Type mProductType;

        Actions(@StringRes int titleResId, @DrawableRes int drawableResId, Product.Type productType) {
            this.mTitleResId = titleResId;
            this.mDrawResId = drawableResId;
            this.mProductType = productType;
        }

        public int getDrawResId() {
            return mDrawResId;
        }

        public Product.Type getProductType() {
            return mProductType;
        }

        public int getTitleResId() {
            return mTitleResId;
        }
    }

    private long mId;
    private String mSlug;
    private String mPrimaryImage;
    /**
     * May be null. writeToParcel sends a null date as -1, and the Parcel constructor turns -1 back
     * into null.
     */
    private Date mUpdatedAt;
    /**
     * Expiry date, parsed from a date-only string with the "yyyy-MM-dd" pattern by
     * setDisableAt(String). It may be null and is parceled with the same -1 marker as mUpdatedAt.
     */
    private Date mDisableAt;
    private String mUrl;
    private boolean mIsPremium;
    private boolean mIsPremiumPlus;
    private boolean mIsAutoBoostable;
    private String mLogo;
    private String mAutoBoostState;
    private String mPriority;
    private boolean mIsVerifiedSeller;
    private boolean mIsSellerBusiness;
    private boolean mIsSellerPremiumBusiness;           //If this is false but the logo is set then its not shown
    /**
     * Holds only the attributes left after setAttributes filters out the contacts, title and
     * contact-for-price keys.
     */
    private ArrayList<KeyValuePair> mAttributes;
    private String mTitle;
    private String mDescription;
    private Location mLocation;
    private ArrayList<String> mImages;
    private String mPriceFormatted;
    private User mListingUser;
    /**
     * Ordered list; getCategorySlug returns its last entry and isJobAdvert searches every entry.
     */
    private ArrayList<String> mCategorySlugs;
    /**
     * Parceled by ordinal, with -1 for null, instead of through the id that setStatus(long) looks
     * up.
     */
    private ListingStatus mStatus;
    /**
     * Shared key-to-value map. fromApi fills it from the API's "properties" object plus
     * location_id, document names and entity-contacts. Values can be Strings, numbers or lists, so
     * readers check or catch the type.
     */
    private HashMap<String, Object> mProperties;
    private ArrayList<PhoneNumber> mPhoneNumbers;
    private String mSellerName;
    /**
     * Set by setAttributes from the contact-seller-for-price attribute. When true,
     * getPriceFormatted returns a localized prompt instead of the price.
     */
    private boolean mContactForPrice;
    private ArrayList<Document> mDocuments;
    private ArrayList<ListingContact> mContacts;
    /**
     * A local image URI that fromApi never sets; only setPrimaryImageLocal and parceling assign
     * it.
     */
    private Uri mPrimaryImageLocal;
    private int mViews;
    private int mPhoneNumberViews;
    private int mEnquiryCount;
    private boolean mIsUpgradable;
    private long mBusinessId;
    private long mChatThreadId;
    /**
     * Built from the API's enquiry_methods slugs; isLinkOutOnly requires it to be non-null.
     */
    private ArrayList<EnquiryType> mEnquiryTypes;
    private boolean mIsBusiness;
    private ArrayList<Deal> mDeals;
    private ArrayList<String> mProductSlugs;
    private String mRoute;
    private boolean mCanBeAssignedGold;
    private boolean mCanBeAssignedSilver;

    public Listing() {
    }

    /**
     * Reads fields in exactly the order and types that writeToParcel writes them. Adding, removing
     * or reordering a field on one side alone makes every later read pick up the wrong bytes.
     */
    protected Listing(Parcel in) {
        this.mId = in.readLong();
        this.mSlug = in.readString();
        this.mPrimaryImage = in.readString();
        long tmpUpdatedAt = in.readLong();
        // -1 is the marker writeToParcel uses for a null date.
        this.mUpdatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        long tmpDisableAt = in.readLong();
        this.mDisableAt = tmpDisableAt == -1 ? null : new Date(tmpDisableAt);
        this.mUrl = in.readString();
        this.mIsPremium = in.readByte() != 0;
        this.mIsPremiumPlus = in.readByte() != 0;
        this.mIsAutoBoostable = in.readByte() != 0;
        this.mLogo = in.readString();
        this.mAutoBoostState = in.readString();
        this.mPriority = in.readString();
        this.mIsVerifiedSeller = in.readByte() != 0;
        this.mIsSellerBusiness = in.readByte() != 0;
        this.mIsSellerPremiumBusiness = in.readByte() != 0;
        this.mAttributes = in.createTypedArrayList(KeyValuePair.CREATOR);
        this.mTitle = in.readString();
        this.mDescription = in.readString();
        this.mLocation = in.readParcelable(Location.class.getClassLoader());
        this.mImages = in.createStringArrayList();
        this.mPriceFormatted = in.readString();
        this.mListingUser = in.readParcelable(User.class.getClassLoader());
        this.mCategorySlugs = in.createStringArrayList();
        int tmpMStatus = in.readInt();
        // Restores the status by ordinal, so reordering the ListingStatus constants would change
        // which status an existing parcel restores.
        this.mStatus = tmpMStatus == -1 ? null : ListingStatus.values()[tmpMStatus];
        // Unchecked cast of the map that writeToParcel wrote with writeSerializable.
        this.mProperties = (HashMap<String, Object>) in.readSerializable();
        this.mPhoneNumbers = in.createTypedArrayList(PhoneNumber.CREATOR);
        this.mSellerName = in.readString();
        this.mContactForPrice = in.readByte() != 0;
        this.mDocuments = in.createTypedArrayList(Document.CREATOR);
        this.mContacts = in.createTypedArrayList(ListingContact.CREATOR);
        this.mPrimaryImageLocal = in.readParcelable(Uri.class.getClassLoader());
        this.mViews = in.readInt();
        this.mPhoneNumberViews = in.readInt();
        this.mEnquiryCount = in.readInt();
        this.mIsUpgradable = in.readByte() != 0;
        this.mBusinessId = in.readLong();
        this.mChatThreadId = in.readLong();
        // readList fills an existing list instead of creating one, so the list is created first.
        // The class loader lets the enum entries written by writeList be read back.
        this.mEnquiryTypes = new ArrayList<>();
        in.readList(this.mEnquiryTypes, EnquiryType.class.getClassLoader());
        this.mIsBusiness = in.readByte() != 0;
        this.mDeals = in.createTypedArrayList(Deal.CREATOR);
        this.mProductSlugs = in.createStringArrayList();
        this.mRoute = in.readString();
        this.mCanBeAssignedGold = in.readByte() != 0;
        this.mCanBeAssignedSilver = in.readByte() != 0;
    }

    /**
     * Builds a Listing from one API object by calling a setter for each JSON key, then assembles
     * the properties map. Keys the helper cannot find yield whatever JsonHelper returns as a
     * default. The nested "category" and "contacts" objects get their own helpers, so their inner
     * "slugs" and "phone" values can be read.
     */
    public static Listing fromApi(JSONObject data) {
        JsonHelper helper = new JsonHelper(data);
        JsonHelper categoryHelper = new JsonHelper(helper.getObject("category"));
        JsonHelper contactsHelper = new JsonHelper(helper.getObject("contacts"));

        Listing listing = new Listing();
        // Parsed once. The same list instance is stored both in mContacts and under
        // "entity-contacts" in the properties map.
        ArrayList<ListingContact> contacts = ListingContact.fromApi(helper.getArray("contacts", "phone"));

        // setId(String) records a parse failure and returns false, leaving the id at 0; that
        // result is ignored here.
        listing.setId(helper.getString("id"));
        listing.setSlug(helper.getString("slug"));
        listing.setPrimaryImage(helper.getString("primary_image"));
        // The string overload parses with the "yyyy-MM-dd H:m:s" pattern before storing the date.
        listing.setUpdatedAt(helper.getString("updated_at"));
        listing.setDisableAt(helper.getString("disable_at"));
        listing.setUrl(helper.getString("url"));
        listing.setPremium(helper.getBoolean("is_premium"));
        listing.setPremiumPlus(helper.getBoolean("is_premium_plus"));
        listing.setAutoBoostable(helper.getBoolean("is_auto_boostable"));
        listing.setAutoBoostState(helper.getString("auto_boost_state"));
        listing.setLogo(helper.getString("logo"));
        listing.setPriority(helper.getString("priority"));
        listing.setVerifiedSeller(helper.getBoolean("is_verified_seller"));
        listing.setSellerBusiness(helper.getBoolean("is_seller_business"));
        listing.setSellerPremiumBusiness(helper.getBoolean("is_seller_premium_business"));
        // setAttributes strips some keys from this array and sets the contact-for-price flag as a
        // side effect.
        listing.setAttributes(KeyValuePair.fromApi(helper.getArray("titles")));
        listing.setTitle(helper.getString("title"));
        listing.setPriceFormatted(helper.getString("rendered_price"));
        listing.setDescription(helper.getString("description"));
        listing.setLocation(Location.fromApi(helper.getObject("location")));
        listing.setImages(helper.getStringList("images"));
        listing.setListingUser(User.fromApi(helper.getObject("user")));
        listing.setCategorySlugs(categoryHelper.getStringList("slugs"));

        // When "deals" is absent, mDeals stays null; getActiveDeal checks for that case.
        if (helper.contains("deals")) {
            listing.setDeals(Deal.fromApi(helper.getArray("deals")));
        }

        // The numeric status id is mapped through ListingStatus.getById.
        listing.setStatus(helper.getLong("status_id"));
        listing.setPhoneNumbers(PhoneNumber.fromApi(contactsHelper.getArray("phone")));
        listing.setSellerName(helper.getString("seller_name"));
        listing.setDocuments(Document.fromApi(helper.getArray("documents")));
        listing.setViews(helper.getInt("views"));
        listing.setPhoneNumberViews(helper.getInt("phone_number_views"));
        listing.setEnquiryCount(helper.getInt("enquiry_count"));
        listing.setUpgradable(helper.getBoolean("is_upgradable"));
        listing.setBusinessId(helper.getLong("business_id"));
        listing.setChatThreadId(helper.getLong("chat_thread_id"));
        // Slugs the enum does not know become UNKNOWN entries, which still count toward the size
        // check in isLinkOutOnly.
        listing.setEnquiryTypes(EnquiryType.fromApi(helper.getStringList("enquiry_methods")));
        listing.setIsBusiness(helper.getBoolean("is_business"));
        listing.setProductSlugs(helper.getStringList("product_slugs"));
        listing.setRoute(helper.getString("route"));
        listing.setCanBeAssignedGold(helper.getBoolean("user_can_switch_gold_products"));
        listing.setCanBeAssignedSilver(helper.getBoolean("user_can_switch_silver_products"));
        listing.setContacts(contacts);

        // A listing sent without "properties" gets an empty map. The location id is copied into it
        // when a location exists.
        HashMap<String, Object> properties = helper.getHashMap("properties");
        if (properties == null) {
            properties = new HashMap<>();
        }
        // Only added when a location was parsed; this write replaces any location_id the API's
        // properties already held.
        if (listing.getLocation() != null) {
            properties.put("location_id", listing.getLocation().getId());
        }

        // Each document's name goes under its own lookup key. If two documents share a key, the
        // later one wins, and a key that matches an API property replaces that property.
        if (listing.getDocuments() != null) {
            for (Document document : listing.getDocuments()) {
                properties.put(document.getLookupKey(), document.getName());
            }
        }

        // Written last, so the parsed contacts list replaces any "entity-contacts" value that came
        // in the API's properties.
        properties.put("entity-contacts", contacts);
        listing.setProperties(properties);
        return listing;
    }

    /**
     * Applies the single-object fromApi to each element of the array and collects the results in
     * order.
     */
    public static ArrayList<Listing> fromApi(JSONArray data) {
        return JsonHelper.loop(data, Listing::fromApi);
    }

    /**
     * Creates the map on first use, so this works on a Listing built without fromApi. An existing
     * key is overwritten.
     */
    public void addProperty(String key, String value) {
        if (mProperties == null) {
            mProperties = new HashMap<>();
        }

        mProperties.put(key, value);
    }

    /**
     * Walks the deals in list order and returns the first one that is running now. Both bounds are
     * strict: with a start of 1000, an end of 2000 and a current time of 1500 the deal is
     * returned, but at exactly 1000 or 2000 it is not. Returns null when there are no deals or
     * none is current.
     */
    public Deal getActiveDeal() {
        long currentTime = System.currentTimeMillis();

        if (mDeals != null && !mDeals.isEmpty()) {
            for (Deal deal : mDeals) {
                // Return the first deal with start date lesser than now and end date greater than now
                if (deal.getStartDate().getTime() < currentTime
                    && deal.getEndDate().getTime() > currentTime) {
                    return deal;
                }
            }
        }

        return null;
    }

    /**
     * Returns the last slug in the list, or null when the list is null or empty; for example,
     * ["vehicles", "cars"] gives "cars".
     */
    public String getCategorySlug() {
        return mCategorySlugs != null && !mCategorySlugs.isEmpty()
                ? mCategorySlugs.get(mCategorySlugs.size() - 1) : null;
    }

    /**
     * Formats the listing user's creation date with DateUtils, or returns null when no user is
     * set.
     */
    public String getMemberSince() {
        if (mListingUser != null) {
            return DateUtils.format(mListingUser.getCreatedAt());
        }

        return null;
    }

    /**
     * The price can be stored as an Integer or a Long, depending on how the number was parsed.
     * Integer unboxing is tried first; a Long makes it throw ClassCastException, and the long cast
     * then succeeds. Any other type, such as a String or Double, is logged and 0 is returned, so
     * an Integer 1500 gives 1500 while a String "1500" gives 0.
     */
    public long getPrice() {
        if (mProperties != null && mProperties.containsKey("price")) {
            try {
                return (int) mProperties.get("price");
            } catch (ClassCastException error) {
                try {
                    return (long) mProperties.get("price");
                } catch (ClassCastException jce) {
                    Log.e("Deals", jce.getMessage(), jce);
                }
            }
        }

        return 0;
    }

    public String getPriceFormatted(Context context) {
        return getPriceFormatted(context, false);
    }

    /**
     * When forceFormatted is true, the stored price text is returned even for contact-for-price
     * listings, for example when the real price must be shown.
     */
    public String getPriceFormatted(Context context, boolean forceFormatted) {
        if (forceFormatted || !isContactForPrice()) {
            return mPriceFormatted;
        }

        return context.getString(R.string.text_contact_seller_for_price);
    }

    /**
     * Returns the value only when it is a String, and null for missing keys or other types such as
     * numbers or lists. Requires mProperties to be non-null.
     */
    public String getPropertyAsString(String key) {
        if (mProperties.containsKey(key)) {
            Object object = mProperties.get(key);

            if (object != null && object instanceof String) {
                return (String) object;
            }
        }

        return null;
    }

    /**
     * Prefers the listing's own seller name, then the user's seller name, then the user's
     * username. Each step skips null or empty strings, and null is returned when all are empty.
     */
    public String getSellerName() {
        if (!TextUtils.isEmpty(mSellerName)) {
            return mSellerName;
        }

        if (mListingUser != null) {
            if (!TextUtils.isEmpty(mListingUser.getSellerName())) {
                return mListingUser.getSellerName();
            }

            if (!TextUtils.isEmpty(mListingUser.getUserName())) {
                return mListingUser.getUserName();
            }
        }

        return null;
    }

    /**
     * Scans the entries for the delivery-offered key and returns true only when its value is
     * exactly the String "yes", case-sensitive; "Yes" or a missing key gives false.
     */
    public boolean isDeliveryOffered() {
        if (mProperties != null && !mProperties.isEmpty()) {
            for (Map.Entry<String, Object> property : mProperties.entrySet()) {
                if ("delivery-offered".equals(property.getKey())) {
                    return "yes".equals(property.getValue());
                }
            }
        }

        return false;
    }

    /**
     * True when any slug contains "jobs" anywhere, so "it-jobs" also counts. Requires
     * mCategorySlugs to be non-null.
     */
    public boolean isJobAdvert() {
        boolean isJobAdvert = false;

        for (String slug : mCategorySlugs) {
            if (slug.contains("jobs")) {
                isJobAdvert = true;
            }
        }

        return isJobAdvert;
    }

    /**
     * Replaces mAttributes with a filtered copy of the given list. Only the
     * contact-seller-for-price key updates the flag, and if it appears twice the last one wins.
     * The flag is false for an empty value or "no" in any case, such as "No", and true for
     * anything else, such as "yes". If the key is absent, the flag keeps its previous value.
     */
    public void setAttributes(ArrayList<KeyValuePair> attributes) {
        ArrayList<KeyValuePair> displayAttributes = new ArrayList<>();

        for (KeyValuePair attribute : attributes) {
            //Skip out the entity-contacts attributes
            if ("entity-contacts".equals(attribute.getKey())) {
                continue;
            }

            //Skip out the title attributes
            // we get these from the string properties
            if ("title".equals(attribute.getKey())) {
                continue;
            }

            if ("contact-seller-for-price".equals(attribute.getKey())) {
                String value = attribute.getValue();

                if (TextUtils.isEmpty(value) || "no".equalsIgnoreCase(value)) {
                    setContactForPrice(false);
                } else {
                    setContactForPrice(true);
                }

                continue;
            }

            displayAttributes.add(attribute);
        }

        mAttributes = displayAttributes;
    }

    /**
     * Replaces the whole slug list with a single-element list, so getCategorySlug then returns
     * this value.
     */
    public void setCategorySlug(String categorySlug) {
        mCategorySlugs = new ArrayList<>();
        mCategorySlugs.add(categorySlug);
    }

    /**
     * Parses a date-only string with the "yyyy-MM-dd" pattern and stores the result through the
     * Date overload.
     */
    public void setDisableAt(String date) {
        setDisableAt(DateUtils.format(date, "yyyy-MM-dd"));
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setStatus(ListingStatus status) {
        this.mStatus = status;
    }

    public void setUpdatedAt(String date) {
        setUpdatedAt(DateUtils.format(date, "yyyy-MM-dd H:m:s"));
    }

    public void setVerifiedSeller(boolean verifiedSeller) {
        mIsVerifiedSeller = verifiedSeller;
    }

    /**
     * Needs a non-empty logo, a premium business seller, and a priority of exactly "gold" or
     * "silver" (case-sensitive). Because of short-circuiting, the priority is only read once the
     * first two conditions hold.
     */
    public boolean shouldShowAdvertiserLogo() {
        return !TextUtils.isEmpty(getLogo()) && isSellerPremiumBusiness()
               && (getPriority().equals("gold") || getPriority().equals("silver"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<KeyValuePair> getAttributes() {
        return mAttributes;
    }

    public String getAutoBoostState() {
        return mAutoBoostState;
    }

    public boolean getAutoBoostable() {
        return mIsAutoBoostable;
    }

    public long getBusinessId() {
        return mBusinessId;
    }

    public boolean getCanBeAssignedGold() {
        return mCanBeAssignedGold;
    }

    public boolean getCanBeAssignedSilver() {
        return mCanBeAssignedSilver;
    }

    public ArrayList<String> getCategorySlugs() {
        return mCategorySlugs;
    }

    public long getChatThreadId() {
        return mChatThreadId;
    }

    /**
     * Requires mListingUser to be non-null.
     */
    public String getContactNumber() {
        return mListingUser.getMobileNumber();
    }

    public ArrayList<ListingContact> getContacts() {
        return mContacts;
    }

    public ArrayList<Deal> getDeals() {
        return mDeals;
    }

    public String getDescription() {
        return mDescription;
    }

    public Date getDisableAt() {
        return mDisableAt;
    }

    public ArrayList<Document> getDocuments() {
        return mDocuments;
    }

    public int getEnquiryCount() {
        return mEnquiryCount;
    }

    public ArrayList<EnquiryType> getEnquiryTypes() {
        return mEnquiryTypes;
    }

    public long getId() {
        return mId;
    }

    public String getIdString() {
        return String.valueOf(mId);
    }

    public ArrayList<String> getImages() {
        return mImages;
    }

    public User getListingUser() {
        return mListingUser;
    }

    public Location getLocation() {
        return mLocation;
    }

    public String getLogo() {
        return mLogo;
    }

    public int getPhoneNumberViews() {
        return mPhoneNumberViews;
    }

    public ArrayList<PhoneNumber> getPhoneNumbers() {
        return mPhoneNumbers;
    }

    public String getPrimaryImage() {
        return mPrimaryImage;
    }

    public Uri getPrimaryImageLocal() {
        return mPrimaryImageLocal;
    }

    public String getPriority() {
        return mPriority;
    }

    public ArrayList<String> getProductSlugs() {
        return mProductSlugs;
    }

    public HashMap<String, Object> getProperties() {
        return mProperties;
    }

    public String getRoute() {
        return mRoute;
    }

    /**
     * Requires mListingUser to be non-null.
     */
    public boolean getSellerHasApp() {
        return mListingUser.isHasDevice();
    }

    public String getSlug() {
        return mSlug;
    }

    public ListingStatus getStatus() {
        return mStatus;
    }

    public String getTitle() {
        return mTitle;
    }

    public Date getUpdatedAt() {
        return mUpdatedAt;
    }

    /**
     * Formats the date passed in, not mUpdatedAt.
     */
    public String getUpdatedAtFormatted(Date date) {
        return DateUtils.format(date);
    }

    public String getUrl() {
        return mUrl;
    }

    public int getViews() {
        return mViews;
    }

    /**
     * Null-safe, unlike getPropertyAsString and shouldShowContact, which read the map directly.
     */
    public boolean hasProperty(String key) {
        return mProperties != null && mProperties.containsKey(key);
    }

    public boolean isBusiness() {
        return mIsBusiness;
    }

    public boolean isContactForPrice() {
        return mContactForPrice;
    }

    /**
     * True only when the list has exactly one entry and it is LINK_OUT. [LINK_OUT] gives true,
     * while [LINK_OUT, EMAIL] or [UNKNOWN] gives false. Requires mEnquiryTypes to be non-null.
     */
    public boolean isLinkOutOnly() {
        return getEnquiryTypes().size() == 1 && getEnquiryTypes().get(0) == EnquiryType.LINK_OUT;
    }

    public boolean isPremium() {
        return mIsPremium;
    }

    public boolean isPremiumPlus() {
        return mIsPremiumPlus;
    }

    public boolean isSellerBusiness() {
        return mIsSellerBusiness;
    }

    public boolean isSellerPremiumBusiness() {
        return mIsSellerPremiumBusiness;
    }

    public boolean isUpgradable() {
        return mIsUpgradable;
    }

    public boolean isVerifiedSeller() {
        return mIsVerifiedSeller;
    }

    /**
     * The calendar date of listing expiry
     *
     * @param date Date
     */
    public void setDisableAt(Date date) {
        mDisableAt = date;
    }

    /**
     * Returns true after storing a parsed id. On a NumberFormatException it reports the error to
     * Crashlytics, returns false and leaves the previous id in place.
     */
    public boolean setId(String id) {
        try {
            setId(Long.parseLong(id));
            return true;
        } catch (NumberFormatException error) {
            FirebaseCrashlytics.getInstance().recordException(error);
            return false;
        }
    }

    /**
     * The ID of the product status of the listing
     *
     * @param status Long
     */
    public void setStatus(long status) {
        // Looks up the enum constant whose id matches; what happens with an unknown id depends on
        // ListingStatus.getById.
        setStatus(ListingStatus.getById(status));
    }

    public void setUpdatedAt(Date date) {
        this.mUpdatedAt = date;
    }

    /**
     * Only 1 means verified; 0, 2 or any other value stores false.
     */
    public void setVerifiedSeller(int isVerifiedSeller) {
        if (isVerifiedSeller == 1) {
            setVerifiedSeller(true);
        } else {
            setVerifiedSeller(false);
        }
    }

    public void setAutoBoostState(String autoBoostState) {
        mAutoBoostState = autoBoostState;
    }

    public void setAutoBoostable(boolean autoBoostable) {
        mIsAutoBoostable = autoBoostable;
    }

    public void setBusinessId(long businessId) {
        this.mBusinessId = businessId;
    }

    public void setCanBeAssignedGold(boolean canBeAssignedGold) {
        mCanBeAssignedGold = canBeAssignedGold;
    }

    public void setCanBeAssignedSilver(boolean canBeAssignedSilver) {
        mCanBeAssignedSilver = canBeAssignedSilver;
    }

    public void setCategorySlugs(ArrayList<String> categorySlugs) {
        this.mCategorySlugs = categorySlugs;
    }

    public void setChatThreadId(long chatThreadId) {
        this.mChatThreadId = chatThreadId;
    }

    public void setContactForPrice(boolean contactForPrice) {
        mContactForPrice = contactForPrice;
    }

    public void setContacts(ArrayList<ListingContact> contacts) {
        mContacts = contacts;
    }

    public void setDeals(ArrayList<Deal> deals) {
        mDeals = deals;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setDocuments(ArrayList<Document> documents) {
        mDocuments = documents;
    }

    public void setEnquiryCount(int enquiryCount) {
        mEnquiryCount = enquiryCount;
    }

    public void setEnquiryTypes(ArrayList<EnquiryType> enquiryTypes) {
        this.mEnquiryTypes = enquiryTypes;
    }

    /**
     * Private because only fromApi sets it.
     */
    private void setIsBusiness(boolean isBusiness) {
        mIsBusiness = isBusiness;
    }

    public void setImages(ArrayList<String> images) {
        this.mImages = images;
    }

    public void setListingUser(User listingUser) {
        this.mListingUser = listingUser;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }

    public void setLogo(String logo) {
        this.mLogo = logo;
    }

    public void setPhoneNumberViews(int phoneNumberViews) {
        mPhoneNumberViews = phoneNumberViews;
    }

    public void setPhoneNumbers(ArrayList<PhoneNumber> phoneNumbers) {
        mPhoneNumbers = phoneNumbers;
    }

    public void setPremium(boolean premium) {
        this.mIsPremium = premium;
    }

    public void setPremiumPlus(boolean premiumPlus) {
        mIsPremiumPlus = premiumPlus;
    }

    public void setPriceFormatted(String priceFormatted) {
        this.mPriceFormatted = priceFormatted;
    }

    public void setPrimaryImage(String primaryImage) {
        this.mPrimaryImage = primaryImage;
    }

    public void setPrimaryImageLocal(Uri primaryImageLocal) {
        mPrimaryImageLocal = primaryImageLocal;
    }

    public void setPriority(String priority) {
        this.mPriority = priority;
    }

    public void setProperties(HashMap<String, Object> properties) {
        mProperties = properties;
    }

    /**
     * Private because only fromApi sets it.
     */
    private void setProductSlugs(ArrayList<String> productSlugs) {
        mProductSlugs = productSlugs;
    }

    public void setRoute(String route) {
        mRoute = route;
    }

    public void setSellerBusiness(boolean sellerBusiness) {
        mIsSellerBusiness = sellerBusiness;
    }

    public void setSellerName(String sellerName) {
        mSellerName = sellerName;
    }

    public void setSellerPremiumBusiness(boolean sellerPremiumBusiness) {
        mIsSellerPremiumBusiness = sellerPremiumBusiness;
    }

    public void setSlug(String slug) {
        this.mSlug = slug;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setUpgradable(boolean upgradable) {
        mIsUpgradable = upgradable;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public void setViews(int views) {
        mViews = views;
    }

    /**
     * The contact is hidden only when hide-phone-number is present and equal to the String "on". A
     * missing key or a value such as "off" shows it. Requires mProperties to be non-null.
     */
    public boolean shouldShowContact() {
        return !mProperties.containsKey("hide-phone-number") || !"on".equals(mProperties.get("hide-phone-number"));
    }

    /**
     * Debug text listing every field, including collections through their own toString.
     */
    @Override
    public String toString() {
        return "Listing{" +
               "mId=" + mId +
               ", mSlug='" + mSlug + '\'' +
               ", mPrimaryImage='" + mPrimaryImage + '\'' +
               ", mUpdatedAt=" + mUpdatedAt +
               ", mDisabledAt=" + mDisableAt +
               ", mUrl='" + mUrl + '\'' +
               ", mIsPremium=" + mIsPremium +
               ", mIsPremiumPlus=" + mIsPremiumPlus +
               ", mIsAutoBoostable=" + mIsAutoBoostable +
               ", mLogo='" + mLogo + '\'' +
               ", mAutoBoostState=" + mAutoBoostState + "\'" +
               ", mPriority='" + mPriority + '\'' +
               ", mIsVerifiedSeller=" + mIsVerifiedSeller +
               ", mIsSellerBusiness=" + mIsSellerBusiness +
               ", mIsSellerPremiumBusiness=" + mIsSellerPremiumBusiness +
               ", mAttributes=" + mAttributes +
               ", mTitle='" + mTitle + '\'' +
               ", mDescription='" + mDescription + '\'' +
               ", mLocation=" + mLocation +
               ", mImages=" + mImages +
               ", mPriceFormatted='" + mPriceFormatted + '\'' +
               ", mListingUser=" + mListingUser +
               ", mCategorySlugs=" + mCategorySlugs +
               ", mStatus=" + mStatus +
               ", mProperties=" + mProperties +
               ", mPhoneNumbers=" + mPhoneNumbers +
               ", mSellerName='" + mSellerName + '\'' +
               ", mContactForPrice=" + mContactForPrice +
               ", mDocuments=" + mDocuments +
               ", mContacts=" + mContacts +
               ", mPrimaryImageLocal=" + mPrimaryImageLocal +
               ", mViews=" + mViews +
               ", mPhoneNumberViews=" + mPhoneNumberViews +
               ", mEnquiryCount=" + mEnquiryCount +
               ", mIsUpgradable=" + mIsUpgradable +
               ", mBusinessId=" + mBusinessId +
               ", mChatThreadId=" + mChatThreadId +
               ", mEnquiryTypes=" + mEnquiryTypes +
               ", mIsBusiness=" + mIsBusiness +
               ", mDeals=" + mDeals +
               ", mProductSlugs=" + mProductSlugs +
               ", mRoute=" + mRoute +
               ", mCanBeAssignedGold=" + mCanBeAssignedGold +
               ", mCanBeAssignedSilver=" + mCanBeAssignedSilver +
               '}';
    }

    /**
     * Writes fields in the exact order and types that the Parcel constructor reads. Any change
     * here must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mId);
        dest.writeString(this.mSlug);
        dest.writeString(this.mPrimaryImage);
        // Null dates become -1, which the reader turns back into null.
        dest.writeLong(this.mUpdatedAt != null ? this.mUpdatedAt.getTime() : -1);
        dest.writeLong(this.mDisableAt != null ? this.mDisableAt.getTime() : -1);
        dest.writeString(this.mUrl);
        dest.writeByte(this.mIsPremium ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsPremiumPlus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsAutoBoostable ? (byte) 1 : (byte) 0);
        dest.writeString(this.mLogo);
        dest.writeString(this.mAutoBoostState);
        dest.writeString(this.mPriority);
        dest.writeByte(this.mIsVerifiedSeller ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsSellerBusiness ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsSellerPremiumBusiness ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.mAttributes);
        dest.writeString(this.mTitle);
        dest.writeString(this.mDescription);
        dest.writeParcelable(this.mLocation, flags);
        dest.writeStringList(this.mImages);
        dest.writeString(this.mPriceFormatted);
        dest.writeParcelable(this.mListingUser, flags);
        dest.writeStringList(this.mCategorySlugs);
        // Writes the ordinal, or -1 for null, to match the constructor's values() lookup.
        dest.writeInt(this.mStatus == null ? -1 : this.mStatus.ordinal());
        // Every value in the map must be Serializable for this write to succeed, including the
        // list stored under entity-contacts.
        dest.writeSerializable(this.mProperties);
        dest.writeTypedList(this.mPhoneNumbers);
        dest.writeString(this.mSellerName);
        dest.writeByte(this.mContactForPrice ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.mDocuments);
        dest.writeTypedList(this.mContacts);
        dest.writeParcelable(this.mPrimaryImageLocal, flags);
        dest.writeInt(this.mViews);
        dest.writeInt(this.mPhoneNumberViews);
        dest.writeInt(this.mEnquiryCount);
        dest.writeByte(this.mIsUpgradable ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mBusinessId);
        dest.writeLong(this.mChatThreadId);
        // Untyped writeList writes each enum entry as a Serializable, which the constructor reads
        // back with readList.
        dest.writeList(this.mEnquiryTypes);
        dest.writeByte(this.mIsBusiness ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.mDeals);
        dest.writeStringList(this.mProductSlugs);
        dest.writeString(this.mRoute);
        dest.writeByte(this.mCanBeAssignedGold ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mCanBeAssignedSilver ? (byte) 1 : (byte) 0);
    }

    /**
     * Android uses this to rebuild Listings, and arrays of them, from a Parcel through the
     * protected constructor.
     */
    public static final Parcelable.Creator<Listing> CREATOR = new Parcelable.Creator<Listing>() {
        @Override
        public Listing createFromParcel(Parcel source) {
            return new Listing(source);
        }

        @Override
        public Listing[] newArray(int size) {
            return new Listing[size];
        }
    };
}
