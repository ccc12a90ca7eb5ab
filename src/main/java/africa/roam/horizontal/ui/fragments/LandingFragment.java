package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.ListingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.comparators.LandingCardImportanceComparator;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.loaders.CategoriesLoader;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.user.UserStateChanged;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;
import africa.roam.horizontal.ui.landing.LandingCard;
import africa.roam.horizontal.ui.landing.LandingCardAction;
import africa.roam.horizontal.ui.landing.LandingCardCategory;
import africa.roam.horizontal.ui.landing.LandingCardListingList;
import africa.roam.horizontal.utils.BaseDataLoader;
import africa.roam.horizontal.utils.CacheListings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LandingFragment extends BaseFragment implements LandingCardListingList.ListenerData, SwipeRefreshLayout.OnRefreshListener
{
    public interface Listener extends LandingCardCategory.Listener, LandingCardListingList.Listener, LandingCardAction.Listener
    {
    }

    /**
     * Injected fields stay non-private because the generated injector assigns them directly from
     * the same package.
     */
    @Inject RemoteConfig mRemoteConfig;
    @Inject UserBroker mUserBroker;
    @Inject ListingsBroker mListingsBroker;
    @Inject SettingsRepository mSharedPrefs;

    /**
     * Login state as last seen by this fragment. onResume compares it with the current state to
     * decide whether to rebuild the cards.
     */
    boolean mWasLoggedIn;

    private Listener mListener;
    private LinearLayout mLayoutCards;
    private ArrayList<LandingCard> mCards = new ArrayList<>();
    private ArrayList<String> mActionCardTags = new ArrayList<>(Arrays.asList("action_upgrade"));
    private SwipeRefreshLayout mSwipeRefresh;

    /**
     * The login card is shown only when the stored app open count equals one of these values. With
     * count 5 it is shown, with count 4 it is not.
     */
    private Integer[] loginInAppOpenCount = {1, 5, 6};

    private class CategoriesLoadCallback extends BaseDataLoader
    {

        public CategoriesLoadCallback(AppCompatActivity activity)
        {
            // Loader id 1 identifies the categories load for this activity's loader manager.
            super(1, activity);
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args)
        {
            return new CategoriesLoader(getActivity().getBaseContext(), ListingType.LISTING.getCategoryId(), CategorySelectHelper.Type.LISTING_FILTER);
        }

        @Override
        public void onLoadFinished(Loader loader, Object data)
        {
            ArrayList cats = (ArrayList) data;
            // A null or empty result from the local loader falls back to a network load. Otherwise
            // the categories go to the card tagged "categories" in the layout, which
            // addCategoriesCard creates.
            if (cats == null || cats.isEmpty())
            {
                loadFromNetwork(false);
            }
            else
            {
                ((LandingCardCategory) mLayoutCards.findViewWithTag("categories")).setCategories(cats);
            }
        }

    }

    /**
     * Callback used to update or refresh API listings data
     */
    private class ListingsResponse extends ApiResponse
    {
        private String mTag;
        private HashMap<String, String> mFilters;

        public ListingsResponse(Context context, String tag)
        {
            this(context, tag, null);
        }

        public ListingsResponse(Context context, LandingCard.CategoryListing catListing)
        {
            this(context, catListing.getTag(), catListing.getFilters());
        }

        public ListingsResponse(Context context, String tag, HashMap<String, String> listingsFilter)
        {
            super(context);

            mTag = tag;
            mFilters = listingsFilter;
        }

        @Override
        public void onFail()
        {
            super.onFail();
            // A failure passes null listings, which makes updateListingList remove the card from
            // the page.
            updateListingList(mTag, null, mFilters, false);
        }

        @Override
        public void onSuccess()
        {
            super.onSuccess();
            ArrayList<Listing> listings = Listing.fromApi(getDataHelper().getArray("listings"));
            // force is false, so a card that already shows listings, such as cached ones, keeps
            // them. The fresh result is still cached under the card tag for the next build.
            updateListingList(mTag, listings, mFilters, false);
            CacheListings.getInstance().put(mTag, listings);
        }
    }

    /**
     * New instance of LandingFragment
     */
    public static LandingFragment newInstance()
    {
        return new LandingFragment();
    }

    @Override
    protected String getTalsanoKey()
    {
        return "home screen";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Cards survive view recreation in mCards. They are built only when none exist, then
        // reattached to the new layout.
        if (mCards == null || mCards.isEmpty())
        addDefaultCards();

        sortAndAttachCards();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        HorizontalApplication app = (HorizontalApplication) getActivity().getApplication();
        // Injection must run before mUserBroker is read below.
        HorizontalApplication.component().inject(this);
        super.onCreate(savedInstanceState);

        // The listener is optional. If the activity does not implement Listener, cards receive a
        // null listener.
        if ((this.getActivity()) instanceof Listener)
        {
            mListener = (Listener) this.getActivity();
        }
        mWasLoggedIn = mUserBroker.isLoggedIn();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated without a parent, so full-size layout params are set explicitly on the next
        // line.
        View v = inflater.inflate(R.layout.fragment_landing, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserStateChanged event)
    {
        // The state is recorded after the rebuild so the next onResume does not redraw again for
        // the same change.
        redraw();
        mWasLoggedIn = mUserBroker.isLoggedIn();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Unregistering here pairs with the registration in onResume. A login change made while
        // paused is caught by the mWasLoggedIn check in onResume instead.
        EventBus.getDefault().unregister(this);
        // The listings cache is persisted on every pause.
        CacheListings.getInstance().save();
    }

    @Override
    public void onRefresh()
    {
        for(LandingCard card : mCards)
        {
            card.refresh();
        }
        // The indicator stops as soon as the card refreshes are started, not when their data
        // arrives.
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mLayoutCards.requestFocus();
        EventBus.getDefault().register(this);
        // A login change rebuilds every card. Otherwise only the action cards are re-evaluated,
        // since their visibility depends on settings that can change while away.
        if (mWasLoggedIn != mUserBroker.isLoggedIn())
        {
            redraw();
            mWasLoggedIn = mUserBroker.isLoggedIn();
        }
        else
        {
            refreshActionCards();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mLayoutCards = (LinearLayout) view.findViewById(R.id.layout_cards);
        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_landing_cards);
        mSwipeRefresh.setOnRefreshListener(this);
        addContentBottomPadding(R.id.layout_cards);
    }

    /**
     * Returns true if a card with the tag is already in the card collection
     *
     * @param tag
     * @return boolean True if card present
     */
    private boolean hasCard(String tag)
    {
        for (LandingCard card : mCards)
        {
            if (card.getTag() == tag)
            {
                return true;
            }
        }
        return false;
    }

    public void redraw()
    {
        clearCards();
        addDefaultCards();
        sortAndAttachCards();
    }

    /**
     * Sort the cards in the collection according to their importance and then attach the cards
     * to the layout.
     */
    private void sortAndAttachCards()
    {
        // A view can have only one parent, so each card is detached from any previous container
        // before being added. Otherwise addView throws IllegalStateException.
        mLayoutCards.removeAllViews();
        Collections.sort(mCards, new LandingCardImportanceComparator());
        for (LandingCard card : mCards)
        {
            if (card.getParent() != null)
            {
                ((ViewGroup) card.getParent()).removeView(card);
            }
            mLayoutCards.addView(card);
        }
    }

    /**
     * Add a new listing list card to the landing page
     *
     * @param tag
     * @param titleResId
     */
    private void addFeaturedListingCard(String tag, int titleResId, int importance)
    {
        addListingListCard(tag, titleResId, importance, null);
    }

    /**
     * Create a new listing list card, add it to the card collection and automatically
     * load the contents if the values are out of date.
     *
     * @param tag
     * @param titleResId
     * @param importance
     */
    private void addListingListCard(String tag, int titleResId, int importance, HashMap<String, String> filters)
    {
        ArrayList<Listing> listings = CacheListings.getInstance().get(tag);
        LandingCardListingList cardContent = new LandingCardListingList(getContext());

        cardContent.setType(LandingCardListingList.Type.getByTag(tag));
        cardContent.setTitle(titleResId);
        cardContent.setTag(tag);
        cardContent.setImportance(importance);
        cardContent.setListener(mListener);
        cardContent.setListenerData(this);

        // Cached listings are shown at once. The card is staged even without cache and is filled
        // when the fetch returns.
        if (listings != null)
        {
            cardContent.setListings(listings, filters);
        }
        addCardToList(cardContent);

        // Check if the listings data needs updating and fetch if necessary
        if (CacheListings.getInstance().shouldUpdate(tag))
        {
            loadCardData(tag);
        }
    }

    /**
     * Fetch the latest data for the card with the given tag and set the response handler
     *
     * @param tag
     */
    private void loadCardData(String tag)
    {
        LandingCard.CategoryListing catListing = LandingCard.CategoryListing.getByTag(tag);

        if (catListing != null)
        {
            HashMap<String, Object> params = new HashMap<>();
            // Always requests page 1. The filters are merged afterwards, so a "page" filter would
            // replace this value.
            params.put("page", 1);
            params.putAll(catListing.getFilters());
            Api.with(getContext()).listings().into(new ListingsResponse(getContext(), catListing)).params(params).get();
        }
        else
        {
            // Tags with no category listing and no case here load nothing.
            switch (tag)
            {
                case "categories":
                    new CategoriesLoadCallback((AppCompatActivity) getActivity()).load();
                    break;
                case "listing_featured":
                    // The two featured cards differ only in the second argument passed to
                    // listings().
                    Api.with(getContext()).listings("premium", "0").into(new ListingsResponse(getContext(), tag)).get();
                    break;
                case "business_featured":
                    Api.with(getContext()).listings("premium", "1").into(new ListingsResponse(getContext(), tag)).get();
                    break;
            }
        }
    }

    /**
     * Handles a card refresh event
     *
     * @param tag Tag of the card requesting the refresh action
     */
    @Override
    public void onListingCardRefresh(String tag)
    {
        loadCardData(tag);
    }

    /**
     * Handles a retry event on the listing card
     *
     * @param tag
     */
    @Override
    public void onListingCardRetryClick(String tag)
    {
        loadCardData(tag);
    }

    /**
     * Clear all the cards from the landing page
     */
    private void clearCards()
    {
        mLayoutCards.removeAllViews();
        mCards.clear();
    }

    /**
     * Stage a card for viewing. When sortAndAttachCards is next called the
     * cards will be attached to the view in order of importance
     *
     * @param card
     */
    private void addCardToList(LandingCard card)
    {
        mCards.add(card);
    }

    /**
     * Add a card to the collection and attach it to the layout right away,
     * at the position given by its importance
     *
     * @param card
     */
    private void addCardAndView(LandingCard card)
    {
        mCards.add(card);
        // Importance is used as the child index. It must be between 0 and the current child count,
        // or addView throws IndexOutOfBoundsException.
        mLayoutCards.addView(card, card.getImportance());
    }

    /**
     * Add a new action card to the landing page
     *
     * @param tag
     * @param titleResId
     * @param descriptionResId
     * @param imageResourceId
     * @param buttonTextResId
     */
    private void addActionCard(String tag, int titleResId, int descriptionResId, int imageResourceId, int buttonTextResId, int importance, int bgImageResource)
    {
        addCardToList(createActionCard(tag, titleResId, descriptionResId, imageResourceId, buttonTextResId, importance, bgImageResource));
    }

    /**
     * Create a new action card for the landing page
     *
     * @param tag
     * @param titleResId
     * @param descriptionResId
     * @param imageResourceId
     * @param buttonTextResId
     * @param importance
     * @param bgImageResourceId
     * @return the created card
     */
    private LandingCardAction createActionCard(String tag, int titleResId, int descriptionResId, int imageResourceId, int buttonTextResId, int importance, int bgImageResourceId)
    {
        // Resource id 0 means no background image.
        boolean hasBgImage = bgImageResourceId != 0;
        LandingCardAction card = new LandingCardAction(getContext(), hasBgImage);
        card.setTitle(titleResId);
        card.setDescription(descriptionResId);
        card.setImportance(importance);
        card.setTag(tag);
        card.setImage(imageResourceId);
        card.setBackgroundImage(bgImageResourceId);
        card.setButtonText(buttonTextResId);
        card.setListener(mListener);
        return card;
    }

    /**
     * Add a new category card to the landing page and start loading the categories
     */
    private void addCategoriesCard()
    {
        LandingCardCategory card = new LandingCardCategory(getContext());
        card.setListener(mListener);
        card.setImportance(1);
        card.setTag("categories");
        card.setFragmentManager(getActivity().getSupportFragmentManager());
        addCardToList(card);
        loadCardData("categories");
    }

    /**
     * Remove the card referenced by the tag from the container
     *
     * @param tag
     */
    private void removeCard(String tag)
    {
        for (LandingCard card : mCards)
        {
            if (card.getTag() == tag)
            {
                // The loop stops right after removing, so the list is not iterated after
                // modification. Only the first matching card is removed.
                mCards.remove(card);
                mLayoutCards.removeView(card);
                break;
            }
        }
    }

    /**
     * Adds all cards to the landing page model
     */
    private void addDefaultCards()
    {

        int inAppOpenCount = mSharedPrefs.getAppOpenCount();
        // Add the featured listing and features business cards
        addFeaturedListingCard("listing_featured", R.string.text_title_landing_premium, 8);
        addFeaturedListingCard("business_featured", R.string.text_title_landing_premium_businesses, 10);

        addCategoriesCard();

        // Add upgrade card - LOGIN REQUIRED
        // Users who posted a listing within the last 5 app opens are shown a card to upgrade their ads
        if (shouldShowUpgradeCard())
        {
            addActionCard("action_upgrade", R.string.title_upgrade_your_ads, R.string.description_upgrade_your_ads, R.drawable.ic_info_pop_up, R.string.title_upgrade_your_ads, 4, 0);
        }
        // Otherwise add a boost card if the user has posted a listing
        else if (shouldShowBoostCard())
        {
            addActionCard("action_boost", R.string.activity_title_boost, R.string.description_landing_action_boost, R.drawable.ic_info_pop_up, R.string.activity_title_boost, 9, 0);
        }

        // Add card for user registration - NO LOGIN REQUIRED
        if (!mUserBroker.isLoggedIn())
        {
            if (shouldShowLoginCard("action_login_register", loginInAppOpenCount))
            {
                addActionCard("action_login_register", R.string.activity_title_login, R.string.description_landing_action_login_register, R.drawable.ic_info_pop_up, R.string.activity_title_login, 3, 0);
            }
        }
        // The deals card is always added. It has no foreground image (0) and uses a background
        // banner instead.
        addActionCard("deals", R.string.deals_action_card_title, R.string.deals_action_card_description, 0, R.string.deals_action_card_button, 2, R.drawable.banner_deals);
    }

    /**
     * Check if the boost card must be shown
     * Product upgrades must be enabled, the user logged in with a posted listing,
     * and no boost card already present
     *
     * @return true if the boost card must be shown
     */
    private boolean shouldShowBoostCard()
    {
        boolean shouldShow = ConfigPrefs.getInstance(getContext()).getBoolean("show_product_upgrades");
        shouldShow = shouldShow && mUserBroker.isLoggedIn() && mSharedPrefs.listingPosted() && !hasCard("action_boost");

        return shouldShow;
    }

    /**
     * Check if the upgrade card must be shown
     * Must check:
     * Product upgrades are enabled
     * A user is logged in and has posted a listing within the last 5 app opens
     * the upgrade card is not already present
     *
     * @return true if the upgrade card must be shown
     */
    private boolean shouldShowUpgradeCard()
    {
        boolean shouldShow = ConfigPrefs.getInstance(getContext()).getBoolean("show_product_upgrades");

        if (shouldShow)
        {
            int appOpens = mSharedPrefs.getAppOpenCount();
            int appOpenAtPost = mSharedPrefs.getAppOpenAtListingPost();

            // Shown when the listing was posted at most 5 opens ago. With 12 opens and the post at
            // open 7, the gap is 5, so it is shown; at open 13 it is hidden.
            shouldShow = mUserBroker.isLoggedIn() && mSharedPrefs.listingPosted() && appOpens - appOpenAtPost <= 5 && !hasCard("action_upgrade");
        }

        return shouldShow;
    }

    /**
     * Refresh the action cards based on the action tags
     */
    private void refreshActionCards()
    {
        for (String tag : mActionCardTags)
        {
            switch (tag)
            {
                case "action_upgrade":

                    // Check that the current state requires the card to be visible
                    if (shouldShowUpgradeCard())
                    {
                        // Staged and then re-attached with the other cards in importance order.
                        // hasCard in shouldShowUpgradeCard keeps it from being added twice.
                        addCardToList(createActionCard("action_upgrade", R.string.title_upgrade_your_ads, R.string.description_upgrade_your_ads, R.drawable.ic_info_pop_up, R.string.listing_upgrade, 3, 0));
                        sortAndAttachCards();
                    }
                    else
                    {
                        // When the card should not show, any existing upgrade card is taken off
                        // the page.
                        removeCard(tag);
                    }
                    break;
            }
        }
    }

    /**
     * Check whether to show login card based on configuration and app opens
     * If user is logged in never show this card again
     *
     * @param tag
     * @param showForAppOpens
     * @return true if the card must be shown
     */
    private boolean shouldShowLoginCard(String tag, Integer[] showForAppOpens)
    {

        int inAppOpen = mSharedPrefs.getAppOpenCount();
        // The int is boxed and matched with equals against the Integer array.
        boolean isShowingAppOpen = Arrays.asList(showForAppOpens).contains(inAppOpen);
        boolean isCardEnabled = mSharedPrefs.shouldShowLandingCard(tag);
        boolean showCard = isShowingAppOpen && isCardEnabled;

        // If the show card still returns true but user is logged in never show the user card
        if (showCard && (tag.equals("action_login_register") && mUserBroker.isLoggedIn()))
        {
            mSharedPrefs.shouldShowLandingCard("action_login_register", false);
            showCard = false;
        }

        return showCard;
    }

    /**
     * Set the {@code filteredListings} to the Category Card with the tag {@code cardTag}
     *
     * @param cardTag
     * @param filteredListings
     * @param filter
     */
    private void updateListingList(String cardTag, ArrayList<Listing> filteredListings, HashMap<String, String> filter, boolean force)
    {
        // Find the card to update with the listings
        if (TextUtils.isEmpty(cardTag))
        {
            return;
        }

        // The card is looked up in the layout, not in mCards, so a response for a detached card is
        // dropped.
        LandingCardListingList card = (LandingCardListingList) mLayoutCards.findViewWithTag(cardTag);
        if (card != null)
        {
            // Remove this card from the view
            if (filteredListings == null || filteredListings.isEmpty())
            {
                mLayoutCards.removeView(card);
                mCards.remove(card);
            }
            else
            {
                // Only set the listings when forced or when the card has none yet
                if (force || !card.hasListings())
                {
                    card.setListings(filteredListings, filter);
                }
            }
        }
    }
}
