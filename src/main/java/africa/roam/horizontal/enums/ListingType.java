/*
 * Fixes, per kind of listing, a numeric id, a string resource for its type label, a category id,
 * an analytics source tag and the gallery group its images belong to. Each value is set once per
 * constant and read through plain getters.
 */
package africa.roam.horizontal.enums;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.listings.ListingImage;

import android.content.Context;

/**
 * Listing types hold analytics identifiers, category, type text and image group.
 */
public enum ListingType {
	/**
	 * UNKNOWN has no analytics source and a category id of 0, so getAnalyticsSource returns null
	 * for it.
	 */
	UNKNOWN(0, R.string.listing_type_unknown, 0L, null, ListingImage.Group.LISTING),
	LISTING(1, R.string.listing_type_listing, 1640L, "listings", ListingImage.Group.LISTING),
	BUSINESS(1, R.string.listing_type_business, 1800L, "business", ListingImage.Group.BUSINESS_GALLERY);

	private long mCategoryId;
	private int mId;
	private int mTypeTextResId;
	private String mAnalyticsSource;
	private ListingImage.Group mImageGroup;

	ListingType(
			int id,
			int typeTextResId,
			long categoryId,
			String analyticsSource,
			ListingImage.Group imageGroup
	) {
		mId = id;
		mTypeTextResId = typeTextResId;
		mCategoryId = categoryId;
		mAnalyticsSource = analyticsSource;
		mImageGroup = imageGroup;
	}

	public String getAnalyticsSource() {
		return mAnalyticsSource;
	}

	public long getCategoryId() {
		return mCategoryId;
	}

	public int getId() {
		return mId;
	}

	public ListingImage.Group getImageGroup() {
		return mImageGroup;
	}

	/**
	 * The label is looked up through the given Context on every call, so it follows that context's
	 * current resources and locale.
	 */
	public String getTypeText(Context context) {
		return context.getString(mTypeTextResId);
	}

	public int getTypeTextResId() {
		return mTypeTextResId;
	}
}
