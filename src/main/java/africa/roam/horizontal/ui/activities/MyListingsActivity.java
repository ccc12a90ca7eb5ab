/*
 * Lets a user manage their listings in tabs, one per ListingPublishStates value, with a floating
 * button that opens listing creation. A ViewPager of MyListingListFragment pages calls back
 * through ToolbarListener, so the activity keeps one set of selected listing ids and shows a
 * contextual action mode while that set is non-empty. Launch extras can bring a listing's tab
 * forward, from a listing passed whole or fetched by id, and may open an upgrade dialog whose
 * button logs analytics and fetches products. A launch counter in SettingsRepository decides when
 * to put a rating question into the container, which then leads to review or complaint prompts.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.listing.MyListingAdapter;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.api.response.ProductsGetResponse;
import africa.roam.horizontal.definitions.ListingPublishStates;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.dialog.ImageDialog;
import africa.roam.horizontal.ui.fragments.MyListingListFragment;
import africa.roam.horizontal.utils.EmailUtils;
import africa.roam.horizontal.utils.GoogleReviewUtils;
import africa.roam.list.FabOnScrollListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorreza.library.selectquestion.SelectQuestionFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class MyListingsActivity extends DrawerActivity implements FabOnScrollListener.Listener, MyListingListFragment.ToolbarListener {
    private FrameLayout container;
    private ViewPager pager;
    /**
     * Ids of listings selected across all pages; they are Long objects, so contains and remove
     * compare by value.
     */
    private ArrayList<Long> selectedIds;
    private ArrayList<ListingPublishStates> publishStates;
    /**
     * The tab state last chosen by showListing.
     */
    private ListingPublishStates currentState;
    /**
     * State of the page where the last selection toggle happened; refreshAdapters only redraws the
     * page with this state.
     */
    private ListingPublishStates selectedState;
    private HashMap<String, String> stringValues = new HashMap<>();
    private Menu menu = null;
    private Listing listing = null;
    /**
     * Non-null only while the multi-select action mode is on screen; onDestroyActionMode resets
     * it.
     */
    private ActionMode actionMode;
    /**
     * Set by onAttachFragment each time the question fragment attaches, including when the
     * fragment manager restores it.
     */
    private SelectQuestionFragment ratingFragment;
    @Inject
    public SettingsRepository mSharedPrefs;
    /**
     * Holds the page fragment most recently built by StatusPagerAdapter.getItem, so it is
     * overwritten as each page is created.
     */
    private MyListingListFragment listFragment = null;

    public MyListingsActivity() {
        selectedIds = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HorizontalApplication application = (HorizontalApplication) getApplication();
        // Must run before mSharedPrefs is read further down in this method.
        HorizontalApplication.component().inject(this);

        setContentView(R.layout.activity_my_listings);

        container = findViewById(R.id.container);
        // onAttachFragment can run during super.onCreate for a restored rating fragment while
        // container is still null, so the fab lift it skipped is done here.
        if (ratingFragment != null) {
            liftFabAboveContainer();
        }

        getFab().setOnClickListener(this::onFabClick);
        setActionbarTitle(R.string.title_my_ads);

        // publishStates must exist before setupPager, because the adapter counts and titles its
        // pages from it.
        initPublishStates();
        setupPager();

        // Runs after setupPager because showListing moves the pager.
        handleExtras();

        // Example: a launch that reads a count of 4 raises it to 5; the next launch reads 5 and
        // shows the question. While the question is shown, this method does not raise the count.
        if (mSharedPrefs.getAppRatingCount() >= 5 && mSharedPrefs.showAppRating()) {
            ratingFragment = new SelectQuestionFragment();
            // replace drops whatever the container already holds; the attach then triggers
            // onAttachFragment, which sets the texts and answers.
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ratingFragment)
                .commit();
        } else {
            if (mSharedPrefs.showAppRating()) {
                mSharedPrefs.setAppRatingCount(mSharedPrefs.getAppRatingCount() + 1);
            }
        }
    }

    @Override
    protected Toolbar setupToolBar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        return toolbar;
    }

    /**
     * Close action of the question. If the restart flag is set, it is cleared and the count is
     * reset to 1, so the question comes back on the fifth later launch (1 to 5 over four launches,
     * shown when 5 is read); otherwise the question is turned off.
     */
    private void onRatingDismissed(View view){
        if (mSharedPrefs.shouldRestartAppRatingsCounter()) {
            mSharedPrefs.setRestartAppRatingsCounter(false);
            mSharedPrefs.setAppRatingCount(1);
        } else {
            mSharedPrefs.setShowAppRating(false);
        }
        closeFragment();
    }

    /**
     * The first "yes" swaps in the review prompt instead of closing.
     */
    private void setupRatingPositive() {
        ratingFragment.setPositiveAnswer(R.string.text_yes, this::showReviewPrompt);
    }

    private void onReviewDeclined(View view) {
        closeFragment();
    }

    private void onReviewYes(View view) {
        closeFragment();
        GoogleReviewUtils.googleReview(this);
    }

    /**
     * Reuses the same fragment: turns the prompt off for later launches, swaps the title, colour
     * and both answers, then setValues applies them.
     */
    private void showReviewPrompt(View view) {
        mSharedPrefs.setShowAppRating(false);
        ratingFragment.setTitle(R.string.google_rating_review);
        ratingFragment.setBackgroundColour(getResources().getColor(R.color.primary_500));
        ratingFragment.setPositiveAnswer(R.string.text_yes, this::onReviewYes);
        ratingFragment.setNegativeAnswer(R.string.text_no, this::onReviewDeclined);
        ratingFragment.setValues();
    }

    /**
     * The first "no" swaps in the complaint prompt.
     */
    private void setupRatingNegative() {
        ratingFragment.setNegativeAnswer(R.string.text_no, this::showComplaintPrompt);
    }

    /**
     * Same pattern as showReviewPrompt, but "yes" opens an email built from the complaint address,
     * subject and client strings.
     */
    private void showComplaintPrompt(View view) {
        mSharedPrefs.setShowAppRating(false);
        ratingFragment.setTitle(R.string.google_rating_complaint);
        ratingFragment.setBackgroundColour(getResources().getColor(R.color.primary_500));
        ratingFragment.setPositiveAnswer(R.string.text_yes, this::onComplaintEmail);
        ratingFragment.setNegativeAnswer(R.string.text_no, this::onComplaintDeclined);
        ratingFragment.setValues();
    }

    private void onComplaintEmail(View view) {
        closeFragment();
        EmailUtils.emailIntent(this, getString(R.string.email_complaint_address), getString(R.string.email_complaint_subject), getString(R.string.email_client));
    }

    private void onComplaintDeclined(View view) {
        closeFragment();
    }

    public void closeFragment() {
        // Removes whatever fragment the container holds; a margin of 0 puts the fab back to its
        // base bottom margin of 24.
        getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.container)).commit();
        adjustFabMargin(getFab(), 0);
    }

    /**
     * Stores the listing even when it is null; only a non-null listing moves the pager to its
     * status tab.
     */
    private void showListing(Listing listing) {
        this.listing = listing;
        if (listing != null) {
            selectPublishState(this.listing.getStatus().getPublishState());
        }
    }

    /**
     * setMargins takes pixels: 24 on each side, with the bottom raised by margin. Example: a
     * 300-pixel container gives a bottom margin of 324. Nothing changes if the layout params do
     * not support margins.
     */
    private void adjustFabMargin(View view, int margin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(24, 24, 24, margin + 24);
            view.requestLayout();
        }
    }

    private void initPublishStates() {
        publishStates = new ArrayList<>();
        // Pages follow enum declaration order, which selectPublishState relies on when it turns a
        // state into a page index.
        publishStates.addAll(Arrays.asList(ListingPublishStates.values()));
    }

    private void setupPager() {
        pager = findViewById(R.id.pager_statuses);
        StatusPagerAdapter adapter = new StatusPagerAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new PageChangeListener());
        // Keeping every page alive means each state's fragment stays attached, so refreshAdapters
        // can find it.
        pager.setOffscreenPageLimit(publishStates.size());
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);

        // userBroker is an inherited field; logged-out users see no tab bar, but the pager still
        // has every page.
        if (!userBroker.isLoggedIn()) {
            tabs.setVisibility(View.GONE);
        }
    }

    /**
     * Only the adapter whose state equals selectedState is redrawn, and the selection is cleared
     * only when such a page is found.
     */
    private void refreshAdapters() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof MyListingListFragment) {
                MyListingListFragment listFragment = (MyListingListFragment) fragment;
                if (listFragment.getAdapter() != null && ((MyListingAdapter) listFragment.getAdapter()).getState() == selectedState) {
                    ((MyListingAdapter) listFragment.getAdapter()).notifyDataSetChanged();
                    selectedIds.clear();
                }
            }
        }
    }

    /**
     * Example: if state is the third constant in values(), the loop breaks with count 2 and page 2
     * is shown. A null state leaves both the pager and currentState unchanged.
     */
    private void selectPublishState(ListingPublishStates state) {
        if (state != null) {
            currentState = state;
            int count = 0;
            ListingPublishStates[] states = ListingPublishStates.values();
            int len = states.length;
            for (int i = 0; i < len; i++) {
                if (states[i] == currentState) {
                    break;
                }
                count++;
            }
            pager.setCurrentItem(count);
        }
    }

    protected void handleExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Read first so that listing is set before the upgrade check below needs it.
            if (extras.containsKey("listing")) {
                showListing(extras.getParcelable("listing"));
            }

            // The dialog needs a listing from the "listing" extra, a true result from
            // shouldShowUpgradeModal and a true boolean extra.
            if (extras.containsKey(USER_BUY_FREE_TRIAL_PROMPT) && listing != null
                    && mSharedPrefs.shouldShowUpgradeModal(listing.isUpgradable())
                    && extras.getBoolean(USER_BUY_FREE_TRIAL_PROMPT)) {
                ImageDialog.show(
                    ImageDialog.Type.UPGRADE,
                    getSupportFragmentManager(),
                    new UpgradeClickListener(),
                    null,
                    null
                );
                // Called with false here and again after an upgrade click.
                mSharedPrefs.setUpgradeModalViewed(false);
            }

            if (extras.containsKey("listing_id")) {
                long id = extras.getLong("listing_id");
                // Ids of 0 or less are ignored. The fetch is asynchronous, and
                // ListingFetchResponse passes its result to showListing.
                if (id > 0) {
                    Api.with(getBaseContext())
                        .listings(id)
                        .into(new ListingFetchResponse(getBaseContext()))
                        .get();
                }
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Finishing the action mode ends in onDestroyActionMode, which refreshes the adapters,
            // so both branches refresh once and no selection carries over to the new page.
            if (actionMode != null) {
                actionMode.finish();
            } else {
                refreshAdapters();
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    public void createListingActivity(Context context) {
        // Goes through the inherited startActivityWithLocalNumberCheck rather than opening the
        // creation screen directly.
        startActivityWithLocalNumberCheck(ListingCreateActivity.getListingIntent(context), context, false, 0);
    }

    private void onFabClick(View v) {
        createListingActivity(getBaseContext());
    }

    private class StatusPagerAdapter extends FragmentStatePagerAdapter {

        public StatusPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int i) {
            ListingPublishStates state = publishStates.get(i);
            listFragment = MyListingListFragment.get(state);

            MyListingsActivity myListingsActivity = MyListingsActivity.this;
            listFragment.setToolbarListener(myListingsActivity);

            return listFragment;
        }

        @Override
        public int getCount() {
            return publishStates.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            ListingPublishStates state = publishStates.get(position);
            // Each tab title comes from its state.
            return state.getTitle(MyListingsActivity.this);
        }

    }

    @Override
    public void hideFab() {
        getFab().hide();
        // Hides the container along with the fab, so a shown rating question also leaves the
        // screen while the list scrolls.
        container.setVisibility(View.GONE);
    }

    @Override
    public void showFab() {
        getFab().show();
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof SelectQuestionFragment) {
            ratingFragment = (SelectQuestionFragment) fragment;
            ratingFragment.setTitle(R.string.google_rating_title);
            ratingFragment.setBackgroundColour(getResources().getColor(R.color.select_tree_icon));
            setupRatingPositive();
            setupRatingNegative();
            ratingFragment.setCloseAction(this::onRatingDismissed);
            if (container != null) {
                liftFabAboveContainer();
            }

        }
    }

    private void liftFabAboveContainer() {
        // Waits for a layout pass in which the container has height, then lifts the fab by that
        // height and removes itself; passes with height 0 leave the listener in place.
        container.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if ((container.getHeight() > 0)) {
                        adjustFabMargin(getFab(), container.getMeasuredHeight());
                        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
    }

    private class ProductsFetchResponse extends ProductsGetResponse {

        public ProductsFetchResponse(Context context) {
            // Built with the listing current at that moment and with this activity.
            super(context, userBroker, listing, MyListingsActivity.this);
        }

        @Override
        public void onComplete() {
            super.onComplete();
        }

    }

    /**
     * Only created by handleExtras once listing is non-null, so listing is set when the button is
     * clicked.
     */
    private class UpgradeClickListener extends ImageDialog.OnButtonClick {

        @Override
        public void onClick(View view) {
            super.onClick(view);
            AnalyticsBuilder.init()
                .setCategory("app_tracking")
                .setArea("dialog")
                .setAction(ACTION_CLICKED)
                .setSource(UPGRADE_SOURCE)
                .addOneTimeExtra("screen", MyListingsActivity.this.getScreenName())
                .addOneTimeExtra("listing_id", listing.getIdString())
                .log();


            // After logging, requests the products for this listing; ProductsFetchResponse handles
            // the result.
            Api.with(MyListingsActivity.this)
                .products(listing.getId())
                .into(new ProductsFetchResponse(MyListingsActivity.this))
                .get();
            mSharedPrefs.setUpgradeModalViewed(false);
        }
    }

    private class ListingFetchResponse extends ApiResponse {

        public ListingFetchResponse(Context context) {
            super(context);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            // Builds the listing from the "listing" object in the response data.
            Listing listing = Listing.fromApi(getDataHelper().getObject("listing"));
            showListing(listing);
        }
    }

    @Override
    public void updateToolbar(Long id, ListingPublishStates state) {
        // Toggles the id. Example: tapping 7 then 9 gives {7, 9} and a title count of 2; tapping
        // both again empties the set and finishes the mode. The first selection starts the mode,
        // whose onCreateActionMode sets the title.
        if (selectedIds.contains(id)) {
            // Because id is a Long, this calls remove(Object) and removes by value, not by index.
            selectedIds.remove(id);
        } else {
            selectedIds.add(id);
        }
        selectedState = state;

        if (selectedIds.size() > 0) {
            if (actionMode == null) {
                actionMode = startSupportActionMode(new ActionModeCallback());
            } else {
                actionMode.setTitle(String.format(getString(R.string.toolbar_selected), selectedIds.size()));
            }
        } else {
            if (actionMode != null) {
                actionMode.finish();
            }
        }
    }

    @Override
    public boolean isSelected(Long id) {
        return selectedIds.contains(id);
    }

    private class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_my_listings_multi_select, menu);
            // Sets the title for the first selection, since updateToolbar only retitles on later
            // toggles.
            mode.setTitle(String.format(getString(R.string.toolbar_selected), selectedIds.size()));
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returns false because the menu is not changed after it is created.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Only action_disable is handled, by ending the mode; any other item returns false and
            // is left unhandled.
            if (item.getItemId() != R.id.action_disable) {
                return false;
            }
            mode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Redraws the affected page and clears the selection before dropping the reference, so
            // the next selection starts a new mode.
            refreshAdapters();
            actionMode = null;
        }
    }

    @Override
    public int getMenuItemResId() {
        // Drawer item this screen reports as its own.
        return R.id.nav_my_ads;
    }

    @Override
    protected String getTalsanoKey() {
        return "manage ads";
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, MyListingsActivity.class);
    }

    /**
     * Carries the whole listing, so handleExtras can bring its tab forward and consider the
     * upgrade dialog.
     */
    public static Intent getIntent(Context context, Listing listing, boolean showQuickPostDialog) {
        Intent intent = getIntent(context);
        intent.putExtra(USER_BUY_FREE_TRIAL_PROMPT, showQuickPostDialog);
        intent.putExtra("listing", listing);
        intent.putExtra("use_default_state", false);
        return intent;
    }

    /**
     * Carries only an id; handleExtras fetches the listing before its tab can be chosen.
     */
    public static Intent getIntent(Context context, long listingId) {
        Intent intent = getIntent(context);
        intent.putExtra("listing_id", listingId);
        intent.putExtra("use_default_state", false);
        return intent;
    }

    /**
     * Extra key for the boolean that allows the upgrade dialog.
     */
    private static final String USER_BUY_FREE_TRIAL_PROMPT = "show_quick_post_modal";
    private static final String UPGRADE_SOURCE = "listing_upgrade";
    private static final String ACTION_CLICKED = "clicked";

}
