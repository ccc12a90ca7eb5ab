package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.StatsUpdateWorker;
import africa.roam.horizontal.databinding.ActivityListingDetailsBinding;
import africa.roam.horizontal.databinding.ViewListingDetailAttributesBinding;
import africa.roam.horizontal.objects.KeyValuePair;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.helpers.ExternalClickListener;
import africa.roam.horizontal.ui.landing.LandingCardListingList;
import africa.roam.horizontal.ui.views.Banner;
import africa.roam.horizontal.ui.views.BannerImagePager;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.ContactUtils;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.horizontal.utils.IntentUtils;
import africa.roam.horizontal.utils.StringUtils;
import africa.roam.horizontal.utils.ViewUtils;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * This Activity shows the information about an individual listing and enables us to receive requests for information or to apply for the ad
 */
public class ListingDetailsActivity extends CollapsingActivity implements LandingCardListingList.Listener {
    /**
     * Both extra keys are built from the simple class name, so renaming this class changes the
     * keys. newIntent and readIntentExtras must keep using these same constants.
     */
    private static final String EXTRA_LISTING_ID = "com.expat_dakar" + ListingDetailsActivity.class.getSimpleName() + "listing_id";
    private static final String EXTRA_LISTING = "com.expat_dakar" + ListingDetailsActivity.class.getSimpleName() + "listing";
    @Inject
    SettingsRepository mSharedPrefs;
    private ActivityListingDetailsBinding binding;
    private String listingId;
    private BannerImagePager bannerImagePager; // Screen has a banner fragment that shows images
    private Listing listing; // The listing
    private AnalyticsBuilder analyticsBuilder;
    /**
     * This stays true unless the intent carries CAN_CLICK_AD_LOGO explicitly.
     */
    private boolean shouldClickAdLogo = true;

    /**
     * apiError is not used here. A failed related-listings request only removes the related
     * section and its heading.
     */
    private void hideOtherListings(String apiError) {
        // Just hide the more listings container as we would have already showing an error for the main one
        binding.layoutOtherListings.setVisibility(View.GONE);
        binding.textMoreFromSeller.setVisibility(View.GONE);
    }

    // Create an attribute row
    private View createAttributeRow(LinearLayout container, String key, String value) {
        // Inflate the view that contains the summary elements
        ViewListingDetailAttributesBinding rowBinding = ViewListingDetailAttributesBinding.inflate(getLayoutInflater(), container, false);

        rowBinding.viewListingDetailAttributesKey.setText(StringUtils.capitalizeFirstLetter(key));
        rowBinding.viewListingDetailAttributesValue.setText(StringUtils.capitalizeFirstLetter(value));

        return rowBinding.getRoot();
    }

    // Set up the apply button
    private void setupApplyButton() {
        // With null or empty enquiry types no listener is attached, and the button keeps whatever
        // it had before. Only the first type is ever used.
        ArrayList<Listing.EnquiryType> enquiryTypes  = listing.getEnquiryTypes();
        // The apply button uses the first enquiry type of the listing
        if (enquiryTypes != null && !enquiryTypes.isEmpty()) {
            binding.activityListingDetailsButtonApply.setOnClickListener(ContactUtils.getOnClickListener(this, userBroker, listing,
                    analyticsBuilder.clone().setCategory("leads"), enquiryTypes.get(0)));
        }
    }

    // Parse any arguments that were passed to this activity
    private void readIntentExtras() {
        Intent intent = getIntent();

        // Store the listing id
        this.listingId = intent.getStringExtra(EXTRA_LISTING_ID);

        // Check if we also have the listing in an argument
        if (getIntent().getExtras().containsKey(EXTRA_LISTING)) {
            this.listing = intent.getParcelableExtra(EXTRA_LISTING);
        } else {
            this.listing = null;
        }

        Bundle arguments = getIntent().getExtras();
        // Whether the advertiser logo may be clicked
        if (arguments.containsKey("CAN_CLICK_AD_LOGO")) {
            shouldClickAdLogo = getIntent().getBooleanExtra("CAN_CLICK_AD_LOGO", true);
        }
    }

    // Set the share or link action
    private void setupShareOrLink() {
        // A link-out-only listing shows the link icon with a LINK_OUT handler instead of share.
        // The two icons are never both visible.
        if (listing.isLinkOutOnly()) {
            // show the link action
            binding.imageLink.setVisibility(View.VISIBLE);
            binding.imageShareListing.setVisibility(View.GONE);
            binding.imageLink.setOnClickListener(ContactUtils.getOnClickListener(this, userBroker, listing,
                    analyticsBuilder.clone().setCategory("leads"), Listing.EnquiryType.LINK_OUT));
        } else {
            // show the share action
            binding.imageShareListing.setVisibility(View.VISIBLE);
            binding.imageLink.setVisibility(View.GONE);

            binding.imageShareListing.setOnClickListener(ListingDetailsActivity.this::shareListing);
        }
    }

    // Take the listing and show the data
    private void populateListing() {
        // This runs either from onCreate with a listing from the intent or after the fetch
        // succeeds. With a null listing it does nothing.
        if (this.listing != null) {
            // Setup the share or link button
            setupShareOrLink();

            // All the content will be updated, so set the title now as well
            getCollapsingToolbar().setTitle(listing.getTitle());

            // Now that we have the appropriate information, track this listing as viewed
            trackView();

            // Set the extra analytics
            analyticsBuilder.getExtras().setListingType(listing.getPriority());
            analyticsBuilder.getExtras().setSlug(listing.getSlug());

            // Setup the call button
            configureFab();

            // Create the Apply Button
            setupApplyButton();

            setDisplayHomeAsUpEnabled(true);

            // For job adverts the contact button is hidden in three cases: there are no phone
            // numbers, the listing says not to show contact, or the first number is empty. Only
            // the first number is ever dialled.
            if (listing.isJobAdvert()) {
                //Set the Phone number on the apply button
                if (listing.getPhoneNumbers()  == null || listing.getPhoneNumbers() .size() <= 0) {
                    binding.activityListingDetailsButtonContact.setVisibility(View.GONE);
                } else {
                    if (listing.shouldShowContact()) {
                        String phoneNumber = listing.getPhoneNumbers() .get(0).getNumber();
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            binding.activityListingDetailsButtonContact.setOnClickListener(new ExternalClickListener(this, ExternalClickListener.Type.PHONE, phoneNumber, analyticsBuilder.clone().setCategory("leads"), listingId));
                        } else {
                            binding.activityListingDetailsButtonContact.setVisibility(View.GONE);
                        }
                    } else {
                        // Hide the button when the contact should not be shown
                        binding.activityListingDetailsButtonContact.setVisibility(View.GONE);
                    }
                }

                // Show the job banner (no images for this)
                Banner banner = new Banner(ListingDetailsActivity.this);
                banner.setImage(Banner.Defaults.JOB_LISTING.getResId());
                setToolbarContent(banner);
                setTitle(listing.getTitle());
            } else {
                bannerImagePager.setImages(this.listing);
            }

            // The advertiser logo is shown only for premium business sellers, and it is clickable
            // only when shouldClickAdLogo is true.
            if (this.listing.isSellerPremiumBusiness()) {
                binding.listingDetailAdvertiserLogo.setVisibility(View.VISIBLE);
                GlideUtils.init(ListingDetailsActivity.this, this.listing.getLogo()).fitCenter().into(binding.listingDetailAdvertiserLogo);
                if (shouldClickAdLogo) { // Only open the business profile when the logo may be clicked
                    binding.listingDetailAdvertiserLogo.setOnClickListener(ListingDetailsActivity.this::openBusinessProfile);
                }
            }

            binding.listingDetailTitle.setText(listing.getTitle());
            binding.listingDetailPrice.setText(listing.getPriceFormatted(getBaseContext()));
            ViewUtils.populateDealPrice(getBaseContext(), listing, binding.listingDetailPrice, binding.listingDetailPriceOriginal);

            if (listing.isDeliveryOffered()) {
                binding.propertyDelivery.setPropertyValue(R.string.delivery);
                binding.propertyDelivery.setVisibility(View.VISIBLE);
            } else {
                binding.propertyDelivery.setVisibility(View.GONE);
            }

            if (listing.getListingUser().hasVerifiedServices()) {
                binding.layoutVerifiedInfo.setVisibility(View.VISIBLE);
            } else {
                binding.layoutVerifiedInfo.setVisibility(View.GONE);
            }

            String sellerName = listing.getSellerName();
            if (TextUtils.isEmpty(sellerName)) {
                binding.listingDetailSeller.setVisibility(View.GONE);
            } else {
                binding.listingDetailSeller.setVisibility(View.VISIBLE);
                binding.listingDetailSeller.setText(sellerName);
            }

            binding.listingDetailDescription.setText(listing.getDescription());

            binding.propertyLocation.setPropertyValue(listing.getLocation().getArea());

            LinearLayout layoutDetails = binding.listingDetailDetailsLayout;

            // Add in any additional attributes (always at the end!)
            for (KeyValuePair keyValuePair : listing.getAttributes()) {
                if (keyValuePair.getKey().contains(getString(R.string.brand))) {
                    binding.propertyBrand.setVisibility(View.VISIBLE);
                    binding.propertyBrand.setPropertyValue(keyValuePair.getValue());
                }

                if (keyValuePair.getKey().contains(getString(R.string.condition))) {
                    binding.propertyCondition.setVisibility(View.VISIBLE);
                    binding.propertyCondition.setPropertyValue(keyValuePair.getValue());
                }

                layoutDetails.addView(this.createAttributeRow(layoutDetails, keyValuePair.getKey(), keyValuePair.getValue()));
            }

            // Location
            layoutDetails.addView(this.createAttributeRow(layoutDetails, getString(R.string.location), listing.getLocation().getArea()));
            // Ad ID
            layoutDetails.addView(this.createAttributeRow(layoutDetails, getString(R.string.adId), listing.getIdString()));
            // Updated
            layoutDetails.addView(this.createAttributeRow(layoutDetails, getString(R.string.posted),
                    listing.getUpdatedAtFormatted(listing.getUpdatedAt())));
            // Member since
            layoutDetails.addView(this.createAttributeRow(layoutDetails, getString(R.string.member_since), listing.getMemberSince()));

            // Attempt to load more listings
            loadRelatedListings();
        }
    }

    // Static method to create an intent for activities to run this class
    public static Intent newIntent(Context context, long listingId) {
        // The numeric id is turned into a string, so this builds the same intent as the String
        // overload.
        return newIntent(context, Long.toString(listingId));
    }

    // Create the cards to show related and more listings
    private void loadRelatedListings() {
        ListingDetailsActivity _this = this;
        // A failure here never closes the screen; it only hides the related section.
        Api.with(this).listings(listing.getId(), "related")
                .success(
                        (result, meta) -> {
                            _this.onOtherListingsFetched(result, meta);
                        })
                .fail(
                        (error) -> {
                            _this.hideOtherListings(error);
                        })
                .get();
    }

    // Perform actions for the fab
    private void configureFab() {
        // Job adverts hide the fab and show the job footer instead. Link-out listings get a link
        // fab, other listings with enquiry types get the contact fab, and with no enquiry types
        // the fab is hidden.
        if (listing.isJobAdvert()) {
            // The job footer handles contact, so the fab is hidden
            hideFabContact();
            binding.jobFooter.setVisibility(View.VISIBLE);
        } else if (listing.getEnquiryTypes() != null && !listing.getEnquiryTypes().isEmpty()) {
            if (listing.isLinkOutOnly()) {
                FloatingActionButton fab = getFab();
                fab.setImageResource(R.drawable.ic_link);
                fab.setOnClickListener(ContactUtils.getOnClickListener(this, userBroker, listing,
                        analyticsBuilder.clone().setCategory("leads"), Listing.EnquiryType.LINK_OUT));
            } else {
                if (listing != null) {
                    setupFabContact(listing, "listings");
                }
            }
        } else {
            hideFabContact();
        }
    }

    // Fetched listing details
    private void onListingFetched(JsonHelper result, JsonHelper meta) {
        // The response must hold a "listing" object. It replaces any listing that came from the
        // intent.
        listing = Listing.fromApi(result.getObject("listing"));
        populateListing();
    }

    // Fetched related
    private void onOtherListingsFetched(JsonHelper result, JsonHelper meta) {
        LandingCardListingList cardListingList = new LandingCardListingList(this);
        // The related list reports clicks back to this activity and has an empty title.
        ArrayList<Listing> listings = Listing.fromApi(result.getArray("listings"));

        cardListingList.setType(LandingCardListingList.Type.OTHER_LISTINGS);
        cardListingList.setListings(listings, null);
        cardListingList.setListener(this);
        cardListingList.setTitle("");

        binding.layoutOtherListings.addView(cardListingList);
    }

    /**
     * Progress is shown when the request starts and hidden when it completes. A failure shows an
     * error that closes the activity.
     */
    protected void fetchData() {
        ListingDetailsActivity _this = this;
        Api.with(getBaseContext())
                .listings(this.listingId)
                .start(_this::showProgress)
                .complete(_this::hideProgress)
                .success(
                        (result, meta) -> {
                            _this.onListingFetched(result, meta);
                        })
                .fail(
                        (error) -> {
                            _this.onFetchFailed(error);
                        })
                .get();
    }

    @Override
    protected String getTalsanoKey() {
        return "listings details";
    }

    @Override
    public void finish() {
        // When we finish this activity then clear the extras
        analyticsBuilder.getExtras().setListingId(null);
        analyticsBuilder.getExtras().setListingType(null);
        analyticsBuilder.getExtras().setSlug(null);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request codes are 6 for an enquiry, 26 for the step before starting a chat, and 7
        // for returning from a chat.
        switch (requestCode) {
            case Constant.ACTIVITY_ID_CONTACT_FORM: // Enquiry
                if (resultCode == RESULT_OK) {
                    // show a snack bar to indicate that the enquiry was complete
                    Snackbar.make(binding.getRoot(), getString(R.string.enquiry_success), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
                break;
            case Constant.ACTIVITY_ID_LOGIN_FOR_CHAT: // Start a chat
                // The chat is started with request code 7, so its thread id comes back to case 7
                // below.
                if (resultCode == RESULT_OK && userBroker.isLoggedIn()) {
                    // Start a new chat
                    startActivityForResult(
                            ChatDetailActivity.getChatDetailActivityIntentFromListing(
                                    this,
                                    listing.getId(),
                                    Long.parseLong(listing.getListingUser().getId()),
                                    listing.getTitle(),
                                    listing.getSellerName(),
                                    listing.getChatThreadId()
                            ), Constant.ACTIVITY_ID_CHAT_FORM
                    );
                }
                break;
            case Constant.ACTIVITY_ID_CHAT_FORM: // User has exited a chat that was started from this listing
                if (resultCode == RESULT_OK && data != null && data.hasExtra("thread_id")) {

                    // The -1 default is never used, because hasExtra was checked just above.
                    long chatThreadId = data.getLongExtra("thread_id", -1);

                    // Update the listing
                    this.listing.setChatThreadId(chatThreadId);

                    // Add chat id to the chat thread ids map
                    mSharedPrefs.addChatThreadId(this.listing.getId(), chatThreadId);
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get access to our global dependencies
        HorizontalApplication application = (HorizontalApplication) getApplicationContext();
        HorizontalApplication.component().inject(this);

        this.readIntentExtras();

        if (TextUtils.isEmpty(this.listingId)) {
            // We have no listing id, so close
            this.finish();
            return;
        }

        // Add the listing id to the extras
        AnalyticsBuilder.getExtras().setListingId(listingId);

        this.analyticsBuilder = AnalyticsBuilder.init()
                .setSource("listings")
                .setArea("details");

        // Inflate the view
        binding = ActivityListingDetailsBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();

        setContentView(rootView);

        // Remove the default title attribute
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Create and show the banner that contains the images
        bannerImagePager = new BannerImagePager(this);
        bannerImagePager.display(R.id.frame_toolbar_content);
        hideBottomNavigation(); // Hide the Bottom navigation

        // Hide the expanded title
        getCollapsingToolbar().setExpandedTitleTextAppearance(R.style.Text_ToolbarInvisible);

        // The listing is fetched only when the full listing was not passed in the intent.
        if (listing == null) {
            this.fetchData();
        } else {
            this.populateListing();
        }

        addBottomPadding(R.id.layout_scroll_child);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The apply listener is rebuilt on every resume once a listing is present. Before a fetch
        // finishes, the listing is null and this is skipped.
        if (listing != null) {
            setupApplyButton();
        }
    }

    @Override
    public void onListingClicked(Listing listing) {
        // A related listing is opened with its full object, so the new screen skips the fetch, and
        // its advertiser logo stays clickable.
        startActivity(newIntent(getBaseContext(), listing, true));
    }

    /**
     * Both of these listener callbacks are intentionally ignored on this screen.
     */
    @Override
    public void onAdvertiserLogoClicked(Listing listing) {
    }

    @Override
    public void onListingCardViewAllClicked(HashMap<String, String> filters) {
    }

    // Static method to create an intent for activities to run this class
    public static Intent newIntent(Context context, String listingId) {
        Intent intent = new Intent(context, ListingDetailsActivity.class);

        intent.putExtra(EXTRA_LISTING_ID, listingId);

        return intent;
    }

    /**
     * showAdBanner is stored as CAN_CLICK_AD_LOGO. Passing false stops the advertiser logo from
     * opening the business profile.
     */
    public static Intent newIntent(Context context, Listing listing, boolean showAdBanner) {
        Intent intent = new Intent(context, ListingDetailsActivity.class);

        intent.putExtra(EXTRA_LISTING_ID, listing.getIdString());
        intent.putExtra(EXTRA_LISTING, listing);
        intent.putExtra("CAN_CLICK_AD_LOGO", showAdBanner);
        return intent;
    }

    private void shareListing(View v) {
        // Start the intent
        IntentUtils.shareUrl(this, listing.getUrl());
    }

    private void openBusinessProfile(View v) {
        startActivity(BusinessDetailsActivity.getIntent(this, listing.getBusinessId()));
    }

    // Tracking
    private void trackView() {
        // Increment the listing views count
        StatsUpdateWorker.enqueue(this.getBaseContext(), this.listingId, "view");
    }

    private void onFetchFailed(String error) {
        // Without a listing there is nothing to show, so the error is given a listener that
        // finishes this activity.
        showError(error, new DialogUtil.FinishActivityListener(this));
    }
}
