/*
 * Lets the user switch a listing's priority tier, either moving the shown listing to another route
 * or moving another listing's priority onto it. onCreate reads the listing from the intent, shows
 * it, loads transferable products and sets up the listing selector, which starts empty. The
 * products response fills the priority selector. Picking a priority fetches candidate listings,
 * whose response refills the listing selector. Picking a listing sets fromListingId and
 * selectedRoute, and Continue posts the switch from the shared fields priority, fromListingId and
 * selectedRoute. A successful switch opens MyListingsActivity.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.databinding.ActivitySwitchPriorityBinding;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.lookups.FieldSelectOption;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.ui.views.EditTextSelect;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

public class SwitchPriorityActivity extends BaseActivity implements EditTextSelect.ItemSelectedListener {

    /**
     * Used both as the intent extra key and as the type tag of the listing selector, so
     * onItemSelected can route its callbacks.
     */
    public static final String EXTRA_LISTING = "listing";
    public static final String DEFAULT_PRIORITY = "default";
    private ActivitySwitchPriorityBinding binding;

    private Listing listing;
    private ArrayList<Product> products;
    private ArrayList<Listing> listings = new ArrayList<>();
    /**
     * Cleared by buildPriorityOptions when the listing has no priority or the default one, and
     * nothing sets it back to true.
     */
    private boolean listingSwitchable = true;
    private String priority;
    private long fromListingId;
    private String selectedRoute;

    /**
     * Replaces the whole candidate list, then rebuilds the selector so its options match the new
     * fetch.
     */
    private void handleListingsResponse(JsonHelper helper, JsonHelper meta) {
        listings = Listing.fromApi(helper.getArray("listings"));

        setupListingsSelector();
    }

    private void setupListingView() {
        binding.listingView.showContactOptions(false);
        binding.listingView.setup(listing);
        binding.buttonContinue.setOnClickListener(view -> onContinueClicked(view));
    }

    private void setupListingsSelector() {
        binding.editListings.setup(getSupportFragmentManager(),
                buildListingOptions(), null,
                this, EXTRA_LISTING);
        binding.editListings.setEnabled(true);
    }

    private void setupPrioritiesSelector() {

        binding.editPriorities.setup(getSupportFragmentManager(),
                buildPriorityOptions(), null,
                this, "priority");
        binding.editPriorities.setEnabled(true);
    }

    /**
     * Picks which listing routes to fetch from the chosen slug. A slug containing "listing"
     * fetches ["non-featured-listings"]. A slug such as "gold" fetches ["gold",
     * "featured-listings"]. It also stores the slug as priority for the later steps.
     */
    private void onPrioritySelected(FieldSelectOption option) {
        ArrayList<String> routes = new ArrayList<>();
        priority = option.getSlug();
        if (option.getSlug().contains("listing")) {
            routes.add("non-featured-listings");
        } else {
            routes.add(option.getSlug());
            routes.add("featured-listings");
        }
        Api.with(this)
                .listings(routes.toArray())
                .start(() -> onListingsStart())
                .complete(() -> onListingsFetchComplete())
                .success((helper, meta) -> handleListingsResponse(helper, meta))
                .fail(error -> onListingsError(error))
                .get();
    }


    /**
     * Reads priority, so a priority must be chosen before a listing. If the listing is switchable
     * and the tier is neither silver nor gold, the shown listing is the source, the chosen
     * listing's route is the target, and priority reverts to the shown listing's own value.
     * Otherwise the chosen listing is the source and the shown listing's route is the target.
     */
    private void onListingSelected(FieldSelectOption option) {
        if (listingSwitchable && !priority.contains("silver") && !priority.contains("gold")) {
            fromListingId = listing.getId();
            selectedRoute = option.getSlug();
            priority = listing.getPriority();
        } else {
            // The option id is the listing id written by Long.toString in buildListingOptions,
            // parsed back here.
            fromListingId = Integer.valueOf(option.getId());
            selectedRoute = listing.getRoute();
        }
    }

    /**
     * Does nothing until a priority has been chosen. The route list starts with selectedRoute, and
     * a tier containing "silver" or "gold" appends its switch route. For example, "gold" gives
     * [selectedRoute, "switch-gold"]. Any other tier sends selectedRoute alone.
     */
    private void submitSwitch() {
        if (priority == null) {
            return;
        }
        ArrayList<String> routes = new ArrayList<>();
        routes.add(selectedRoute);
        if (priority.contains("silver")) {
            routes.add("switch-silver");
        }
        if (priority.contains("gold")) {
            routes.add("switch-gold");
        }
        Api.with(this).listings(routes.toArray())
                .param("from_listing_id", fromListingId)
                .start(() -> onSwitchStart())
                .complete(() -> onSwitchComplete())
                .success((helper, meta) -> onSwitchSuccess(helper, meta))
                .fail(error -> onSwitchError(error))
                .post();
    }

    public static Intent getIntent(Context context, Listing listing) {
        Intent intent = new Intent(context, SwitchPriorityActivity.class);
        intent.putExtra(EXTRA_LISTING, listing);
        return intent;
    }

    private void handleExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(EXTRA_LISTING)) {
            listing = extras.getParcelable(EXTRA_LISTING);
        }
    }

    /**
     * Turns the fetched listings into selector options, leaving out the listing being edited,
     * which is matched by id. Each option carries its route as the slug. An empty fetch yields no
     * options.
     */
    private ArrayList<FieldSelectOption> buildListingOptions() {
        ArrayList<FieldSelectOption> options = new ArrayList<>();
        for (Listing listing : listings) {
            if (this.listing.getId() != listing.getId()) {
                FieldSelectOption option = new FieldSelectOption();
                option.setTitle(listing.getTitle());
                option.setId(Long.toString(listing.getId()));
                option.setSlug(listing.getRoute());
                options.add(option);
            }
        }
        return options;
    }

    private void loadTransferableProducts() {
        Api.with(this)
                .transferableProducts(listing.getRoute())
                .start(this::showProgress)
                .complete(this::hideProgress)
                .success((helper, meta) -> handleProductsResponse(helper, meta))
                .fail(error -> onProductsError(error))
                .get();
    }

    /**
     * Keeps only the first product for each id, so repeated ids in the response give a single
     * option. It also decides listingSwitchable, which is why onListingSelected depends on this
     * having run.
     */
    private ArrayList<FieldSelectOption> buildPriorityOptions() {
        ArrayList<FieldSelectOption> options = new ArrayList<>();
        ArrayList<Long> ids = new ArrayList<>();
        for (Product product : products) {
            if (!ids.contains(product.getId())) {
                FieldSelectOption option = new FieldSelectOption();
                option.setTitle(product.getTitle());
                option.setId(Long.toString(product.getId()));
                option.setSlug(product.getSlug());
                ids.add(product.getId());
                options.add(option);
            }
        }
        if (TextUtils.isEmpty(listing.getPriority()) || listing.getPriority().equals(DEFAULT_PRIORITY)) {
            listingSwitchable = false;
        }
        return options;
    }

    private void handleProductsResponse(JsonHelper helper, JsonHelper meta) {
        products = Product.fromApi(helper.getArray("products"));
        setupPrioritiesSelector();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySwitchPriorityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.text_switch);

        // Without a listing extra nothing is set up, and the Continue button gets no click
        // listener.
        handleExtras();
        if (listing != null) {
            setupListingView();
            loadTransferableProducts();
            // Runs before any listings are fetched, so the listing selector starts with no
            // options.
            setupListingsSelector();
        }
    }

    @Override
    public void onItemSelected(String type, FieldSelectOption option) {
        // The type strings match the tags passed in setupPrioritiesSelector and
        // setupListingsSelector. Other types are ignored.
        switch (type) {
            case "priority":
                onPrioritySelected(option);
                break;

            case EXTRA_LISTING:
                onListingSelected(option);
                break;
        }
    }

    private void onListingsFetchComplete() {
        this.hideProgress();
    }

    private void onSwitchStart() {
        this.showProgress();
    }

    private void onSwitchComplete() {
        this.hideProgress();
    }

    private void onSwitchSuccess(JsonHelper helper, JsonHelper meta) {
        startActivity(MyListingsActivity.getIntent(this));
    }

    private void onSwitchError(String error) {
        DialogUtil.error(this, error).show();
    }

    private void onProductsError(String error) {
        DialogUtil.error(this, error).show();
    }

    private void onContinueClicked(View view) {
        submitSwitch();
    }

    private void onListingsError(String error) {
        DialogUtil.error(this, error).show();
    }

    private void onListingsStart() {
        this.showProgress();
    }
}
