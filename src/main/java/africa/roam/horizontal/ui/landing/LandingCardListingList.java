package africa.roam.horizontal.ui.landing;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.listing.LandingListingPremiumAdapter;
import africa.roam.horizontal.adapters.listing.LandingListingPremiumBusinessAdapter;
import africa.roam.horizontal.adapters.listing.ListingAdapter;
import africa.roam.horizontal.adapters.listing.ListingOtherAdapter;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.views.HorizontalLinearLayoutManager;
import africa.roam.list.BaseListAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * Horizontal list of listings of one Type, with an optional "view all" link.
 */
public class LandingCardListingList extends LandingCard
{
    /**
     * Listing card types
     * ie Premium or All Other Listings
     */
    public enum Type
    {
        /**
         * OTHER_LISTINGS has no tag, so getByTag never returns it.
         */
        PREMIUM(8, TAG_LISTING_FEATURED), PREMIUM_BUSINESS(9, TAG_BUSINESS_FEATURED), OTHER_LISTINGS(7, null);

        private int mId;
        private String mTag;

        Type(int id, String tag) {
            mId     = id;
            mTag    = tag;
        }

        public static Type getByTag(final String tag)
        {
            for (Type type: Type.values()) {
                // The null check skips tagless types before equals is called.
                if (type.getTag() != null && type.getTag().equals(tag)) {
                    return type;
                }
            }

            return null;
        }

        public int getId()
        {
            return mId;
        }

        public String getTag()
        {
            return mTag;
        }
    }

    /**
     * Click listener for clicks done by the user within the view
     */
    public interface Listener
    {

        /**
         * On Click for the Advertiser's logo
         *
         */
        void onAdvertiserLogoClicked(Listing listing);

        /**
         * Tap/Click up on View all button
         */
        void onListingCardViewAllClicked(HashMap<String, String> filters);

        /**
         * On Click for an individual listing
         *
         * @param listing The tapped listing
         */
        void onListingClicked(Listing listing);
    }

    /**
     * Data-side callbacks. The identifier is the card's tag as a string.
     */
    public interface ListenerData
    {
        /**
         * An error retry click that allows you to refresh the data set
         */
        void onListingCardRetryClick(final String identifier);

        /**
         * The view has requested that you populate a new data set and its according listener
         */
        void onListingCardRefresh(final String identifier);
    }

    private class ViewAllClickListener implements OnClickListener
    {
        private HashMap<String,String>  filters;

        /**
         * Class constructor
         *
         * @param filters The filters
         */
        public ViewAllClickListener(HashMap<String, String> filters)
        {
            this.filters = filters;
            // Removes "limit" from the caller's own map. For example, {category=electronics,
            // limit=10} becomes {category=electronics}.
            if (filters.containsKey("limit")) {
                this.filters.remove("limit");
            }
        }

        @Override
        public void onClick(View view)
        {
            if (listener != null) {
                listener.onListingCardViewAllClicked(filters);
            }
        }
    }

    /**
     * Injected in init after super.init, so it is unavailable while the base constructor runs.
     */
    @Inject         SettingsRepository mSettingsRepository;

    private BaseListAdapter<Listing> adapter;
    private LandingCardListingList.Listener listener;
    private ListenerData                    listenerData;
    private String                          title;
    private Type                            type;

    /**
     * Class constructor
     */
    public LandingCardListingList(Context context)
    {
        super(context);
    }

    public LandingCardListingList(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LandingCardListingList(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Instantiates the adapter
     */
    private void setupAdapter()
    {
        // type must be non-null, because switching on null throws.
        switch (type) {
            case PREMIUM_BUSINESS:
                // The notify methods call listener directly, so setListener must precede any tap
                // on an item.
                adapter = new LandingListingPremiumBusinessAdapter(getContext(), listing -> notifyBusinessListingClicked(listing));
                break;

            case PREMIUM:
                adapter = new LandingListingPremiumAdapter(getContext(), listing -> notifyPremiumListingClicked(listing));
                break;

            default:
                adapter = new ListingOtherAdapter(getContext(), listing -> notifyOtherListingClicked(listing));
                break;
        }

        // List of listing
        final RecyclerView list = findViewById(R.id.recycler_listings);
        // Each setType call builds and attaches a new adapter, replacing the previous one.
        list.setAdapter(adapter);
        list.setLayoutManager(new HorizontalLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

    /**
     * Gets this views resource id
     *
     * @return The views resource id
     */
    @Override
    protected int getViewResId()
    {
        return R.layout.landing_card_listing_list;
    }

    public boolean hasListings()
    {
        return this.adapter != null && this.adapter.getItemCount() > 0;
    }

    /**
     * Initialise  object
     */
    @Override
    protected void init()
    {
        super.init();
        // Runs after super.init, so nothing in the base constructor can use injected fields.
        HorizontalApplication.component().inject(this);
    }

    /**
     * Notifies the attached listener that the user clicked on the tapped business listing
     */
    private void notifyBusinessListingClicked(Listing listing)
    {
        listener.onListingClicked(listing);
    }

    /**
     * Notifies the attached listener that the user clicked on the tapped premium item
     *
     * @param listing The listing model
     */
    private void notifyPremiumListingClicked(Listing listing)
    {
        listener.onListingClicked(listing);
    }

    /**
     * Notifies the attached listener that the user clicked on the tapped non premium listing
     */
    private void notifyOtherListingClicked(Listing listing)
    {
        listener.onListingClicked(listing);
    }

    /**
     * Overrides the on retry click and allows and notifies the implementing class
     */
    @Override
    protected void onRetryClick(final String identifier)
    {
        if (listenerData != null) {
            listenerData.onListingCardRetryClick(identifier);
        }
    }

    /**
     * Notifies the implementing class that it should refresh its data set
     */
    @Override
    public void refresh()
    {
        if (listenerData != null) {
            // Null items set the error flag, but setShowLoading(true) below makes loading win in
            // switchViews.
            setListings(null, null);
            // Restores the stored title, which a successful setListings had hidden.
            super.setTitle(title);
            setShowLoading(true);
            switchViews();
            // The card's tag must be set, because a null tag throws here.
            listenerData.onListingCardRefresh(getTag().toString());
        }
    }

    /**
     * This is a definite overload that will rebuild the collection (For scenarios
     * such as data set change or theme change)
     */
    @Override
    public void redraw()
    {
        // adapter stays null until setType or setListings has run.
        adapter.notifyDataSetChanged();
    }

    /**
     * Set the view listings
     *
     * @param items ArrayList<Listing>
     */
    public void setListings(ArrayList<Listing> items, HashMap<String,String> filters)
    {
        setShowLoading(false);

        // Null items mean the fetch failed and the error card shows. A list hides the base title,
        // while text_card_title keeps its text.
        if (items ==null) setShowError(true);
        else super.setTitle(null);

        if (adapter == null) {
            // Only setupAdapter attaches an adapter to the list. This one just holds the items.
            adapter = new ListingAdapter(getContext());
        }

        adapter.setItems(items);

        final TextView          viewAll      = findViewById(R.id.text_view_all);

        // "View all" appears only when there are filters to pass on.
        if (filters == null || filters.isEmpty()) {
            viewAll.setVisibility(View.GONE);
        } else {
            viewAll.setVisibility(View.VISIBLE);
            viewAll.setOnClickListener(new ViewAllClickListener(filters));
        }

        // populateView calls switchViews, and showLoading() below keeps the loader up while the
        // adapter is empty.
        populateView();
    }

    /**
     * Sets the view listener
     *
     * @param listener The view listener
     */
    public void setListener(LandingCardListingList.Listener listener)
    {
        this.listener = listener;
    }

    /**
     * Set the listener data for callbacks
     */
    public void setListenerData(final ListenerData listenerData)
    {
        this.listenerData = listenerData;
    }

    /**
     * Sets the card's title
     *
     * @param  title The title
     */
    @Override
    public void setTitle(String title)
    {
        super.setTitle(title);

        // title must be non-null. An empty title hides the whole title wrapper, and a non-empty
        // one shows it again.
        if (title.isEmpty()) {
            findViewById(R.id.layout_title_wrapper).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_title_wrapper).setVisibility(View.VISIBLE);
        }

        TextView titleView = findViewById(R.id.text_card_title);
        titleView.setText(title);
        // Kept so refresh can restore the base title.
        this.title = title;
    }

    public void setType(Type type)
    {
        this.type = type;
        setupAdapter();
    }

    /**
     * This function can be used to notify the implementing class that it should
     * indicate an activity indicator to the user signalling that it's search is
     * in progress.
     */
    @Override
    public boolean showLoading()
    {
        // An empty list counts as loading, so an empty result keeps the loader visible instead of
        // the list.
        return adapter == null || !adapter.hasItems();
    }
}
