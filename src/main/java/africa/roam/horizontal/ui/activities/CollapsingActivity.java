/*
 * Wraps each screen's content in a shared collapsing-toolbar layout with a main floating button,
 * an optional contact button, a search field and a bottom navigation bar. A subclass calls
 * setContentView, which inflates activity_collapsing and puts the subclass view inside frame_main.
 * It then wires the toolbar, the app bar offset listener, the bottom navigation and the main fab
 * before handing the combined root to the base activity. The later helpers read those fields, so
 * they must run after setContentView. The search view and collapsing toolbar are looked up lazily
 * on first use, and bottom padding is worked out after layout from whichever buttons and bars are
 * visible.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.interfaces.FabActivity;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.providers.SearchRecentProvider;
import africa.roam.horizontal.ui.views.BottomNavigationView;
import africa.roam.horizontal.ui.views.FabContact;
import africa.roam.horizontal.ui.views.ToolbarSubtitle;
import africa.roam.horizontal.utils.DisableAppBarLayoutBehaviour;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.provider.SearchRecentSuggestions;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Baseline style collapsing toolbar activity with main fab & bottom navigation
 */
public class CollapsingActivity
    extends BaseActivity
    implements FabActivity,
               SearchView.OnCloseListener,
               SearchView.OnQueryTextListener {

    private Toolbar                       toolbar;
    private AppBarLayout                  appBarLayout;
    private FrameLayout                   mainFrame;
    private FloatingActionButton          fabMain;
    private FloatingActionMenu            fabMenu;
    private FabContact                    fabContact;
    private CollapsingToolbarLayout       collapsingToolbar;
    private SearchView                    searchView;
    private BottomNavigationView          bottomNavigationView;
    private BottomAppBar                  bottomAppBar;
    /**
     * True only while the app bar offset is exactly 0; onAppBarOffsetChanged updates it and
     * getToolbarState reads it.
     */
    private boolean                       toolbarExpanded;

    private void saveSearchQuery(String query) {
        // Each submitted query is recorded under SearchRecentProvider's authority so later
        // searches can suggest it; null is passed as the second display line.
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, SearchRecentProvider.AUTHORITY, 1);
        suggestions.saveRecentQuery(query, null);
    }

    private void initBottomNavigation(View root) {
        bottomAppBar = root.findViewById(R.id.bottom_app_bar);
        bottomNavigationView = root.findViewById(R.id.bottom_navigation_view);
        bottomNavigationView.setActivity(this);
        // A null tint list keeps the menu icons in their own drawable colours.
        bottomNavigationView.setItemIconTintList(null);
    }

    /**
     * Builds a ToolbarSubtitle linked to the collapsing toolbar with the given image, title and
     * subtitle, then puts it in the toolbar content frame in place of whatever was there.
     */
    private void setupToolbarSubtitle(@StringRes int title, @StringRes int subtitle, @DrawableRes int image) {
        ToolbarSubtitle subtitleView = new ToolbarSubtitle(getBaseContext());
        subtitleView.setCollapsingToolbar(getCollapsingToolbar());
        subtitleView.setImage(image);
        subtitleView.setTitle(title);
        subtitleView.setSubtitle(subtitle);

        setToolbarContent(subtitleView);
    }

    private Toolbar setupToolBar(View root) {
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        // Once this runs, getSupportActionBar returns this toolbar for the rest of the activity.
        setSupportActionBar(toolbar);

        return toolbar;
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports 0 when fully expanded and a negative offset while collapsing, so an
        // offset of -40 marks the toolbar as not expanded.
        toolbarExpanded = (verticalOffset == 0);
    }

    protected void enableSearch() {
        // Goes through the lazy getter, so the first call also attaches the listeners and the
        // searchable info.
        getSearchToolbar().setVisibility(View.VISIBLE);
    }

    protected void expandToolbarContent(boolean show) {
        appBarLayout.setExpanded(show);
    }

    /**
     * Obtain a non null FabContact if created.
     * @return FabContact or null
     */
    public FabContact getFabContact() {
        return this.fabContact;
    }

    protected CollapsingToolbarLayout getCollapsingToolbar() {
        // Looked up and cached on the first call; findViewById gives null if the current layout
        // has no toolbar_collapsing.
        if (collapsingToolbar == null) {
            collapsingToolbar = findViewById(R.id.toolbar_collapsing);
        }

        return collapsingToolbar;
    }

    @Override
    public FloatingActionButton getFab() {
        // Each call shows the main fab. When there is no bottom navigation, or it is GONE, the fab
        // is first re-anchored to the bottom right of frame_main with fab_margin on the right and
        // bottom. The method returns null if setContentView has not run yet.
        if (fabMain != null) {
            if (bottomNavigationView == null || bottomNavigationView.getVisibility() == View.GONE) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) fabMain.getLayoutParams();
                layoutParams.setAnchorId(R.id.frame_main);
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                layoutParams.anchorGravity = Gravity.RIGHT | Gravity.BOTTOM;
                layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.fab_margin);
                layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.fab_margin);

                fabMain.setLayoutParams(layoutParams);
            }

            fabMain.show();
        }

        return this.fabMain;
    }

    @Override
    public FloatingActionMenu getFabMenu() {
        // Found and made visible only on the first call; later calls return the cached menu
        // without touching its visibility.
        if (fabMenu == null) {
            fabMenu = findViewById(R.id.fab_menu_main);
            fabMenu.setVisibility(View.VISIBLE);

        }

        return this.fabMenu;
    }

    protected Toolbar getToolbar() {
        return this.toolbar;
    }

    protected boolean getToolbarState() {
        return this.toolbarExpanded;
    }

    protected SearchView getSearchToolbar() {
        // The first call finds search_toolbar, registers this activity as its close and query
        // listener, and attaches the searchable configuration for this activity's component; later
        // calls return the cached view.
        if (searchView == null) {
            searchView = findViewById(R.id.search_toolbar);
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            searchView.setOnCloseListener(this);
            searchView.setOnQueryTextListener(this);
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }

        return searchView;
    }

    public void hideBottomNavigation() {
        bottomAppBar.setVisibility(View.GONE);
        bottomNavigationView.setVisibility(View.GONE);
        // getFab() re-anchors and shows the fab before it is hidden here, so a later
        // showBottomNavigation reveals it at its frame_main anchor; the main frame's bottom
        // padding is then set to 0.
        getFab().setVisibility(View.GONE);
        mainFrame.setPadding(mainFrame.getPaddingLeft(), mainFrame.getPaddingTop(), mainFrame.getPaddingRight(), 0);
    }

    public void hideFabContact() {
        if (fabContact != null) {
            fabContact.hideMenuButton(true);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with no parent and passing the view on means layout ids also get the
        // collapsing wrapper.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public boolean onClose() {
        // Returning true tells SearchView the close was handled, so it skips its default of
        // clearing the query and collapsing.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Returning false leaves text changes to SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The query is saved first; returning false lets SearchView carry on with its default
        // submit to the searchable activity.
        saveSearchQuery(query);
        return false;
    }

    protected void setDisplayHomeAsUpEnabled(boolean state) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(state);
        // When true, the toolbar navigation button calls onBackPressed; false only hides the up
        // arrow.
        if (state) {
            toolbar.setNavigationOnClickListener(new BackNavigationClickListener());
        }
    }

    public void setSelectedMenuItem(int itemId) {
        Menu menu = bottomNavigationView.getMenu();
        // Checks each menu item whose id equals itemId; an id with no match changes nothing.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == itemId) {
                menu.getItem(i).setChecked(true);
            }
        }
    }

    public void setToolbarTitle(String title) {
        // collapsingToolbar is only assigned by getCollapsingToolbar, so the lazy getter is used.
        getCollapsingToolbar().setTitle(title);
    }

    protected void setToolbarContent(View with) {
        FrameLayout frameToolbarContent = findViewById(R.id.frame_toolbar_content);
        // Clears any earlier content so only the given view is shown.
        frameToolbarContent.removeAllViews();
        frameToolbarContent.addView(with);
        frameToolbarContent.setVisibility(View.VISIBLE);
    }

    public void setUpToolBarSubtitleActionBar(@StringRes int title, @StringRes int subtitle, @DrawableRes int image) {
        setupToolbarSubtitle(title, subtitle, image);

        // The invisible expanded-title style leaves the subtitle view as the only visible title
        // while the bar is expanded; the action bar still carries the title and an up arrow.
        getCollapsingToolbar().setExpandedTitleTextAppearance(R.style.Text_ToolbarInvisible);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    protected void setupFabContact(Listing listing, String listingClickedLabel) {
        // After this, getFabContact, showFabContact and hideFabContact act on this view; the
        // analytics source is set to the given label before setup.
        this.fabContact = findViewById(R.id.fab_contact);
        this.fabContact.setAnalyticsBuilder(AnalyticsBuilder.init().setSource(listingClickedLabel));
        this.fabContact.setup(listing);
        this.fabContact.setVisibility(View.VISIBLE);
    }

    public void showBottomNavigation() {
        // Only visibility is restored here; the main frame padding and the fab layout parameters
        // stay as they are.
        bottomAppBar.setVisibility(View.VISIBLE);
        bottomNavigationView.setVisibility(View.VISIBLE);
        fabMain.setVisibility(View.VISIBLE);
    }

    public void showFabContact() {
        if (fabContact != null) {
            fabContact.showMenuButton(true);
        }
    }

    public void toggleToolbarContent(boolean show) {
        // One flag drives both settings, so true gives an expanded, draggable app bar and false a
        // collapsed, locked one.
        toggleToolbarContent(show, show);
    }

    /**
     * Apply bottom padding for layout specified by {@param id}.
     * This padding depends on whether {@link #fabMain} and {@link #bottomNavigationView} are shown.
     * @param id id of layout to apply padding
     */
    public void addBottomPadding(@IdRes final int id) {
        addBottomPadding(findViewById(id));
    }

    /**
     * Apply bottom padding for {@param target}.
     * This padding depends on whether {@link #fabMain} and {@link #bottomNavigationView} are shown.
     * @param target layout to apply padding
     */
    public void addBottomPadding(final View target) {
        // A null target is ignored.
        if (target != null) {
            // wait until view is rendered
            target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed on its first pass so the padding is added only once;
                    // otherwise each later layout would add the heights again.
                    target.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // Worked example: existing padding 16 px, a visible main fab measured at 56 px
                    // and a visible bottom bar of 56 px give 16 + 56 + 56 = 128 px.
                    int bottomPadding = target.getPaddingBottom();
                    if (fabMain.getVisibility() == View.VISIBLE) {
                        bottomPadding += fabMain.getMeasuredHeight();
                    } else if (CollapsingActivity.this.fabContact != null && CollapsingActivity.this.fabContact.getVisibility() == View.VISIBLE) {
                        // Reached only when the main fab is not visible: the contact button adds
                        // the height of its first clans FloatingActionButton child plus its own
                        // bottom margin, or just the margin when it has no such child.
                        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) CollapsingActivity.this.fabContact.getLayoutParams();
                        int button_height = 0;
                        for (int i = 0; i < CollapsingActivity.this.fabContact.getChildCount(); i++) {
                            View child = CollapsingActivity.this.fabContact.getChildAt(i);
                            if (child instanceof com.github.clans.fab.FloatingActionButton) {
                                button_height = child.getMeasuredHeight();
                                break;
                            }
                        }

                        bottomPadding += button_height + layoutParams.bottomMargin;
                    }

                    // The bottom bar height is added whichever fab branch ran.
                    if (bottomNavigationView.getVisibility() == View.VISIBLE) {
                        bottomPadding += bottomNavigationView.getMeasuredHeight();
                    }

                    target.setPadding(target.getPaddingLeft(), target.getPaddingTop(), target.getPaddingRight(), bottomPadding);
                }
            });
        }
    }

    @Override
    public void setContentView(View view) {
        View root = getLayoutInflater().inflate(R.layout.activity_collapsing, null);

        View cornersLayout = root.findViewById(R.id.layout_corners);
        // The corner background is set on layout_corners before any content is added.
        cornersLayout.setBackgroundResource(R.drawable.bg_collapsing_corners);

        mainFrame = root.findViewById(R.id.frame_main);
        appBarLayout = root.findViewById(R.id.layout_app_bar);
        // Keeps toolbarExpanded in step with every offset change.
        appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);

        mainFrame.addView(view);

        // appBarLayout is assigned above because toggleToolbarContent(true) uses it below, and the
        // toolbar becomes the action bar before super.setContentView installs the root.
        this.toolbar = setupToolBar(root);
        initBottomNavigation(root);
        fabMain = root.findViewById(R.id.fab_main);
        // Each screen starts with an expanded, interactive app bar.
        toggleToolbarContent(true);

        super.setContentView(root);
    }

    /**
     * Enable or disable toolbar click and drag interactions and set its expanded state.
     *
     * @param enableInteractions true to enable clicks and drag interactions
     * @param expanded true to expand the toolbar
     */
    public void toggleToolbarContent(boolean enableInteractions, boolean expanded) {
        expandToolbarContent(expanded);

        // completely disable app bar interactions
        appBarLayout.setEnabled(enableInteractions);
        // The app bar's CoordinatorLayout behaviour must be a DisableAppBarLayoutBehaviour, or
        // this cast throws ClassCastException; a missing behaviour fails on the setEnabled call
        // below.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        DisableAppBarLayoutBehaviour dragBehaviour = (DisableAppBarLayoutBehaviour) layoutParams.getBehavior();
        dragBehaviour.setEnabled(enableInteractions);
    }

    /**
     * A login the bottom navigation asked for goes on to the item that asked for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fromRequestCode gives null for request codes that belong to no bottom navigation item,
        // so other results only reach the superclass.
        BottomNavigationView.MenuOption option = BottomNavigationView.MenuOption.fromRequestCode(requestCode);
        if (option != null && resultCode == RESULT_OK) {
            bottomNavigationView.setSelectedItemId(option.getMenuResId());
        }
    }

    /**
     * Sends toolbar up-button clicks to the normal back handling.
     */
    private class BackNavigationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }
}
