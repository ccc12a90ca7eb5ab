package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiKey;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.databinding.ActivityListingCreateBinding;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.listings.ListingImage;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.fragments.BaseCreateListingSegmentFragment;
import africa.roam.horizontal.ui.fragments.CheckoutFragment;
import africa.roam.horizontal.ui.fragments.CreateListingSegmentCategoryFragment;
import africa.roam.horizontal.ui.fragments.CreateListingSegmentCheckoutFragment;
import africa.roam.horizontal.ui.fragments.CreateListingSegmentDetailsFragment;
import africa.roam.horizontal.ui.views.Banner;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * Creates a listing or business in three segments: category, details and checkout. Opened with an
 * id it edits that listing: once the listing and its category load, the details segment opens.
 */
public class ListingCreateActivity extends CollapsingActivity implements
        CreateListingSegmentCategoryFragment.Listener,
        CreateListingSegmentDetailsFragment.Listener,
        BaseCreateListingSegmentFragment.ExpandContractListener,
        BaseCreateListingSegmentFragment.ActivityListener,
        CheckoutFragment.Listener {

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_LISTING_ID = "listing_id";

    @Inject
    RemoteConfig mRemoteConfig;
    @Inject
    public SettingsRepository mSharedPrefs;

    private ActivityListingCreateBinding binding;
    private ListingType type = ListingType.LISTING;
    /**
     * Null for a new listing or business.
     */
    private String listingId;
    /**
     * Field values kept across a recreation, handed to the details segment on its next populate.
     */
    private HashMap<String, String> savedFields;
    private CreateListingSegmentCategoryFragment categoryFragment;
    private CreateListingSegmentDetailsFragment detailsFragment;
    private CreateListingSegmentCheckoutFragment checkoutFragment;
    /**
     * In screen order; the index is the position each segment reports back.
     */
    private BaseCreateListingSegmentFragment[] segments;
    private int expandedSegment = -1;

    public static Intent getListingIntent(Context context) {
        return getIntent(context, ListingType.LISTING, null);
    }

    public static Intent getListingIntent(Context context, String id) {
        return getIntent(context, ListingType.LISTING, id);
    }

    public static Intent getBusinessIntent(Context context) {
        return getIntent(context, ListingType.BUSINESS, null);
    }

    public static Intent getBusinessIntent(Context context, String id) {
        return getIntent(context, ListingType.BUSINESS, id);
    }

    private static Intent getIntent(Context context, ListingType type, String listingId) {
        Intent intent = new Intent(context, ListingCreateActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_LISTING_ID, listingId);
        return intent;
    }

    private void handleExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(EXTRA_TYPE)) {
                type = (ListingType) extras.getSerializable(EXTRA_TYPE);
            }
            listingId = extras.getString(EXTRA_LISTING_ID);
        }
    }

    private boolean isEdit() {
        return !TextUtils.isEmpty(listingId);
    }

    /**
     * The segments come from the layout's fragment tags, so their views exist here and setType can
     * build the category picker.
     */
    private void setupSegments() {
        FragmentManager fm = getSupportFragmentManager();
        categoryFragment = (CreateListingSegmentCategoryFragment) fm.findFragmentById(R.id.fragment_create_listing_category);
        detailsFragment = (CreateListingSegmentDetailsFragment) fm.findFragmentById(R.id.fragment_create_listing_details);
        checkoutFragment = (CreateListingSegmentCheckoutFragment) fm.findFragmentById(R.id.fragment_create_listing_checkout);
        segments = new BaseCreateListingSegmentFragment[]{categoryFragment, detailsFragment, checkoutFragment};
        for (int i = 0; i < segments.length; i++) {
            segments[i].setListener(this);
            segments[i].setExpandContractListener(this, i);
            segments[i].setType(type, isEdit());
        }
    }

    private void showSegment(int position) {
        if (expandedSegment != position) {
            segments[position].expand();
        }
    }

    private void loadListing() {
        Api.with(getBaseContext())
                .listings(listingId)
                .start(this::showProgress)
                .complete(this::hideProgress)
                .success(this::onListingLoaded)
                .fail(this::onListingLoadFailed)
                .get();
    }

    /**
     * The category segment resolves the listing's category, which in edit mode loads its fields
     * and ends in populateFields.
     */
    private void onListingLoaded(JsonHelper response, JsonHelper meta) {
        Listing listing = Listing.fromApi(response.getObject("listing"));
        detailsFragment.setListing(listing);
        categoryFragment.populate(listing);
        loadImages(listing.getId(), type.getImageGroup());
        if (type == ListingType.BUSINESS) {
            loadImages(listing.getId(), ListingImage.Group.BUSINESS_LOGO);
        }
    }

    private void onListingLoadFailed(String error) {
        showError(error, new DialogUtil.FinishActivityListener(this));
    }

    private void loadImages(long id, ListingImage.Group group) {
        Api.with(getBaseContext())
                .listingsImages(id, group)
                .success((response, meta) -> detailsFragment.populateListingImages(ListingImage.fromApi(response.getArray(ApiKey.Response.FILES)), group))
                .get();
    }

    /**
     * CLEAR_TOP brings back an open My listings screen and drops the screens above it.
     */
    private void showMyListings(Listing listing, boolean showUpgradePrompt) {
        Intent intent = MyListingsActivity.getIntent(getBaseContext(), listing, showUpgradePrompt);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication.component().inject(this);
        handleExtras();

        binding = ActivityListingCreateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        hideBottomNavigation();
        setToolbarContent(Banner.Defaults.POST_A_LISTING.get(getBaseContext()));

        int titleResId = type == ListingType.BUSINESS ? R.string.title_activity_business_create : R.string.title_activity_listing_create;
        binding.textTitle.setText(titleResId);
        getSupportActionBar().setTitle(titleResId);

        if (savedInstanceState != null) {
            savedFields = (HashMap<String, String>) savedInstanceState.getSerializable("fields");
        }

        setupSegments();
        if (isEdit()) {
            loadListing();
        } else {
            showSegment(0);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("fields", detailsFragment.getInstanceDetails());
    }

    /**
     * Pickers in the details segment start from this activity, so their results are passed on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        detailsFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        detailsFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected boolean shouldShowConfirm() {
        return categoryFragment.hasCategory();
    }

    @Override
    protected int getConfirmExitMessageResId() {
        return R.string.dialog_confirm_listing_create_cancel;
    }

    @Override
    public void categoryCanceled() {
        // Do nothing
    }

    @Override
    public void categoryLimit(Boolean isLimited, @Nullable String title, @Nullable String message) {
        // The category segment shows the limit itself
    }

    @Override
    public void categorySelected(ArrayList<Category> siblings) {
        // Jobs categories take no images
        detailsFragment.onCategorySelected(categoryFragment.getSelected().getId(), categoryFragment.isSelectedJobsCategory());
    }

    @Override
    public void clearCategory() {
        detailsFragment.onCategoryCleared();
        checkoutFragment.onCategoryCleared();
    }

    /**
     * The fields are freshly loaded for the chosen category. Once they show, the user may move
     * between the category and details segments.
     */
    @Override
    public void populateFields(ArrayList<Field> fields) {
        detailsFragment.populate(fields, true, detailsFragment.getListing(), savedFields);
        savedFields = null;
        categoryFragment.setCanUserExpandContract(true);
        detailsFragment.setCanUserExpandContract(true);
        showSegment(1);
    }

    /**
     * Called by the details segment once the listing is saved and has products to buy.
     */
    @Override
    public void proceed() {
        checkoutFragment.setup(detailsFragment.getListing(), detailsFragment.getProducts());
        showSegment(2);
    }

    /**
     * Only one segment is open at a time: opening one closes the one that was open.
     */
    @Override
    public void onSectionExpanded(int position, boolean fromUser) {
        if (expandedSegment >= 0 && expandedSegment != position) {
            segments[expandedSegment].contract();
        }
        expandedSegment = position;
    }

    @Override
    public void onSectionContracted(int position, boolean fromUser) {
        if (expandedSegment == position) {
            expandedSegment = -1;
        }
    }

    /**
     * A saved listing with nothing to buy. A new listing opens My listings, which may offer an
     * upgrade; an edit or a business returns RESULT_OK to its caller.
     */
    @Override
    public void finishActivity(Listing listing) {
        setResult(RESULT_OK);
        if (type == ListingType.LISTING && !isEdit()) {
            showMyListings(listing, true);
        }
        finish();
    }

    @Override
    public void showErrorDialog(String message) {
        showError(message);
    }

    @Override
    public void checkoutComplete(Listing listing) {
        setResult(RESULT_OK);
        if (type == ListingType.LISTING) {
            showMyListings(listing, false);
        }
        finish();
    }
}
