/*
 * Wraps a business's id and title as an item for the dynamic list library, which sees list type 1
 * and compares items by title. Instances are built empty or copied from a Listing, and carry
 * selection and premium flags that callers toggle.
 */
package africa.roam.horizontal.objects.user;

import africa.roam.horizontal.objects.listings.Listing;

import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

public class BusinessSummary extends ListItem {

    private final static int TYPE_ID_BUSINESS = 1;

    public long id;
    public String title;

    private boolean mIsSelected;
    private boolean mIsPremium;

    public BusinessSummary() {
        // Noop.
    }

    /**
     * Copies id, title and premium state from the listing; selection starts false.
     */
    public BusinessSummary(Listing listing) {
        this.id = listing.getId();
        this.title = listing.getTitle();

        mIsPremium = listing.isPremium();
    }

    @Override
    public String toString() {
        return "Business{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", mIsSelected=" + mIsSelected +
                ", mIsPremium=" + mIsPremium +
                "} " + super.toString();
    }

    // Getters and Setters below

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * Derives the flag from an id comparison and returns it, so applying one id across a list
     * selects the items with that id and clears the rest.
     */
    public boolean setSelected(long selectedId) {
        mIsSelected = false;
        if (id == selectedId) {
            mIsSelected = true;
        }

        return mIsSelected;
    }

    public void setSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

    public boolean isPremium() {
        return mIsPremium;
    }

    public void setPremium(boolean doesBelongToPremiumListing) {
        mIsPremium = doesBelongToPremiumListing;
    }

    @Override
    public int getType() {
        return TYPE_ID_BUSINESS;
    }

    /**
     * The title may be null when the no-argument constructor was used and setTitle was never
     * called.
     */
    @Override
    public String getComparatorString() {
        return title;
    }
}
