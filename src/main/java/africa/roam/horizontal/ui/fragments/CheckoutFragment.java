/*
 * Drives the checkout screen where a listing is published or upgraded by choosing a paid,
 * credit-priced or free product. Listing and products come from the arguments, or are fetched in
 * two steps (listing, then its products) when only a listing id is given. populateViews builds the
 * product picker, and every pick goes through onUpgradeSelected, which stores the selection and
 * recomputes the cost summary and the needsCredits flag. checkout and submitCheckout then post the
 * order; CheckoutResponse chooses between a success dialog, a payment page in BuyActivity or a
 * buy-credits prompt. Results from BuyActivity and CreditBundleActivity come back through
 * onActivityResult and resume the same flow.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.databinding.FragmentCheckoutBinding;
import africa.roam.horizontal.definitions.ListingStatus;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.interfaces.OnSelectedListener;
import africa.roam.horizontal.interfaces.UserCommunicationListener;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.checkout.Order;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.lookups.BaseFieldSelectOption;
import africa.roam.horizontal.objects.lookups.FieldSelect;
import africa.roam.horizontal.objects.lookups.FieldSelectOption;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.objects.user.Credits;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.activities.BuyActivity;
import africa.roam.horizontal.ui.activities.CreditBundleActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.MyListingsActivity;
import africa.roam.horizontal.ui.dialog.ImageDialog;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.horizontal.utils.DateUtils;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FormatUtils;
import africa.roam.networking.JsonHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class CheckoutFragment extends BaseFragment {

    /**
     * Argument key for a full Listing parcel; when it and the products are both present, no
     * network loading is needed.
     */
    public static final String EXTRA_LISTING = "listing";
    /**
     * Argument key for a bare listing id; the listing and then its products are fetched from it in
     * onViewCreated.
     */
    public final static String EXTRA_LISTING_ID = "listing_id";

    @Inject
    UserBroker userBroker;

    @Inject
    SettingsRepository settingsRepository;

    /**
     * Current listing; replaced by the server copy after a listing load or a free checkout.
     */
    private Listing listing;
    /**
     * Products offered for this listing, reordered by moveNormalProductFirst before the picker is
     * built.
     */
    private ArrayList<Product> products;
    private Product selectedProduct;
    /**
     * Mode of the screen; readArguments falls back to CREATE when none is given.
     */
    private Type type;
    /**
     * Created in setupAnalytics; it must exist before onUpgradeSelected runs, since that method
     * adds an extra to it.
     */
    private AnalyticsBuilder analytics;
    private UserCommunicationListener listener;
    private boolean creditsOnly;
    private FragmentCheckoutBinding binding;
    /**
     * Set once the auto-boost date and time fields are revealed, so the next checkout call submits
     * instead of revealing them again.
     */
    private boolean boostDetailsShown=false;
    /**
     * Recomputed by onUpgradeSelected from the user's credits; while true, picking auto boost
     * prompts to buy credits.
     */
    private boolean needsCredits = true;
    /**
     * Id of the picked product; -1 means onUpgradeSelected has not run yet, and checkout then
     * falls back to the per-type handling.
     */
    private long selectedProductId = -1;
    private String listingId = null;

    /**
     * Builds a CREATE-mode fragment with the listing and products already known, so no loading is
     * needed.
     */
    public static CheckoutFragment getInstanceCreate(final Listing listing, final ArrayList<Product> products) {
        return newInstance(listing, products, Type.CREATE);
    }

    /**
     * Builds an UPGRADE-mode fragment from an already loaded listing and product list.
     */
    public static CheckoutFragment getInstanceUpgrade(final Listing listing, final ArrayList<Product> products) {
        return newInstance(listing, products, Type.UPGRADE);
    }

    /**
     * Builds an UPGRADE-mode fragment from an id alone; onViewCreated loads the listing and then
     * its products.
     */
    public static CheckoutFragment getInstanceUpgrade(final String listingId) {
        Bundle args = new Bundle();
        args.putString(EXTRA_LISTING_ID, listingId);
        args.putSerializable("type", Type.UPGRADE);

        CheckoutFragment fragment = new CheckoutFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private static CheckoutFragment newInstance(final Listing listing, final ArrayList<Product> products, Type type) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_LISTING, listing);
        args.putParcelableArrayList("products", products);
        args.putSerializable("type", type);

        CheckoutFragment fragment = new CheckoutFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 12:
                // Progress was hidden before BuyActivity started; hiding again clears any leftover
                // indicator before the result dialog.
                hideProgress();

                if (resultCode == Activity.RESULT_OK) {
                    String message = null;

                    if (data != null && data.hasExtra(BuyActivity.KEY_MESSAGE)) {
                        message = data.getStringExtra(BuyActivity.KEY_MESSAGE);
                    }

                    // A message from BuyActivity, when present, is appended below the standard
                    // success text.
                    showSuccess(message);
                } else {
                    showUpgradeFailed();
                }
                break;
            case 32:
                //On return we can buy
                if (selectedProduct.getType() == Product.Type.AUTO_BOOST) {
                    Api.with(getContext())
                            .credits()
                            .start(this::showProgress)
                            .fail(this::showErrorDialog)
                            .success(this::handleCredits)
                            .complete(this::hideProgress)
                            .get();
                } else {
                    submitCheckout();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * listingId must hold a numeric string; Long.parseLong throws otherwise. The response stores
     * the products and calls populateViews.
     */
    private void loadProducts() {
        Api.with(getContext())
                .products(Long.parseLong(listingId))
                .into(new ProductsResponse(getActivity()))
                .get();
    }

    private void showErrorDialog(final String message) {
        DialogUtil.error(getActivity(), message).show();
    }

    /**
     * Only the first helper, the part holding the credit data, is used.
     */
    private void handleCredits(final JsonHelper hlpr, final JsonHelper data) {
        handleCreditBundles(hlpr);
    }

    /**
     * Builds one picker option per product, with the product id as a string, the price or credit
     * subtitle and a boost icon for boost-type products. The NORMAL product is the default; if
     * several are NORMAL the last one in the loop wins, and with none the first product is used.
     * Calling onUpgradeSelected on the default fills in the cost summary and sets selectedProduct
     * before the user picks anything, which checkout depends on.
     */
    private FieldSelect createProductSelect() {
        final FieldSelect fieldSelect = new FieldSelect();
        final ArrayList options = new ArrayList<>();

        Product defaultProduct = null;

        for (Product dbProduct : products) {
            BaseFieldSelectOption<String> fieldSelectOption = new FieldSelectOption();
            fieldSelectOption.setTitle(dbProduct.getTitle());
            fieldSelectOption.setSubTitle(displayCreditOrPrice(dbProduct));
            fieldSelectOption.setId(Long.toString(dbProduct.getId()));
            if (dbProduct.getType() == Product.Type.BOOST || dbProduct.getType() == Product.Type.BOOST_AND_EXTEND) {
                fieldSelectOption.setIconResourceId(R.drawable.ic_action_boost);
            } else if (dbProduct.getType() == Product.Type.AUTO_BOOST) {
                fieldSelectOption.setIconResourceId(R.drawable.ic_action_auto_boost);
            }

            //If this is the default product stick it into a variable
            if (dbProduct.getType() == Product.Type.NORMAL) {
                defaultProduct = dbProduct;
            }

            options.add(fieldSelectOption);
        }

        fieldSelect.setOptions(options);
        fieldSelect.setRequired(true);
        fieldSelect.setLabel(getString(R.string.title_listing_product_select));
        fieldSelect.setDisplay(true);
        fieldSelect.setOnSelectedListener(new ProductSelectedListener());

        if (defaultProduct == null) {
            //No normal product, fall back to the first one
            defaultProduct = products.get(0);
        }
        fieldSelect.setDefaultValue(Long.toString(defaultProduct.getId()));
        onUpgradeSelected(defaultProduct);

        return fieldSelect;
    }

    private void readArguments() {
        // Each value is read only when its key is present, so a fragment built from an id alone
        // keeps listing and products null until loaded.
        final Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(EXTRA_LISTING)) {
                listing = args.getParcelable(EXTRA_LISTING);
            }
            if (args.containsKey(EXTRA_LISTING_ID)) {
                listingId = args.getString(EXTRA_LISTING_ID);
            }
            //If the caller provides us with products then we can skip loading them
            if (args.containsKey("products")) {
                products = args.getParcelableArrayList("products");
            }
            if (args.containsKey("type")) {
                type = (Type) args.getSerializable("type");
            }
        }

        if (type == null) {
            type = Type.CREATE;
        }
    }

    /**
     * Handles the listing fetch. With returnToMyListings false it continues to loading products;
     * with true it opens the listings screen and finishes the host activity.
     */
    private class ListingResponse extends ApiResponse {
        private boolean returnToMyListings;
        private Activity activity;

        public ListingResponse(final Activity activity, final boolean returnToMyListings) {
            super(activity.getBaseContext());
            this.activity = activity;
            this.returnToMyListings = returnToMyListings;
        }

        @Override
        public void onFail() {
            super.onFail();

            hideProgress();

            // The listener passed here belongs to the host activity and is handed to the error
            // dialog.
            showError(getErrorMessage(), new DialogUtil.FinishActivityListener(activity));
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            // The fetched listing replaces the current one, so the listings screen and later
            // checkouts use the server copy.
            listing = Listing.fromApi(getDataHelper().getObject("listing"));
            if (returnToMyListings) {
                Intent intent = MyListingsActivity.getIntent(getContext(), listing, false);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing listings screen in the task and drops
                // the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                activity.finish();
            } else {
                loadProducts();
            }

        }

        @Override
        public void onComplete() {
            super.onComplete();
        }

    }

    /**
     * Shown when the user declines to buy credits; the text depends on whether the listing is
     * still a DRAFT or was already live, and OK finishes checkout like a success.
     */
    private void showDraftDialog() {
        hideProgress();

        final int typeStringResId = ListingType.LISTING.getTypeTextResId();

        final String message = listing.getStatus() == ListingStatus.DRAFT
                ? getString(R.string.dialog_message_listing_save_draft, getString(typeStringResId))
                : getString(R.string.dialog_message_listing_upgrade_draft, getString(typeStringResId));

        DialogUtil.alert(getActivity(), message, new SuccessDialogListener()).show();
    }

    private void showSuccess(String message) {
        hideProgress();

        final int typeStringResId = ListingType.LISTING.getTypeTextResId();

        // Combines the listing type name and the mode's success word; a non-empty extra message is
        // appended after a blank line, so "Paid" yields the standard text, a blank line, then
        // "Paid".
        message = getString(
                R.string.dialog_listing_created,
                getString(typeStringResId),
                getString(this.type.getSuccessResId())
        ) + (!TextUtils.isEmpty(message) ? "\n\n" + message : "");

        DialogUtil.success(getActivity(), message, new SuccessDialogListener()).show();
    }

    /**
     * Handles the product fetch; on success the products are replaced and the whole screen is
     * built by populateViews before progress is hidden.
     */
    private class ProductsResponse extends ApiResponse {

        public ProductsResponse(final Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();

            hideProgress();

            DialogUtil.error(getActivity(), getErrorMessage()).show();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            products = Product.fromApi(getDataHelper().getArray("products"));

            populateViews();

            hideProgress();
        }

    }

    private class SuccessDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            // The success label is logged before the host is told that checkout is done.
            analytics.setLabel("success").log();

            notifyCheckoutComplete();
        }
    }

    private void onTimeSet(EditText timeField, MaterialTimePicker picker, View v) {
        // The minute is zero-padded by hand while the hour is not, so 9 hours 5 minutes is passed
        // as 9 and "05".
        timeField.setText(getString(R.string.time_selected, picker.getHour(), picker.getMinute() < 10 ? "0" + picker.getMinute() : picker.getMinute() + ""));
    }

    /**
     * With a non-empty credit_bundles array, only the first bundle of type BOUGHT updates the
     * user's credits; otherwise the whole object is read as a single Credits value. The final
     * onUpgradeSelected call recomputes totals and needsCredits with the updated balance.
     */
    private void handleCreditBundles(JsonHelper hlpr) {

        ArrayList<Credits> creditsList = Credits.fromApi(hlpr.getArray("credit_bundles"));
        if (creditsList != null && creditsList.size() > 0) {
            for (Credits credits : creditsList) {
                if (credits.getCreditType() == Credits.Type.BOUGHT) {
                    userBroker.updateCredits(credits);
                    break;
                }
            }
        } else {
            Credits credits = Credits.fromApi(hlpr.getObject());
            userBroker.updateCredits(credits);

            creditsList = new ArrayList<>();
            creditsList.add(credits);

        }
        onUpgradeSelected(selectedProduct);
    }

    /**
     * Besides reordering, this tags products whose slug contains "auto-boost" as AUTO_BOOST. Every
     * product is checked, and the first NORMAL product is the one moved.
     */
    private void moveNormalProductFirst() {
        //Search for product type normal if found move it first
        int idx = -1;
        for (int i = 0; i < products.size(); i++) {
            Product p = products.get(i);
            if (p.getSlug().contains("auto-boost")) {
                p.setType(Product.Type.AUTO_BOOST);
            }
            if (idx < 0 && products.get(i).getType() == Product.Type.NORMAL) {
                idx = i;
            }
        }
        if (idx > 0) {
            ArrayList<Product> updatedProducts = new ArrayList<>();
            updatedProducts.add(products.get(idx));
            products.remove(idx);
            updatedProducts.addAll(products);
            this.products = updatedProducts;
        }
    }

    /**
     * Needs the fragment view, so it only runs from populateViews after onViewCreated; the picker
     * view is built into frame_product_select.
     */
    private void showProductSelect() {
        FrameLayout productSelectContainer = getView().findViewById(R.id.frame_product_select);
        FieldSelect productSelect = createProductSelect();

        productSelect.getViewHelper(productSelectContainer, true, null).setFragmentManager(getFragmentManager());
    }

    /**
     * Nothing is reported when the host activity does not implement Listener.
     */
    private void notifyCheckoutComplete() {
        if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).checkoutComplete(listing);
        }
    }

    /**
     * A picked product that costs neither money nor credits is replaced by the first product
     * priced 0 with 0 credits, and didUse makes CheckoutResponse treat the reply as a finished
     * listing instead of an order. A request is only posted when such a product was found or the
     * pick was not free.
     */
    private void submitCheckout() {
        boolean didUse = false;
        //Check for free
        if (selectedProduct.getPrice() <= 0 && selectedProduct.getCredits() <= 0) {
            selectedProduct = findFreeProduct();
            didUse = true;
        }

        if (selectedProduct != null) {
            // Auto boost needs a start date and time; both fields are checked so both errors show
            // at once.
            if (selectedProduct.getType() == Product.Type.AUTO_BOOST) {
                //Check we have data
                boolean valid = true;
                if (TextUtils.isEmpty(binding.editDateStart.getText())) {
                    binding.editDateStart.setError(R.string.error_required_field_generic);
                    valid = false;
                }
                if (TextUtils.isEmpty(binding.editTimeStart.getText())) {
                    binding.editTimeStart.setError(R.string.error_required_field_generic);
                    valid = false;
                }
                if (!valid) {
                    //Show the errors and return
                    hideProgress();
                    return;
                }
                Api.with(getContext())
                        .checkoutAutoBoost()
                        .verboseResponse()
                        .into(new CheckoutResponse(getContext(), didUse))
                        .argument("listing_id", listing.getId())
                        .argument("product_id", selectedProduct.getId())
                        .argument("start_at", getString(R.string.auto_boost_start_id, binding.editDateStart.getText(), binding.editTimeStart.getText()))
                        .post();
            } else {
                Api.with(getContext())
                        .checkout()
                        .verboseResponse()
                        .into(new CheckoutResponse(getContext(), didUse))
                        .argument("listing_id", listing.getId())
                        .argument("product_id", selectedProduct.getId())
                        .post();
            }
        }
    }

    /**
     * Interprets a checkout reply. refreshListing is true only for free products, where the reply
     * holds the updated listing; otherwise it holds an order.
     */
    private class CheckoutResponse extends ApiResponse {

        private boolean refreshListing;

        public CheckoutResponse(final Context context, final boolean refreshListing) {
            super(context);

            this.refreshListing = refreshListing;
        }

        @Override
        public void onFail() {
            super.onFail();

            hideProgress();

            showUpgradeFailed();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            hideProgress();

            if (this.refreshListing) {
                listing = Listing.fromApi(getDataHelper().getObject("listing"));

                showSuccessDefault();
            } else {
                final Order order = Order.fromApi(getDataHelper().getObject("order"));

                // An order id above zero means an order was created. With no redirect URL it is
                // either already paid or needs no further step; with a URL the user must pay in
                // BuyActivity.
                if (order.getId() > 0) {
                    final String redirectUrl = order.getRedirectUrl();
                    final String method = order.getPaymentMethod();

                    if (TextUtils.isEmpty(redirectUrl)) {
                        if (order.isPaid()) {
                            // Stored so returnToMyAds can reload this listing by id.
                            listingId = String.valueOf(listing.getId());
                            if (selectedProduct.getType() == Product.Type.AUTO_BOOST) {
                                // The auto-boost dialog gets no home-page action, unlike the
                                // upgrade-complete dialog below.
                                ImageDialog.show(
                                        ImageDialog.Type.AUTO_BOOST,
                                        getActivity().getSupportFragmentManager(),
                                        new ReturnToAdsButtonListener(),
                                        null,
                                        new ReturnToAdsClickListener()
                                );
                            } else {
                                ImageDialog.show(
                                        ImageDialog.Type.UPGRADE_COMPLETE,
                                        getActivity().getSupportFragmentManager(),
                                        new ReturnToAdsButtonListener(),
                                        new HomePageClickListener(),
                                        new ReturnToAdsClickListener()
                                );
                            }
                        } else {
                            showSuccessDefault();
                        }
                    } else {
                        hideProgress();

                        // The result arrives in onActivityResult under request code 12.
                        startActivityForResult(BuyActivity.newIntent(getContext(), redirectUrl, method), 12);
                    }
                } else if (creditsOnly) {
                    DialogUtil.confirm((AppCompatActivity) getActivity(), R.string.not_enough_credits, new BuyCreditsClickListener()).show();
                } else {
                    showSuccessDefault();

                }
            }
        }


        /**
         * Both ways back to the ads reload the listing and then open the listings screen, through
         * returnToMyAds.
         */
        private class ReturnToAdsClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                returnToMyAds();
            }
        }

        /**
         * Calls the ImageDialog button handling first, then opens the home page.
         */
        private class HomePageClickListener extends ImageDialog.OnButtonClick {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                startActivity(MainActivity.getHomePageIntent(CheckoutResponse.this.getContext()));
            }
        }

        private class ReturnToAdsButtonListener extends ImageDialog.OnButtonClick {

            @Override
            public void onClick(View v) {
                super.onClick(v);
                returnToMyAds();
            }
        }

    }

    private void showSuccessDefault() {
        showSuccess(null);
    }

    /**
     * Both buttons share one listener: Retry runs checkout again, and Retry later only logs a
     * failure.
     */
    private void showUpgradeFailed() {
        final DialogInterface.OnClickListener listener = new RetryClickListener();
        final String message = getString(R.string.dialog_message_upgrade_failed, getString(R.string.text_venture_name));

        new AlertDialog.Builder(getActivity())
                .setPositiveButton(R.string.button_retry, listener)
                .setNegativeButton(R.string.button_retry_later, listener)
                .setMessage(message)
                .setTitle(R.string.dialog_title_error)
                .create()
                .show();
    }

    private class RetryClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    checkout();
                    break;
                default:
                    analytics.setLabel("failure").log();
                    break;
            }
        }
    }

    /**
     * Positive opens the credit bundles screen under request code 32; negative shows the draft
     * notice. Any other button does nothing.
     */
    private class BuyCreditsClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    startActivityForResult(CreditBundleActivity.getIntent(getContext()), 32);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    showDraftDialog();
                    break;
            }
        }
    }

    /**
     * Called by the host to submit. The first auto-boost call either asks to buy credits or
     * reveals the start date and time fields and hides the picker; once the fields are shown,
     * later calls submit. With a product picked, progress is shown and the checkout posted.
     * Without one, CREATE mode still submits while UPGRADE reports that no product was chosen.
     */
    public void checkout() {

        if(selectedProduct.getType() == Product.Type.AUTO_BOOST && !boostDetailsShown) {
            //If this is auto boost and we havent got data then get it
            if(needsCredits) {
                DialogUtil.confirm((AppCompatActivity) getActivity(), R.string.not_enough_credits, new BuyCreditsClickListener()).show();
            } else {
                //We have seen the products we have credits show the additional fields
                boostDetailsShown = true;
                binding.layoutBoostDetails.setVisibility(View.VISIBLE);
                binding.frameProductSelect.setVisibility(View.GONE);
            }
        } else if (selectedProductId >= 0) {
            showProgress(R.string.dialog_progress_saving);
            submitCheckout();
        } else {
            switch (this.type) {
                case CREATE:
                    submitCheckout();
                    break;
                case UPGRADE:
                    DialogUtil.error(getActivity(), R.string.dialog_error_upgrade_no_product).show();
                    break;
            }

        }
    }

    /**
     * Returns the first product with a price of 0 and 0 credits, or null when there is none.
     */
    private Product findFreeProduct() {
        Product product = null;
        for (Product p : products) {
            if (p.getPrice() == 0.0f && p.getCredits() == 0) {
                product = p;
                break;
            }
        }

        return product;
    }

    /**
     * creditsOnly must be set before the picker is built, so onViewCreated reads it from
     * ConfigPrefs before populateViews.
     */
    public String displayCreditOrPrice(Product product) {
        String out;
        if (creditsOnly) {
            out = String.format(getString(R.string.product_price_credits), product.getCredits());
        } else {
            out = product.getPriceFormatted();
        }
        return out;
    }

    /**
     * Maps a picked option back to a product by comparing its string id, parsed to a long, with
     * each product id. A null option re-applies the current selection.
     */
    private class ProductSelectedListener implements OnSelectedListener {
        @Override
        public void itemSelected(final FieldSelectOption fieldSelectOption) {
            long id = -1;
            Product selectedProduct = null;

            if(fieldSelectOption == null) {
                id = CheckoutFragment.this.selectedProduct.getId();
            } else {
                id = Long.parseLong(fieldSelectOption.getId());
            }

            try {
                for (Product product : CheckoutFragment.this.products) {
                    if (product.getId() == id) {
                        selectedProduct = product;
                        break;
                    }
                }
                if (selectedProduct != null) {
                    CheckoutFragment.this.onUpgradeSelected(selectedProduct);
                }

            } catch (final NumberFormatException ex) {
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCheckoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before anything else so userBroker is ready when onUpgradeSelected reads
        // the user's credits.
        HorizontalApplication.component().inject(this);
        readArguments();
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host is kept as the target for progress and error calls; without it those calls do
        // nothing.
        if (getActivity() instanceof UserCommunicationListener) {
            this.listener = (UserCommunicationListener) getActivity();
        }
        binding.editDateStart.setOnClickListener(this::onDateClick);
        binding.editTimeStart.setOnClickListener(this::onTimeClick);

        setCreditsOnly(ConfigPrefs.getInstance(getContext()).getBoolean("credits_only"));
        if (type == Type.CREATE) {
            binding.textProductDescription.setVisibility(View.GONE);
        } else {
            binding.textProductDescription.setVisibility(View.VISIBLE);
        }

        // With both listing and products in the arguments the screen is built at once; with only
        // an id, loading runs first, and with neither the error dialog is given a listener for the
        // host activity.
        if (listing != null && products != null) {
            populateViews();
        } else {
            if (!TextUtils.isEmpty(listingId)) {
                showProgress();
                loadListing(false);
            } else {

                DialogUtil.error(getActivity(), R.string.error_generic, new DialogUtil.FinishActivityListener(getActivity())).show();
            }
        }
    }

    private void onDateClick(View v) {
        setupDatePicker(binding.editDateStart);
    }

    private void onTimeClick(View v) {
        setupTimePicker(binding.editTimeStart);
    }

    /**
     * The picker hands over UTC milliseconds as a Long, which DateUtils turns into "yyyy-MM-dd"
     * text for the field.
     */
    private static void onDateSet(EditText dateField, Object date) {
        dateField.setText(DateUtils.format(DateUtils.format((Long) date, false), "yyyy-MM-dd"));
    }

    /**
     * The flag is passed to ListingResponse and decides whether a successful load opens the
     * listings screen or goes on to load products.
     */
    private void loadListing(final boolean returnToMyListings) {
        Api.with(getContext())
                .listings(listingId)
                .into(new ListingResponse(getActivity(), returnToMyListings))
                .get();
    }

    /**
     * Shows progress before reloading; the listings screen opens only after the fresh listing
     * arrives.
     */
    public void returnToMyAds() {
        showProgress();

        loadListing(true);
    }

    /**
     * Order matters: analytics must exist before the picker calls onUpgradeSelected, and
     * moveNormalProductFirst must run first so AUTO_BOOST tags and the NORMAL-first order are in
     * place when the options are built.
     */
    private void populateViews() {
        binding.listingView.setup(listing);
        setupAnalytics();
        moveNormalProductFirst();
        showProductSelect();
    }

    private void setCreditsOnly(boolean creditsOnly) {
        this.creditsOnly = creditsOnly;
    }

    /**
     * Stores the pick, shows its priority on the listing preview and scrolls to it, then fills the
     * cost summary.
     */
    public void onUpgradeSelected(Product product) {
        this.selectedProduct = product;
        this.selectedProductId = product.getId();
        binding.listingView.setPriority(selectedProduct);
        binding.scrollviewProducts.scrollTo(0, binding.listingView.getTop());

        float userCredits = userBroker.getUser().getCredits();
        String priceString;
        String priceTotalString;
        float totalPrice = 0;

        // In credits-only mode, 4 user credits against a 10-credit product gives needsCredits true
        // and a total of 6; exactly 10 gives needsCredits false and 0, since equal balances are
        // not short.
        if (creditsOnly) {
            if (userCredits > selectedProduct.getCredits()) {
                needsCredits = false;
                totalPrice = 0;
            } else {
                needsCredits= userCredits != selectedProduct.getCredits();
                totalPrice = selectedProduct.getCredits() - userCredits;
            }
            priceString = String.format(getString(R.string.product_price_credits), selectedProduct.getCredits());
            // The total is truncated to whole credits for display, so 6.5 is shown as 6.
            priceTotalString = String.format(getString(R.string.total_price_credits), (int)totalPrice);
        } else {
            // In price mode the user's credits are taken off the price. A price of 100 with 30
            // credits gives a total of 70, and credits at or above the price give 0. needsCredits
            // compares the user's credits with the product's credits, as in credits-only mode.
            needsCredits = userCredits < selectedProduct.getCredits();
            if (userCredits > selectedProduct.getPrice()) {
                totalPrice = 0;
            } else {
                totalPrice = selectedProduct.getPrice() - userCredits;
            }
            priceString = selectedProduct.getPriceFormatted();
            priceTotalString = FormatUtils.currency(getContext(), totalPrice);
        }

        this.binding.titleValueProductTime.setValue(selectedProduct.getLifetime());
        this.binding.titleValueProductCost.setValue(priceString);
        this.binding.titleValuePaymentCost.setValue(priceString);
        this.binding.titleValueCurrentCredits.setValue(String.format(getString(R.string.your_credits), (int) userCredits));
        this.binding.titleValuePaymentTotal.setValue(priceTotalString);

        this.binding.layoutProductDetails.setVisibility(View.VISIBLE);
        this.binding.layoutPaymentDetails.setVisibility(View.VISIBLE);
        this.binding.textProductDescription.setText(selectedProduct.getDescription());

        // Records the product type as a one-time extra for the next analytics event.
        this.analytics.addOneTimeExtra("listing_type", selectedProduct.getType().getAnalyticsValue());
    }

    private void setupAnalytics() {
        final String product;

        // Only UPGRADE maps to "upgrade"; CREATE and any other type are reported as "new".
        switch (this.type) {
            case UPGRADE:
                product = "upgrade";
                break;
            case CREATE:
            default:
                product = "new";
                break;
        }

        this.analytics = AnalyticsBuilder.init()
                .setCategory("upgrade")
                .setArea(product)
                .setSource("listings")
                .addOneTimeExtra("listing_id", Long.toString(listing.getId()));
    }

    /**
     * Each error and progress helper forwards to the host's UserCommunicationListener and does
     * nothing when the host is not one.
     */
    protected void showError(final int messageResId) {
        if (listener != null) {
            this.listener.showError(messageResId);
        }
    }

    protected void showError(final String message) {
        if (this.listener != null) {
            this.listener.showError(message);
        }
    }

    protected void showError(final String message, DialogInterface.OnClickListener listener) {
        if (this.listener != null) {
            this.listener.showError(message, listener);
        }
    }

    public void showProgress() {
        if (listener != null) {
            this.listener.showProgress();
        }
    }

    public void showProgress(final int messageResId) {
        if (listener != null) {
            this.listener.showProgress(messageResId);
        }
    }

    private void hideProgress() {
        if (listener != null) {
            this.listener.hideProgress();
        }
    }

    /**
     * Only days from today onward can be picked; when the listing has a disable date, the calendar
     * ends there and both limits must hold through CompositeDateValidator.allOf.
     */
    public void setupDatePicker(EditText dateField) {

        MaterialDatePicker.Builder<Long> dateSelectorBuilder = MaterialDatePicker.Builder.<Long>datePicker();
        dateSelectorBuilder.setTheme(R.style.v2_DatePicker);
        dateSelectorBuilder.setTitleText(R.string.title_date_selector);
        CalendarConstraints.Builder constraintBuilder = new CalendarConstraints.Builder();
        constraintBuilder.setStart(MaterialDatePicker.todayInUtcMilliseconds());
        CalendarConstraints.DateValidator validator = DateValidatorPointForward.from(MaterialDatePicker.todayInUtcMilliseconds());
        //If there are days to limit to then apply the min and max
        if (listing.getDisableAt() != null) {
            constraintBuilder.setEnd(listing.getDisableAt().getTime());
            validator = CompositeDateValidator.allOf(Arrays.asList(validator, DateValidatorPointBackward.before(listing.getDisableAt().getTime())));
        }
        constraintBuilder.setValidator(validator);

        dateSelectorBuilder.setCalendarConstraints(constraintBuilder.build());

        MaterialDatePicker picker = dateSelectorBuilder.build();
        picker.addOnPositiveButtonClickListener((selection) -> onDateSet(dateField, selection));
        picker.show(getActivity().getSupportFragmentManager(), "date_picker");
    }

    /**
     * The picker opens 15 minutes from now, and Calendar carries into the hour, so 14:50 opens at
     * 15:05. The clock follows the device's 24-hour setting.
     */
    public void setupTimePicker(EditText timeField) {

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 15);
        int clockFormat = DateFormat.is24HourFormat(getActivity()) ? TimeFormat.CLOCK_24H : TimeFormat.CLOCK_12H;

        MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setTheme(R.style.v2_TimePicker)
                .setTimeFormat(clockFormat)
                .setHour(calendar.get(Calendar.HOUR_OF_DAY))
                .setMinute(calendar.get(Calendar.MINUTE))
                .build();

        picker.addOnPositiveButtonClickListener((v) -> onTimeSet(timeField, picker, v));
        picker.show(getActivity().getSupportFragmentManager(), "time_picker");
    }

    /**
     * Implemented by a host that wants the final listing after checkout.
     */
    public interface Listener {
        void checkoutComplete(final Listing listing);
    }

    /**
     * Each mode carries string resources for its success word, screen title and submit button;
     * showSuccess uses the success word.
     */
    public enum Type {
        CREATE(R.string.text_created, R.string.title_activity_listing_create, R.string.button_post_advert),
        UPGRADE(R.string.text_upgraded, R.string.title_activity_listing_upgrade, R.string.button_upgrade_advert),
        BOOST(R.string.text_boosted, R.string.title_activity_listing_boost, R.string.button_boost_advert);

        @StringRes
        private int mSuccessResId;
        @StringRes
        private int mActivityTitleResId;
        @StringRes
        private int mSubmitButtonTextResId;

        Type(int successResId, int activityTitleResId, int buttonTextResId) {
            this.mSuccessResId = successResId;
            this.mActivityTitleResId = activityTitleResId;
            this.mSubmitButtonTextResId = buttonTextResId;
        }

        public int getActivityTitleResId() {
            return mActivityTitleResId;
        }

        public int getSubmitButtonTextResId() {
            return mSubmitButtonTextResId;
        }

        public int getSuccessResId() {
            return mSuccessResId;
        }
    }
}
