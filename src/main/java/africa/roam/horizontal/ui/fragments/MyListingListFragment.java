/*
 * Shows the signed-in user's own listings for one publish state and lets the user act on each row.
 * The state comes from the arguments bundle and can be replaced by setFilters, and
 * performNetworkCall loads the user's listings for that state with the current filters. The
 * adapter's row callbacks arrive in onActionClicked. Each action then opens another screen, whose
 * result triggers a reload in onActivityResult, or starts a request: a products fetch for boost or
 * upgrade, a delete, or an auto-boost cancel. Loaded listings feed loadCategories, which builds
 * the options of a category select field, and picking an option comes back through itemSelected as
 * a "category" filter. The boostPending flag links the tapped action to the later products
 * response.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.listing.MyListingAdapter;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.api.response.ProductsGetResponse;
import africa.roam.horizontal.brokers.CategoriesBroker;
import africa.roam.horizontal.dagger.ApplicationComponent;
import africa.roam.horizontal.definitions.ListingPublishStates;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.interfaces.OnSelectedListener;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.listings.ListingListType;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldSelect;
import africa.roam.horizontal.objects.lookups.FieldSelectOption;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.ui.activities.DealCreateActivity;
import africa.roam.horizontal.ui.activities.DealListActivity;
import africa.roam.horizontal.ui.activities.ListingCreateActivity;
import africa.roam.horizontal.ui.activities.ListingUpgradeActivity;
import africa.roam.horizontal.ui.activities.SwitchPriorityActivity;
import africa.roam.horizontal.ui.viewholders.listing.MyListingViewHolder;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FieldUtils;
import africa.roam.horizontal.utils.ItemDecorationPadding;
import africa.roam.networking.JsonHelper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.inject.Inject;

public class MyListingListFragment extends BaseListingListFragment<Listing, MyListingAdapter> implements MyListingViewHolder.Listener, OnSelectedListener {

    /**
     * Used when the arguments carry no bundle or setFilters is given a null state.
     */
    public static final ListingPublishStates DEFAULT_STATE = ListingPublishStates.ONLINE;

    /**
     * Filled by the generated members injector during onCreate. loadCategories uses it to resolve
     * category slugs.
     */
    @Inject
    public CategoriesBroker mCategoriesBroker;

    private View createdView;
    private MyListingAdapter myListingAdapter;
    private Context context = null;
    /**
     * Read from the arguments in onCreateView and replaced by setFilters. performNetworkCall does
     * nothing while it is null.
     */
    private ListingPublishStates publishState;

    /**
     * Set to true by checkBoostPending for the two boost product types and cleared by
     * onUpgradeClicked. BoostProductsResponse.onSuccess reads it and then clears it.
     */
    private boolean boostPending = false;

    /**
     * Optional. isListingSelected treats a null listener as "not selected".
     */
    private ToolbarListener toolbarListener = null;
    /**
     * Category options gathered across loads. They are passed to the category select field built
     * in buildFields.
     */
    private ArrayList<FieldSelectOption> categoryOptions = new ArrayList<>();
    /**
     * Stays true until a category is first picked. itemSelected only removes a category filter
     * after that has happened.
     */
    private boolean categoryFilterUnset = true;
    private DialogUtil.Progress progressDialog;
    /**
     * This fragment's own filter map. itemSelected merges getFilters() into it before adding the
     * category.
     */
    private HashMap<String, String> filters = new HashMap<>();
    /**
     * Every slug already sent to the categories broker, so that each slug is resolved only once.
     */
    private ArrayList<String> categorySlugs = new ArrayList<>();
    /**
     * Once a category has been picked, ListingsResponse stops collecting categories. Nothing in
     * this class sets it back to false.
     */
    private boolean categoryFilterApplied = false;

    /**
     * Filled in onCreateView and used only for membership checks in checkBoostPending.
     */
    private ArrayList<Product.Type> boostProductTypes = new ArrayList<>();

    /**
     * Stores the state under "publish_state", which onCreateView reads back.
     */
    public static MyListingListFragment get(ListingPublishStates status) {
        MyListingListFragment fragment = new MyListingListFragment();
        Bundle args = new Bundle();
        args.putSerializable("publish_state", status);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The base load runs only when getFilters() returns a non-empty map, so nothing is requested
     * until some filter has been set.
     */
    @Override
    protected void fetchData() {
        if (!getFilters().isEmpty()) {
            super.fetchData();
        }
    }

    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    @Override
    protected View getEmptyView() {
        // Puts the lower-cased title of the current state into the "no results" title string.
        String title = String.format(getString(R.string.text_no_results_title_my_listings), publishState.getTitle(getContext()).toLowerCase());
        String text = "";

        // REJECTED shows an empty description. Every other state shows the shared my-listings
        // description.
        switch (publishState) {
            case REJECTED:
                text = "";
                break;
            default:
                text = getString(R.string.text_no_results_description_my_listings);
                break;
        }

        return defaultEmptyView(title, text, publishState.getNoResultsImageResId());
    }

    /**
     * Keeps the products whose type is the same enum constant as type, in their original order. A
     * null type keeps only products whose type is null. Example: [BOOST, BOOST_AND_EXTEND, BOOST]
     * filtered by BOOST gives the two BOOST items.
     */
    private ArrayList<Product> filterByType(ArrayList<Product> products, Product.Type type) {
        ArrayList<Product> filteredProducts = new ArrayList<>();
        for (Product p : products) {
            if (type == p.getType()) {
                filteredProducts.add(p);
            }
        }
        return filteredProducts;
    }

    @Override
    public void itemSelected(FieldSelectOption selectedOption) {
        if (selectedOption != null) {
            filters.putAll(getFilters());
            filters.put("category", selectedOption.getSlug());
            setFilters(filters, publishState);
            categoryFilterUnset = false;
            categoryFilterApplied = true;
        } else {
            if (!categoryFilterUnset) {
                filters.remove("category");
                setFilters(getFilters(), publishState);
            }
        }
    }

    @Override
    public void onActionClicked(Listing.Actions actions, Listing listing) {
        // The flag must be set before dispatch because BoostProductsResponse.onSuccess reads it.
        // UPGRADE passes a null type; onUpgradeClicked clears boostPending.
        if (actions.getProductType() != null) {
            checkBoostPending(actions);
        }
        switch (actions) {
            case UPGRADE:
                onUpgradeClicked(listing);
                break;
            case BOOST:
                onBoostClicked(listing, actions.getProductType());
                break;
            case BOOST_AND_EXTEND:
                onBoostAndExtendClicked(listing, actions.getProductType());
                break;
            case EDIT:
                onEditClicked(listing);
                break;
            case DELETE:
                onDeleteClicked(listing);
                break;
            // The deal screens are started for a result so that onActivityResult can reload when
            // they return RESULT_UPDATE_DEAL.
            case DEAL_CREATE:
                startActivityForResult(DealCreateActivity.getIntent(getContext(), listing), Constant.ACTIVITY_ID_DEAL_CREATE);
                break;
            case DEAL_LIST:
                startActivityForResult(DealListActivity.getIntent(getContext(), listing), Constant.ACTIVITY_ID_DEAL_LIST);
                break;
            case SWITCH:
                startActivity(SwitchPriorityActivity.getIntent(getContext(), listing));
                break;
            case CANCEL_AUTO_BOOST:
                onAutoBoostCancelClicked(listing);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 5, 13 (the editor) and 37 refresh on RESULT_OK, and 35 and 36 only on the custom
        // code 101.
        switch (requestCode) {
            case Constant.ACTIVITY_ID_UPGRADE_AD:
            case Constant.ACTIVITY_ID_CREATE_LISTINGS:
            case Constant.ACTIVITY_ID_SWITCH_PRIORITY:
                if (resultCode == Activity.RESULT_OK) {
                    fetchData();
                }
                break;
            case Constant.ACTIVITY_ID_DEAL_LIST:
            case Constant.ACTIVITY_ID_DEAL_CREATE:
                if (resultCode == Constant.RESULT_UPDATE_DEAL) {
                    fetchData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Kept for the Api calls in performNetworkCall and for building the category field.
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        HorizontalApplication application = (HorizontalApplication) getActivity().getApplication();
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base class's onCreate runs.
        HorizontalApplication.component().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        createdView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // If arguments exist but hold no "publish_state" entry, this yields null, and
            // performNetworkCall then makes no request.
            publishState = (ListingPublishStates) args.get("publish_state");
        } else {
            publishState = DEFAULT_STATE;
        }

        // These two product types mark a tapped action as a boost for checkBoostPending.
        boostProductTypes.add(Product.Type.BOOST);
        boostProductTypes.add(Product.Type.BOOST_AND_EXTEND);

        return createdView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.v2_padding_small);
        // Pads the top and sides of the list but not the bottom.
        getRecyclerView().setPadding(padding, padding, padding, 0);
        getRecyclerView().addItemDecoration(new ItemDecorationPadding(getContext(), 1, ItemDecorationPadding.Size.MEDIUM));
    }

    @Override
    public void performNetworkCall() {
        // Requests the user's listings for the state's filter string, sends the current filters as
        // query parameters plus with_product_slugs=true, and hands the reply to ListingsResponse.
        if (publishState != null) {
            Api
                    .with(context)
                    .user("listings", publishState.getFilterString())
                    .into(new ListingsResponse(context))
                    .params(Api.toObjectMap(getFilters()))
                    .param("with_product_slugs", true)
                    .get();
        }
    }

    /**
     * A null state falls back to DEFAULT_STATE, and then the filters are passed to update.
     */
    public void setFilters(HashMap<String, String> filters, ListingPublishStates state) {
        if (state == null) {
            publishState = DEFAULT_STATE;
        } else {
            publishState = state;
        }

        update(filters);

    }

    @Override
    public MyListingAdapter instantiateAdapter() {
        // The adapter gets the current publishState and the category select field. The fragment
        // registers itself as the adapter's row listener, which routes row callbacks to
        // onActionClicked and onItemClicked.
        myListingAdapter = new MyListingAdapter(getContext(), publishState, buildFields(), (AppCompatActivity) getActivity());
        myListingAdapter.setListener(this);
        return myListingAdapter;
    }

    @Override
    public void inject(ApplicationComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    @Override
    public void onItemClicked(Listing listing) {
        openListingEditor(listing);
    }

    @Override
    public ListingListType getDefaultListType() {
        return ListingListType.MINE;
    }

    @Override
    public void onCheckBoxClicked(Long id, ListingPublishStates publishStates) {
        // Forwards a row checkbox toggle to the toolbar listener.
        toolbarListener.updateToolbar(id, publishStates);
    }

    @Override
    public boolean isListingSelected(Long id) {
        return toolbarListener != null && toolbarListener.isSelected(id);
    }

    public void onAutoBoostCancelClicked(Listing listing) {
        // Asks for confirmation first. CancelBoostConfirmListener posts the cancel only when the
        // positive button is pressed.
        DialogUtil.confirm((AppCompatActivity) getActivity(), getTypeMessage(R.string.cancel_auto_boost_confirmation_message), new CancelBoostConfirmListener(((AppCompatActivity) getActivity()), listing)).show();
    }

    private String getTypeMessage(int id) {
        // Fills the given string resource with the listing type's display text.
        return getString(id, getString(ListingType.LISTING.getTypeTextResId()));
    }

    /**
     * Boost-and-extend and plain boost both go through fetchProducts. Which products are kept
     * depends on boostPending, which onActionClicked has already set.
     */
    public void onBoostAndExtendClicked(Listing listing, Product.Type type) {
        fetchProducts(listing, type);
    }

    public void onBoostClicked(Listing listing, Product.Type type) {
        fetchProducts(listing, type);
    }

    private void fetchProducts(Listing listing, Product.Type type) {
        // The progress dialog shown here is hidden in BoostProductsResponse.onComplete.
        showProgress();
        Api.with(getContext()).products(listing.getId()).into(new BoostProductsResponse(getContext(), listing, type)).get();
    }

    public void onDeleteClicked(Listing listing) {
        DialogUtil.confirm(((AppCompatActivity) getActivity()), getTypeMessage(R.string.dialog_message_confirm_listing_delete), new DeleteConfirmListener(((AppCompatActivity) getActivity()), listing)).show();

    }

    public void onEditClicked(Listing listing) {
        openListingEditor(listing);
    }

    public void onUpgradeClicked(Listing listing) {
        // With the flag cleared, BoostProductsResponse.onSuccess skips the boost filtering and
        // goes straight to the superclass handling.
        boostPending = false;
        fetchProducts(listing, null);
    }

    public void setToolbarListener(ToolbarListener toolbarListener) {
        this.toolbarListener = toolbarListener;
    }

    /**
     * Only the filters are passed on. The state argument does not change publishState.
     */
    public void update(HashMap<String, String> filters, ListingPublishStates statuses) {
        update(filters);
    }

    /**
     * Resolves categories only for slugs never seen before, sorts them, and appends options not
     * already present. Example: a first load with slugs a, b, a requests [a, b], because the
     * second a is already recorded. A later load with b, c requests only [c].
     */
    private void loadCategories(ArrayList<Listing> listings) {
        ArrayList<String> categorySlugs = new ArrayList<>();

        for (Listing listing : listings) {
            if (!this.categorySlugs.contains(listing.getCategorySlug())) {
                categorySlugs.add(listing.getCategorySlug());
                this.categorySlugs.add(listing.getCategorySlug());
            }
        }
        ArrayList<Category> retrievedCategories = mCategoriesBroker.get(categorySlugs);
        Collections.sort(retrievedCategories);
        for (Category category : retrievedCategories) {
            FieldSelectOption option = new FieldSelectOption();
            option.setSlug(category.getSlug());
            option.setId(Long.toString(category.getId()));
            option.setTitle(category.getTitle());
            if (!categoryOptions.contains(option)) {
                categoryOptions.add(option);
            }
        }
    }

    /**
     * Builds one optional, editable select field keyed "categories" and backed by categoryOptions.
     * The fragment is its selection listener, so picks arrive in itemSelected.
     */
    private ArrayList<Field> buildFields() {
        ArrayList<Field> fields = new ArrayList<>();

        FieldSelect categoryField = FieldUtils.getSelectField(context, R.string.title_category, "categories", categoryOptions);
        categoryField.setEditable(true);
        categoryField.setDefaultOption(getString(R.string.default_option_field_category));
        categoryField.setOnSelectedListener(this);
        categoryField.setRequired(false);
        categoryField.setIncludeMarginTop(false);
        fields.add(categoryField);

        return fields;
    }

    private void showProgress() {
        // Created lazily on first use and reused for every later request.
        if (progressDialog == null) {
            progressDialog = new DialogUtil.Progress();
        }
        progressDialog.show(getActivity(), R.string.dialog_progress_loading);
    }

    private void checkBoostPending(Listing.Actions actions) {
        // This method only ever sets the flag. Clearing it is left to onUpgradeClicked and the
        // products response.
        if (boostProductTypes.contains(actions.getProductType())) {
            boostPending = true;
        }
    }

    /**
     * Handles the products reply for boost and upgrade actions. It carries the product type
     * requested by the tapped action.
     */
    private class BoostProductsResponse extends ProductsGetResponse {
        private Product.Type boostType;

        public BoostProductsResponse(Context context, Listing listing, Product.Type type) {
            super(context, mUserBroker, listing, getActivity());
            boostType = type;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            hideProgress();
        }

        @Override
        public void onSuccess() {
            // When a boost is pending, only products of the requested type are kept and handed on
            // as BOOST. The flag is cleared before super.onSuccess runs.
            if (boostPending) {
                ArrayList<Product> boostProducts = filterByType(Product.fromApi(getDataHelper().getArray("products")), boostType);
                setProducts(boostProducts, ListingUpgradeActivity.Type.BOOST);
                boostPending = false;
            }
            super.onSuccess();
        }
    }

    private class DeleteConfirmListener implements DialogInterface.OnClickListener {
        private AppCompatActivity activity;
        private Listing listing;

        public DeleteConfirmListener(AppCompatActivity activity, Listing listing) {
            this.activity = activity;
            this.listing = listing;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // -1 is the value of DialogInterface.BUTTON_POSITIVE, so the delete runs only on
            // confirmation.
            if (i == -1) {
                // Sends a DELETE for the listing with a verbose response, and passes the reply to
                // OnListingDeleteResponse.
                Api.with(activity.getBaseContext()).listings(Long.valueOf(listing.getId())).into(new OnListingDeleteResponse(activity)).verboseResponse().delete();
            }
        }
    }

    /**
     * Reloads the list when the success dialog's button is pressed.
     */
    private class RefetchClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            fetchData();
        }
    }

    /**
     * Hides progress on either outcome. A failure shows an error only if shouldShowError allows
     * it. A success shows a dialog whose button reloads the list.
     */
    public class OnListingDeleteResponse extends ApiResponse {

        private AppCompatActivity activity;

        public OnListingDeleteResponse(AppCompatActivity activity) {
            super(activity.getBaseContext());
            this.activity = activity;
        }

        @Override
        public void onFail() {
            super.onFail();
            hideProgress();
            if (shouldShowError()) {
                DialogUtil.error(activity, getErrorMessage()).show();
            }
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            hideProgress();
            DialogUtil.success(activity, getTypeMessage(R.string.dialog_message_success_listing_delete), new RefetchClickListener()).show();
        }
    }

    /**
     * Implemented by the screen hosting the fragment to track which listings are checked and to
     * update its toolbar.
     */
    public interface ToolbarListener {
        void updateToolbar(Long id, ListingPublishStates statuses);

        boolean isSelected(Long id);
    }

    private void openListingEditor(Listing listing) {
        // Opens the editor by listing id string under ACTIVITY_ID_CREATE_LISTINGS, so
        // onActivityResult reloads on RESULT_OK.
        startActivityForResult(ListingCreateActivity.getListingIntent(getActivity(), listing.getIdString()), Constant.ACTIVITY_ID_CREATE_LISTINGS);
    }

    private class CancelBoostConfirmListener implements DialogInterface.OnClickListener {
        private AppCompatActivity activity;
        private Listing listing;

        public CancelBoostConfirmListener(AppCompatActivity activity, Listing listing) {
            this.activity = activity;
            this.listing = listing;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // Progress is shown when the request starts and hidden when it completes. A
                // success reloads the list and a failure shows the error text.
                Api.with(activity.getBaseContext())
                        .cancelProduct(listing.getId(), "auto-boost")
                        .verboseResponse()
                        .success((jsonHelper, response) -> onCancelSuccess(jsonHelper, response))
                        .fail(error -> onCancelFail(error))
                        .complete(() -> hideProgress())
                        .start(() -> showProgress())
                        .post();
            }
        }

        private void onCancelSuccess(JsonHelper jsonHelper, JsonHelper data) {
            fetchData();
        }

        private void onCancelFail(String error) {
            DialogUtil.error(activity, error).show();
        }
    }

    private class ListingsResponse extends ApiResponse {

        public ListingsResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
            networkFailed(getErrorMessage());
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            // The maximum page count is updated only when the reply's meta includes pagination.
            if (getMeta() != null && getMeta().hasPagination()) {
                setMaxPageCount(getMeta().getTotalPages());
            }

            ArrayList<Listing> listings = Listing.fromApi(getDataHelper().getArray("listings"));
            // Categories are collected only until one is picked, so the options reflect unfiltered
            // results.
            if (!categoryFilterApplied) {
                loadCategories(listings);
            }
            setItems(listings);
        }
    }
}
