package africa.roam.horizontal.ui.landing;

import africa.roam.horizontal.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.HashMap;

/**
 * Base landing card with a title, a content area, a loader card and an error card. switchViews
 * shows exactly one of content, loader or error.
 */
public abstract class LandingCard extends LinearLayout
{
    /**
     * Tags that identify cards. LandingCardListingList.Type reuses the two featured tags.
     */
    public static final String TAG_CATEGORIES               = "categories";
    public static final String TAG_ACTION_UPGRADE           = "action_upgrade";
    public static final String TAG_ACTION_LOGIN_REGISTER    = "action_login_register";
    public static final String TAG_ACTION_BOOST             = "action_boost";
    public static final String TAG_LISTING_FEATURED         = "listing_featured";
    public static final String TAG_BUSINESS_FEATURED        = "business_featured";
    public static final String TAG_DEALS                    = "deals";
    public static final String TAG_SEARCH                   = "search";

    /**
     * Listing Categories
     */
    public enum CategoryListing
    {
        /**
         * Each entry holds its tag, the category slug used in filters, a title string and an
         * importance.
         */
        ELECTRONICS("listing_electronics", "electronics", R.string.text_title_landing_electronics, 10),
        HOME_GARDEN("listing_home_garden", "home-garden-kids", R.string.text_title_landing_home_garden, 25),
        FASHION("listing_fashion", "fashion-beauty", R.string.text_title_landing_fashion, 15),
        LEISURE("listing_leisure", "leisure-sports-travel", R.string.text_title_landing_leisure, 35);

        private String  mTag;
        private String  mCategorySlug;
        private int     mTitleResId;
        private int     mImportance;

        CategoryListing(final String tag, final String categorySlug, int titleResId, int importance)
        {
            mTag            = tag;
            mCategorySlug   = categorySlug;
            mTitleResId     = titleResId;
            mImportance     = importance;
        }

        /**
         * An unknown or null tag returns null.
         */
        public static CategoryListing getByTag(final String tag)
        {
            for (CategoryListing value : CategoryListing.values()) {
                if (value.getTag().equals(tag)) {
                    return value;
                }
            }

            return null;
        }

        /**
         * Builds a new map on each call, so callers may change it. For ELECTRONICS the result is
         * {category=electronics, limit=10}.
         */
        public HashMap<String, String> getFilters()
        {
            final HashMap<String, String> filters = new HashMap<>();
            filters.put("category", mCategorySlug);
            filters.put("limit", Integer.toString(10));

            return filters;
        }

        public String getCategorySlug(){return mCategorySlug;}

        public int getImportance(){return mImportance;}

        public String getTag(){return mTag;}

        public int getTitleResId(){return mTitleResId;}
    }

    /**
     * Focused click listener for callback events related to card retrieval actions
     * ie Refresh and Retry
     */
    private class RetryClickListener implements OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            // The card's tag must be set before the error card is tapped, because a null tag
            // throws here.
            onRetryClick(getTag().toString());

            // Forces the loader for the next switchViews, which then resets the flag.
            showLoading = true;
            switchViews();
        }
    }

    private      boolean    background;
    private      FrameLayout contentWrapper;
    private      CardView   errorCard;
    private      CardView   loaderCard;
    private      TextView   titleView;
    /**
     * Stays -1 until setImportance is called.
     */
    private      int        importance  = -1;
    private      boolean    showError;
    private      boolean    showLoading;


    /**
     * Abstract class constructor
     *
     * @param context The current activity context
     * @param background whether or not the card should have a colorful background
     */
    public LandingCard(Context context, boolean background)
    {
        super(context);
        // Set before init so that subclasses read the right value from getViewResId during
        // inflation. The other constructors leave it false.
        this.background = background;
        init();
    }

    /**
     * Abstract class constructor
     *
     * @param context The current activity context
     */
    public LandingCard(Context context)
    {
        super(context);
        init();
    }

    /**
     * Abstract class constructor
     *
     * @param context The current activity context
     * @param attrs The attributes
     */
    public LandingCard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    /**
     * Abstract class constructor
     *
     * @param context The current activity context
     * @param defStyleAttr The default attributes
     */
    public LandingCard(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A subclass supplies content either as a layout id above zero or as a view from getView().
     * The layout id wins when both are given.
     */
    private void bindViews()
    {
        titleView       = findViewById(R.id.text_title);
        contentWrapper  = findViewById(R.id.layout_content_wrapper);
        loaderCard      = findViewById(R.id.layout_loader);
        errorCard       = findViewById(R.id.layout_error);

        // This runs inside the constructor, so subclass overrides execute before the subclass's
        // own fields are initialised.
        if (getViewResId() > 0) {
            LayoutInflater.from(getContext()).inflate(getViewResId(), contentWrapper);
        } else if (getView() != null) {
            contentWrapper.addView(getView());
        }

        errorCard.setOnClickListener(new RetryClickListener());
    }

    protected View getView() {
        return null;
    }

    /**
     * Returns the view importance.
     *
     * @return The importance
     */
    public int getImportance(){return importance;}

    /**
     * Gets this views resource id
     *
     * @return The views resource id
     */
    protected abstract int getViewResId();

    /**
     * Checks if this view requires to have a background.
     *
     * @return Whether this view requires a background
     */
    public boolean hasBackground(){return background;}

    /**
     * Initialise  object
     */
    protected void init()
    {
        // With both flags false, the first switchViews shows content unless the showLoading() or
        // showError() overrides say otherwise.
        showLoading = showError = false;
        // Must come before bindViews, which looks up ids inside this layout.
        inflate(getContext(), R.layout.view_landing_card, this);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // bindViews must run before populateView, since switchViews needs the loader, error and
        // content views.
        bindViews();
        populateView();
    }

    /**
     * Notifies the implementing listener that the user requested to refresh the view.
     */
    protected void onRetryClick(final String identifier)
    {

    }

    /**
     * Perform view population.
     */
    protected void populateView()
    {
        switchViews();
    }

    /**
     * This is a definite overload that will rebuild the collection (For scenarios
     * such as data set change or theme change)
     */
    public void redraw()
    {

    }

    /**
     * This function notifies the implementing class that it should refresh its
     * contents and data set
     */
    public void refresh()
    {

    }

    /**
     * This function can be used to notify the implementing class that it should
     * indicate an error to the user.
     */
    public boolean showError()
    {
        return false;
    }

    /**
     * This function can be used to notify the implementing class that it should
     * indicate an activity indicator to the user signalling that it's search is
     * in progress.
     */
    public boolean showLoading()
    {
        return false;
    }

    /**
     * Updates the view's image resource
     *
     * @param resId the image resource id
     */
    public void setImage(int resId)
    {
        // A card without an image view ignores it; LandingCardAction overrides this to show it.
    }

    /**
     * Sets the view importance.
     *
     * @param importance The importance
     */
    public void setImportance(int importance)
    {
        this.importance = importance;
    }

    /**
     * Sets this views error status
     *
     * @param   error Whether or not there was an error
     */
    public void setShowError(boolean error)
    {
        showError = error;
    }

    /**
     * Sets this views loading status
     *
     * @param   loading Whether or not to show a loading card
     */
    public void setShowLoading(boolean loading)
    {
        showLoading = loading;
    }

    /**
     * Update the Views
     */
    protected void switchViews()
    {
        // These hold View visibility constants, defaulting to showing content only.
        int loaderResId = View.GONE;
        int errorResId  = View.GONE;
        int childResId  = View.VISIBLE;

        // Loading takes priority over error. Either the flag or the overridable method can trigger
        // each state.
        if (showLoading || showLoading()) {
            loaderResId = View.VISIBLE;
            errorResId  = View.GONE;
            childResId  = View.GONE;
        } else if (showError || showError()) {
            loaderResId = View.GONE;
            errorResId  = View.VISIBLE;
            childResId  = View.GONE;
        }

        loaderCard.setVisibility(loaderResId);
        contentWrapper.setVisibility(childResId);
        errorCard.setVisibility(errorResId);

        // The flags are one-shot. A later switchViews falls back on showLoading() and showError()
        // alone.
        showLoading = showError = false;
    }

    /**
     * Set the view title.
     *
     * @param title The view title
     */
    public void setTitle(final String title)
    {
        // A null or empty title hides the title view.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * Set the view title
     */
    public void setTitle(int titleRes)
    {
        setTitle(getContext().getString(titleRes));
    }
}
