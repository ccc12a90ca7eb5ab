/*
 * Hosts the home screen: it swaps a landing page, a filtered listing list and a deals list in one
 * container, and drives a collapsing toolbar banner above them. One filters map (keys such as
 * "category", "q", "sort", "price[min]") is the shared state. Intents, search, category picks, the
 * filter screen and the fragments' callbacks write into it, then call loadListings. loadListings
 * fetches category sponsors only when a category was just chosen, and both outcomes end in
 * updateListings, which creates or refreshes the listing fragment and shows a sponsor banner or
 * hides the toolbar content. Toolbar state is saved per fragment tag on each switch and restored
 * when the back stack changes.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.objects.HeroBanner;
import africa.roam.horizontal.objects.ToolbarBanner;
import africa.roam.horizontal.objects.categories.CategorySponsor;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.dialog.ImageDialog;
import africa.roam.horizontal.ui.fragments.DealsListingListFragment;
import africa.roam.horizontal.ui.fragments.LandingFragment;
import africa.roam.horizontal.ui.fragments.ListingListFragment;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;
import africa.roam.horizontal.ui.views.Banner;
import africa.roam.horizontal.utils.AppStatusUtils;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FragmentUtil;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.horizontal.utils.LanguageUtils;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.inject.Inject;

import za.co.lorrono.library.appstatus.InAppUpdate;
import za.co.lorrono.library.appstatus.InAppUpdateListener;

public class MainActivity extends CollapsingActivity implements ListingListFragment.Listener, LandingFragment.Listener {
    /**
     * Query state passed to the listing fragment and analytics; several paths replace the whole
     * map rather than edit it, so read the field each time instead of keeping a reference.
     */
    private HashMap<String, String> filters = new HashMap<>();
    /**
     * Toolbar state per fragment tag, captured in changeFragment just before leaving a fragment
     * and re-applied by restoreToolbarState.
     */
    private HashMap<String, Boolean> toolbarStates;

    /**
     * True until the launching intent has been handled; onResume checks it so that intent is
     * processed once, and a restored instance clears it.
     */
    private boolean intentPending = true;
    private boolean refreshOnResume = false;
    /**
     * Set when the filter screen returns new filters; onPostResume then reloads listings with a
     * refresh and clears it.
     */
    private boolean filtersChanged = false;
    /**
     * Copied from the intent's show_filter extra; onResume consumes it once to open the filter
     * screen.
     */
    private boolean showFilter = false;
    /**
     * Marks that a category was just picked, so loadListings fetches its sponsors; a successful
     * sponsor response resets it so later loads skip that request.
     */
    private boolean hasCategory = false;
    private InAppUpdateListener inAppUpdateListener;
    private String currentFragmentTag = null;
    private Banner banner;
    private FragmentUtil fragmentUtil;

    @Inject
    public UserBroker mUserBroker;
    @Inject
    public SettingsRepository mSharedPrefs;
    @Inject
    public RemoteConfig mRemoteConfig;
    @Inject
    SettingsBroker mSettingsBroker;
    private CoordinatorLayout coordinatorMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HorizontalApplication app = (HorizontalApplication) getApplication();
        // Fields must be injected before anything below uses the brokers or preferences.
        HorizontalApplication.component().inject(this);
        LanguageUtils.setLanguage(this);

        toolbarStates = new HashMap<>();

        boolean hasFilters = false;
        // On re-creation, restore the fragment tag and filters written by onSaveInstanceState, and
        // treat the intent as already handled.
        if (savedInstanceState != null) {
            currentFragmentTag = savedInstanceState.getString("current_fragment_tag");
            // The intent was already handled before the state was saved.
            intentPending = false;

            filters = (HashMap) savedInstanceState.getSerializable("filters");

            if (filters != null) {
                // hasFilters tells loadListings below whether the listing fragment should re-query
                // with the restored filters or only redraw.
                hasFilters = true;
            }
        }

        setContentView(R.layout.content_main);
        // All fragment swaps and tag lookups go through this helper, bound to main_container.
        fragmentUtil = new FragmentUtil(this, R.id.main_container);

        enableSearch();

        getFab().setOnClickListener(new FabClickListener());

        showBottomNavigation();

        // Back navigation between fragments restores toolbar state, and returning to the landing
        // page resets filters.
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener());

        // One Banner view is reused for every hero, sponsor and deals image shown in the toolbar.
        banner = new Banner(getBaseContext());

        // If the listing fragment was showing before re-creation, reload its listings, with
        // sponsors for the saved category, instead of showing the landing page.
        if (currentFragmentTag != null && currentFragmentTag.equals("FRAGMENT_TAG_LISTING")) {
            hasCategory = true;
            loadListings(hasFilters);
        } else {
            // Load hero banner
            loadHeroBanner();

            // Show landing page
            showLanding();
        }

        coordinatorMain = findViewById(R.id.coordinator_main);

        // When flagged, the outdated-app dialog takes the place of the quick-post intro, and the
        // static flag is cleared so later creations skip it.
        if (HorizontalApplication.SHOW_OUTDATED_DIALOG) {
            HorizontalApplication.SHOW_OUTDATED_DIALOG = false;
            DialogUtil.upgrade(this, false, "start_up").show();
        } else {
            showQuickPostIntro();
        }

        setupAppStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister the listener kept by setupAppStatus; the field stays null when that setup was
        // skipped.
        InAppUpdate.removeListener(getBaseContext(), inAppUpdateListener);
    }

    /**
     * Entry point for every listing reload: the sponsor request runs only when hasCategory is set
     * and the category is non-empty, and every path reaches updateListings with the same refresh
     * flag.
     */
    private void loadListings(boolean refreshListings) {
        String category = filters.get("category");
        if (hasCategory && !TextUtils.isEmpty(category)) {
            Api.with(this).categorySponsors(category).into(new CategorySponsorsResponse(this, refreshListings)).get();
        } else {
            updateListings(refreshListings, null);
        }
    }

    /**
     * Re-applies the toolbar state stored for the current tag and returns true; returns false when
     * none was stored, so the caller can choose a default.
     */
    private boolean restoreToolbarState() {
        String currentTag = fragmentUtil.getCurrentTag();

        if (toolbarStates.containsKey(currentTag)) {
            toggleToolbarContent(true, toolbarStates.get(currentTag));
            return true;
        }

        return false;
    }

    /**
     * Registers app-status handling only when shouldResumeAppStatus allows it, and keeps the
     * listener so onDestroy can remove it.
     */
    private void setupAppStatus() {
        if (shouldResumeAppStatus()) {
            inAppUpdateListener = AppStatusUtils.setup(this).resume(findViewById(R.id.main_content));
        }
    }

    /**
     * Mirrors the current search term and category into the shared analytics extras; finish clears
     * them again.
     */
    private void updateAnalyticsExtras() {
        AnalyticsBuilder.getExtras().setSearchTerm(filters.get("q"));
        AnalyticsBuilder.getExtras().setSlug(filters.get("category"));
    }

    /**
     * Signed-in users go to the listing-creation checks; others are sent to login with the
     * create-listings request code.
     */
    private class FabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (mUserBroker.isLoggedIn()) {
                createListingActivity(MainActivity.this);
            } else {
                Intent intent = LoginActivity.getIntent(MainActivity.this);
                startActivityForResult(intent, Constant.ACTIVITY_ID_CREATE_LISTINGS);
            }
        }
    }

    /**
     * Callbacks for the sponsor request; both success and failure continue to updateListings, so
     * the listing fragment loads either way.
     */
    private class CategorySponsorsResponse extends ApiResponse {
        private boolean refresh;

        public CategorySponsorsResponse(Context context, boolean refreshListings) {
            super(context);
            refresh = refreshListings;
        }

        @Override
        public void onFail() {
            super.onFail();

            // Category sponsors endpoint failed
            updateListings(refresh, null);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            // Get sponsors from response
            ArrayList<CategorySponsor> categorySponsors = CategorySponsor.fromApi(getDataHelper().getArray("category_sponsors"));

            // Clear the flag so later reloads for the same category skip the sponsor request.
            hasCategory = false;

            ToolbarBanner banner = null;
            if (categorySponsors != null && !categorySponsors.isEmpty()) {
                // Get sponsor
                banner = categorySponsors.get(new Random().nextInt(categorySponsors.size()));

                // A sponsor without an image counts as no sponsor, so updateListings hides the
                // toolbar content.
                if (TextUtils.isEmpty(banner.getImageUrl())) {
                    banner = null;
                }
            }

            updateListings(refresh, banner);
        }

        @Override
        public void onComplete() {
            super.onComplete();
        }
    }

    /**
     * On first use, creates the listing fragment from the current filters; otherwise refreshes the
     * existing one. A non-null banner is shown, and a null one hides the toolbar content.
     */
    private void updateListings(boolean refreshListings, ToolbarBanner banner) {
        // See if fragment is already initialized
        ListingListFragment fragment = fragmentUtil.get(ListingListFragment.class, "FRAGMENT_TAG_LISTING");

        // First load
        if (fragment == null) {
            showListingFragment();
        }

        if (banner != null) {
            showBanner(banner, false);
        } else {
            toggleToolbarContent(false);
        }

        // Refresh listings
        if (fragment != null) {
            // A refresh re-queries with the current filters; otherwise the fragment only redraws
            // what it already has.
            if (refreshListings) {
                fragment.update(filters, true);
            } else {
                fragment.redraw();
            }
        }
    }

    /**
     * Each HeroBannerResponse callback ends in showBanner, falling back to the bundled home image.
     */
    private void loadHeroBanner() {
        Api.with(this).heroBanner().into(new HeroBannerResponse()).get();
    }

    /**
     * Restores the current fragment's saved toolbar state, or turns toolbar content on when none
     * exists. It then loads the remote image or the bundled resource, hides the spacer, wires the
     * click target and hides the title. isDefault skips palette extraction for a remote image.
     */
    private void showBanner(ToolbarBanner toolbarBanner, boolean isDefault) {
        if (!restoreToolbarState()) {
            toggleToolbarContent(true);
        }

        if (toolbarBanner.getImageUrl() != null) {
            banner.setImage(toolbarBanner.getImageUrl());
            findViewById(R.id.spacer).setVisibility(View.GONE);

            if (!isDefault) {
                applyBannerPalette(toolbarBanner);
            }
        } else {
            banner.setImage(toolbarBanner.getImageResource());
            findViewById(R.id.spacer).setVisibility(View.GONE);
        }

        if (toolbarBanner.getUrl() != null) {
            banner.setOnClickListener(new BannerClickListener(toolbarBanner.getUrl()));
        } else {
            // Clear any listener left from the previous banner, so its URL is not opened from this
            // one.
            banner.setOnClickListener(null);
        }

        setToolbarContent(banner);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getCollapsingToolbar().setContentScrimColor(ContextCompat.getColor(getBaseContext(), R.color.activity_background));
    }

    /**
     * Loads a 100x100 bitmap of the banner image and takes its dominant color, white when none is
     * found. It then shows the spacer in that color; this runs asynchronously, after showBanner
     * has hidden the spacer.
     */
    private void applyBannerPalette(ToolbarBanner toolbarBanner) {
        GlideUtils.asBitmap(this, toolbarBanner.getImageUrl()).into(new CustomTarget<Bitmap>(100, 100) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                int color = Color.parseColor("#FFFFFF");
                Palette palette = Palette.from(resource).generate();

                findViewById(R.id.spacer).setBackgroundColor(palette.getDominantColor(color));
                findViewById(R.id.spacer).setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Uses the first hero banner returned; an empty list or a failed request shows the bundled
     * home banner with isDefault true.
     */
    private class HeroBannerResponse extends ApiResponse {
        @Override
        public void onFail() {
            super.onFail();

            showBanner(HeroBanner.getDefaultHeroBanner(Banner.Defaults.HOME.getResId()), true);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            ArrayList<HeroBanner> heroBanners = HeroBanner.fromApi(getDataHelper().getArray("hero_banners"));
            HeroBanner heroBanner;

            boolean isDefault = false;

            if (heroBanners.size() > 0) {
                heroBanner = heroBanners.get(0);
            } else {
                isDefault = true;
                heroBanner = HeroBanner.getDefaultHeroBanner(Banner.Defaults.HOME.getResId());
            }

            showBanner(heroBanner, isDefault);
        }
    }

    /**
     * Opens the banner's link in the in-app web view.
     */
    private class BannerClickListener implements View.OnClickListener {
        private String url;

        public BannerClickListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            Intent intent = WebviewActivity.getIntent(MainActivity.this, url);
            startActivity(intent);
        }
    }

    /**
     * The intro is marked viewed right after it is shown, so it does not reappear even if it is
     * dismissed without a click.
     */
    private void showQuickPostIntro() {
        if (!mSharedPrefs.getQuickPostIntroViewed()) {
            ImageDialog.show(ImageDialog.Type.QUICK_POST, getSupportFragmentManager(), new QuickPostDialogClick(), null, null);
            mSharedPrefs.quickPostIntroViewed();
        }
    }

    /**
     * Logs the click, then sends signed-out users to login; only signed-in users start listing
     * creation and run the base handler.
     */
    private class QuickPostDialogClick extends ImageDialog.OnButtonClick {
        @Override
        public void onClick(View dialog) {
            AnalyticsBuilder.init().setCategory("app_tracking").setAction("clicked").setSource("listing_create_quick").setArea("dialog").addOneTimeExtra("screen", getScreenName()).log();

            if (!mUserBroker.isLoggedIn()) {
                startActivity(LoginActivity.getIntent(getBaseContext()));
            } else {
                startActivity(ListingCreateActivity.getListingIntent(getBaseContext()));
                super.onClick(dialog);
            }
        }
    }

    public static Intent getHomePageIntent(Context context) {
        return getHomePageIntent(context, false);
    }

    /**
     * Home intents add reset_fragments, which makes handleIntent empty the filters and call
     * fragmentUtil.clear with the landing tag.
     */
    public static Intent getHomePageIntent(Context context, boolean show_filter) {
        Intent intent = getIntent(context, show_filter);
        intent.putExtra("reset_fragments", true);
        return intent;
    }

    public static Intent getIntent(Context context) {
        return getIntent(context, false);
    }

    /**
     * Every intent builder routes through here, so each intent carries show_filter plus the
     * CLEAR_TOP and NEW_TASK flags.
     */
    public static Intent getIntent(Context context, boolean show_filter) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("show_filter", show_filter);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * category and q end up in filters through handleIntent.
     */
    public static Intent getIntent(Context context, String category, String search) {
        Intent intent = getIntent(context);
        intent.putExtra("category", category);
        intent.putExtra("q", search);
        return intent;
    }

    /**
     * The map is stored under APP_INDEX_URI_DATA and replaces filters wholesale in handleIntent.
     */
    public static Intent getIntentAppIndex(Context context, HashMap<String, Object> map) {
        Intent intent = getIntent(context);
        Bundle bundle = new Bundle();
        bundle.putSerializable("APP_INDEX_URI_DATA", map);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, so later reads see the new extras.
        setIntent(intent);

        Intent i = getIntent();
        handleIntent(i);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Handles the launching intent once; after that, onNewIntent handles new intents.
        if (intentPending) {
            Intent i = getIntent();
            handleIntent(i);
        }

        updateAnalyticsExtras();

        // show_filter opens the filter screen once, after the intent has been read.
        if (showFilter) {
            showFilter = false;
            openFilters();
        }

        setSelectedMenuItem(R.id.nav_home);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // onActivityResult only sets the flag and the reload happens here; a filter change
        // (refresh) takes priority over a plain redraw.
        if (filtersChanged) {
            loadListings(true);
            filtersChanged = false;
        } else if (refreshOnResume) {
            loadListings(false);
            refreshOnResume = false;
        }
    }

    /**
     * A search action only sets q. Other intents may reset state and replace filters with
     * app-index data, then layer category, q and show_filter on top. Listings reload only when
     * filters end up non-empty.
     */
    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            handleSearchIntent(query);
        } else {
            if (intent.hasExtra("reset_fragments") && intent.getBooleanExtra("reset_fragments", false)) {
                filters = new HashMap<>();

                fragmentUtil.clear("FRAGMENT_TAG_LANDING");
            }

            if (intent.hasExtra("APP_INDEX_URI_DATA")) {
                filters = (HashMap) intent.getSerializableExtra("APP_INDEX_URI_DATA");

                // Price bounds get a decimal suffix
                if(filters.containsKey("price[max]")){
                    // Example: price[max] "500" becomes "500.0"; price[min] gets the same suffix.
                    filters.put("price[max]", String.format("%s%s", filters.get("price[max]"), ".0"));
                }

                if(filters.containsKey("price[min]")){
                    filters.put("price[min]", String.format("%s%s", filters.get("price[min]"), ".0"));
                }
            }

            if (intent.hasExtra("category")) {
                filters.put("category", intent.getStringExtra("category"));
                hasCategory = true;
            }

            if (intent.hasExtra("q")) {
                filters.put("q", intent.getStringExtra("q"));
            }

            if (intent.hasExtra("show_filter")) {
                showFilter = intent.getBooleanExtra("show_filter", false);
            }

            if (filters != null && !filters.isEmpty()) {
                loadListings(true);
            }
        }

        // Marked handled on either branch, so onResume does not process the same intent again.
        intentPending = false;
    }

    /**
     * Adds the query to the existing filters, so a search keeps any chosen category; focus leaves
     * the search field before listings reload.
     */
    public void handleSearchIntent(String query) {
        if (filters == null) {
            filters = new HashMap<>();
        }

        filters.put("q", query);

        getSearchToolbar().clearFocus();

        loadListings(true);
    }

    @Override
    public void onListingClicked(Listing listing) {
        if (listing.isBusiness()) {
            startActivity(BusinessDetailsActivity.getIntent(getBaseContext(), listing));
        } else {
            startActivity(ListingDetailsActivity.newIntent(getBaseContext(), listing, true));
        }
    }

    @Override
    public void onListingCardViewAllClicked(HashMap<String, String> filters) {
        // Replaces filters with the card's own map, dropping earlier filters, then refreshes
        // listings.
        this.filters = filters;

        loadListings(true);
    }

    private void showLanding() {
        // Pops the top back-stack entry, shows the landing page and starts it with empty filters.
        fragmentUtil.pop();

        changeFragment(LandingFragment.newInstance(), "FRAGMENT_TAG_LANDING");

        filters = new HashMap<>();
    }

    private ListingListFragment showListingFragment() {
        // Ensures a non-null map is passed to the new fragment.
        if (filters == null) {
            filters = new HashMap<>();
        }

        ListingListFragment fragment = ListingListFragment.newInstance(filters, "home");
        changeFragment(fragment, "FRAGMENT_TAG_LISTING");

        return fragment;
    }

    private void showDealsFragment() {
        DealsListingListFragment fragment = DealsListingListFragment.newInstance("home");
        changeFragment(fragment, "FRAGMENT_TAG_DEALS");
    }

    /**
     * Saves the outgoing fragment's toolbar state under its tag before swapping; the last argument
     * is false only for the listing and deals tags.
     */
    private void changeFragment(Fragment fragment, String tag) {
        String currentFragmentTag = fragmentUtil.getCurrentTag();
        if (!TextUtils.isEmpty(currentFragmentTag)) {
            toolbarStates.put(currentFragmentTag, getToolbarState());
        }

        fragmentUtil.changeFragment(
                fragment,
                tag,
                !tag.equals("FRAGMENT_TAG_LISTING") && !tag.equals("FRAGMENT_TAG_DEALS")
        );
    }

    public void createListingActivity(Context context) {
        String mobileNumberCountry = getUserBroker().getUser().getMobileNumberCountry();

        // Only users whose mobile number country is "SN" go to listing creation; all others get a
        // dialog that leads to profile editing.
        if (mobileNumberCountry.equals("SN")) {
            startActivity(ListingCreateActivity.getListingIntent(context));
        } else {
            ImageDialog.show(ImageDialog.Type.LOCAL_NUMBER, getSupportFragmentManager(), new EditProfileButtonClick(), null, null);
        }
    }

    private class EditProfileButtonClick extends ImageDialog.OnButtonClick {
        @Override
        public void onClick(View dialog) {
            super.onClick(dialog);
            startActivity(new Intent(EditProfileActivity.getIntent(MainActivity.this)));
        }
    }

    @Override
    public void onCategorySelected(String slug) {
        // Adds the category to the current filters and sets hasCategory so loadListings fetches
        // its sponsors.
        filters.put("category", slug);

        hasCategory = true;

        loadListings(true);
    }

    @Override
    public void onActionCardClicked(String type) {
        // Known card types are logged after acting; an unknown type does nothing and skips the
        // log.
        AnalyticsBuilder builder = AnalyticsBuilder.init().setCategory("app_tracking").setAction("clicked").setArea("home_card");
        long listing_id;
        Intent intent;
        boolean log = true;

        switch (type) {
            case "action_login_register":
                builder.setSource("login");

                intent = LoginActivity.getIntent(getBaseContext());
                startActivity(intent);
                break;
            case "action_upgrade":
                listing_id = mSharedPrefs.getListingPostedId();

                builder.setSource("listing_upgrade");
                builder.addOneTimeExtra("listing_id", Long.toString(listing_id));

                // Clears the posted-listing setting before opening that listing.
                mSharedPrefs.setListingPosted(false);

                intent = MyListingsActivity.getIntent(getBaseContext(), listing_id);
                startActivity(intent);
                break;
            case "action_boost":
                builder.setSource("boost");

                intent = MyListingsActivity.getIntent(getBaseContext());
                startActivity(intent);
                break;
            case "deals":
                DealsListingListFragment fragment = fragmentUtil.get(DealsListingListFragment.class, "FRAGMENT_TAG_DEALS");

                // First load
                if (fragment == null) {
                    showDealsFragment();
                }

                // Deals show the bundled deals banner; the fragment is created on first use,
                // otherwise redrawn.
                showBanner(HeroBanner.getDefaultHeroBanner(Banner.Defaults.DEALS.getResId()), false);

                // Refresh listings
                if (fragment != null) {
                    fragment.redraw();
                }
                break;
            default:
                log = false;
        }

        if (log) {
            builder.log();
        }

    }

    @Override
    public void filterOptionSelected(String key, String value, boolean hasCategory, boolean refresh) {
        // The caller decides hasCategory and whether to reload; the selection is logged either
        // way.
        this.hasCategory = hasCategory;

        filters.put(key, value);
        updateAnalyticsExtras();
        logSearch();

        if (refresh) {
            loadListings(true);
        }
    }

    @Override
    public void filterOptionCleared(String key) {
        // Removes the key without reloading listings.
        filters.remove(key);
    }

    private void openFilters() {
        startActivityForResult(FilterActivity.getIntent(getBaseContext(), filters, CategorySelectHelper.Type.LISTING_FILTER), Constant.ACTIVITY_ID_FILTER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only filter-screen results are handled here; every other request code goes to the base
        // class.
        if (requestCode != Constant.ACTIVITY_ID_FILTER) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        if (resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();

            if (extras != null && extras.containsKey("filters")) {
                String sort = null;
                if (filters.containsKey("sort")) {
                    sort = filters.get("sort");
                }

                // The returned map replaces filters, but a previous non-empty sort wins:
                // sort=price is kept even if the screen returned another sort or none.
                filters = (HashMap) extras.getSerializable("filters");

                if (!TextUtils.isEmpty(sort)) {
                    filters.put("sort", sort);
                }

                // Check if category was chosen
                if (filters.containsKey("category")) {
                    hasCategory = true;
                }

                updateAnalyticsExtras();
                logSearch();

                // The reload is deferred to onPostResume.
                filtersChanged = true;
            }
        }
    }

    /**
     * After any back-stack change, re-apply saved toolbar state; returning to the landing page
     * also empties filters and reloads the hero banner.
     */
    private class BackStackListener implements FragmentManager.OnBackStackChangedListener {
        @Override
        public void onBackStackChanged() {
            String tag = fragmentUtil.getCurrentTag();

            restoreToolbarState();

            if (tag.equals("FRAGMENT_TAG_LANDING")) {
                filters = new HashMap<>();

                loadHeroBanner();
            }

            invalidateOptionsMenu();
        }
    }

    @Override
    public void finish() {
        // Clears the search analytics extras set by updateAnalyticsExtras, so later screens do not
        // carry them.
        AnalyticsBuilder.getExtras().setSlug(null);
        AnalyticsBuilder.getExtras().setSearchTerm(null);

        super.finish();
    }

    @Override
    public void onBackPressed() {
        // With fragments on the back stack, back clears the search box and pops one fragment
        // instead of leaving the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            SearchView searchToolbar = getSearchToolbar();

            searchToolbar.clearFocus();
            searchToolbar.setQuery(null, false);

            fragmentUtil.pop();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle savedState) {
        super.onSaveInstanceState(savedState);

        // Saves exactly what onCreate reads back: the current tag and the filters.
        savedState.putString("current_fragment_tag", fragmentUtil.getCurrentTag());
        savedState.putSerializable("filters", filters);
    }

    @Override
    public CoordinatorLayout getCoordinatorMain() {
        return coordinatorMain;
    }

    private void logSearch() {
        // Logs the filters as one-time extras, with the source homepage on the landing fragment
        // and listings otherwise.
        AnalyticsBuilder builder = AnalyticsBuilder.init()
                .setCategory("search")
                .setAction("search")
                .setArea("action_bar")
                .setOneTimeExtras(filters);

        if (fragmentUtil.getCurrentTag().equals("FRAGMENT_TAG_LANDING")) {
            builder.setSource("homepage");
        } else {
            builder.setSource("listings");
        }

        builder.log();
    }

    @Override
    public void onAdvertiserLogoClicked(Listing listing) {
        // Opens the advertiser by its business id rather than opening the listing itself.
        Intent intent = BusinessDetailsActivity.getIntent(getBaseContext(), listing.getBusinessId());
        startActivity(intent);
    }

    /**
     * Returns the live map, not a copy, so a caller's edits change this activity's filters.
     */
    public HashMap<String, String> getFilters() {
        return filters;
    }
}
