/*
 * Shows a checkout screen for upgrading or boosting one listing. The static getIntent methods put
 * either a listing id, or a listing with its product list and a Type, into the intent. onCreate
 * reads those extras, sets the title for the Type, and places a CheckoutFragment: it is built from
 * the listing and products when both are present, otherwise from the id, and with neither an error
 * dialog closes the screen. The upgrade button calls the fragment's checkout(), and completion
 * comes back through checkoutComplete.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.ui.fragments.CheckoutFragment;
import africa.roam.horizontal.ui.views.Banner;
import africa.roam.horizontal.utils.DialogUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class ListingUpgradeActivity extends CollapsingActivity implements CheckoutFragment.Listener {

    /**
     * Chooses the screen's title and header. Each constant carries the string resource used as the
     * title, and setupTitle adds a subtitle and banner only for BOOST.
     */
    public enum Type {
        UPGRADE(R.string.title_upgrade),
        BOOST(R.string.title_boost);

        @StringRes
        private int mTitleResId;

        Type(@StringRes int titleResId) {
            mTitleResId = titleResId;
        }

        @StringRes
        public int getTitleResId() {
            return mTitleResId;
        }
    }

    public static final String EXTRA_LISTING_ID = "listing_id";
    public static final String EXTRA_LISTING = "listing";

    /**
     * Id-only variant: the checkout is later built from the id alone, and the type is fixed to
     * UPGRADE.
     */
    public static Intent getIntent(Context context, String listingId) {
        Intent intent = new Intent(context, ListingUpgradeActivity.class);
        intent.putExtra(EXTRA_LISTING_ID, listingId);
        intent.putExtra("type", Type.UPGRADE);

        return intent;
    }

    // Callback for checkout completion
    @Override
    public void checkoutComplete(Listing listing) {
        Intent intent = MyListingsActivity.getIntent(getBaseContext(), listing, false);
        // CLEAR_TOP removes any activities above an existing MyListingsActivity in the task.
        // finish() closes this screen as well, which also covers the case where there was no
        // MyListingsActivity in the task to clear back to.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    // Setup the checkout page
    private void setupCheckout(CheckoutFragment fragment) {
        // Start the checkout when the upgrade button is pressed
        findViewById(R.id.button_upgrade).setOnClickListener((view) -> {
            // The lambda captures the fragment, so the button always drives the instance placed by
            // this call.
            ListingUpgradeActivity.onUpgradeClicked(fragment, view);
        });

        // Get the fragment manger
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_checkout, fragment, "FRAGMENT_TAG_CHECKOUT");

        // commit() schedules the replacement rather than running it at once. The tag lets the
        // fragment be found again by that name.
        fragmentTransaction.commit();
    }

    private void setupTitle(Type type) {
        TextView textTitle = (TextView) findViewById(R.id.text_title);
        textTitle.setText(type.getTitleResId());

        if (type == Type.BOOST) {
            setUpToolBarSubtitleActionBar(type.getTitleResId(), R.string.auto_boost_message, Banner.Defaults.UPGRADE_A_LISTING.getResId());
        } else {
            getSupportActionBar().setTitle(type.getTitleResId());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get access to our global dependencies
        HorizontalApplication.component().inject(this);

        // Inflate our layout
        setContentView(R.layout.activity_listing_upgrade);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Hide the bottom navigation
        hideBottomNavigation();

        setToolbarContent(Banner.Defaults.UPGRADE_A_LISTING.get(getBaseContext()));

        String listingId = null;
        Listing listing = null;
        ArrayList<Product> products = null;
        Bundle args = getIntent().getExtras();
        // When the intent has no extras, nothing below is read and setupTitle is never called, so
        // the toolbar keeps its earlier title. listing and listingId stay null, so the error
        // dialog follows.
        if (args != null) {
            if (args.containsKey(EXTRA_LISTING_ID)) {
                listingId = args.getString(EXTRA_LISTING_ID);
            }

            if (args.containsKey(EXTRA_LISTING)) {
                listing = args.getParcelable(EXTRA_LISTING);
            }

            if (args.containsKey("products")) {
                // An intent built with a null product list still contains this key, but
                // getParcelableArrayList then returns null. Without a listing id, that leads to
                // the error dialog.
                products = args.getParcelableArrayList("products");
            }

            if (args.containsKey("type")) {
                // Type goes into the intent through putExtra as a Serializable, since enums are
                // Serializable, so it is read back with getSerializable and cast.
                Type type = (Type) args.getSerializable("type");
                setupTitle(type);
            } else {
                // default to upgrade
                setupTitle(Type.UPGRADE);
            }
        }

        CheckoutFragment checkoutFragment;
        // The listing extra with its products is preferred. Otherwise the checkout is built
        // from the listing id, and with neither the error dialog closes the screen.
        if (listing != null && products != null) {
            checkoutFragment = CheckoutFragment.getInstanceUpgrade(listing, products);
            setupCheckout(checkoutFragment);
        } else {
            // Check we have everything
            if (!TextUtils.isEmpty(listingId)) {
                checkoutFragment = CheckoutFragment.getInstanceUpgrade(listingId);
                setupCheckout(checkoutFragment);
            } else {
                // Go back
                DialogUtil.error(this, R.string.error_generic, new DialogUtil.FinishActivityListener(this)).show();
            }
        }
    }

    public static Intent getIntent(Context context, Listing listing, ArrayList<Product> upgrades) {
        return getIntent(context, listing, upgrades, Type.UPGRADE);
    }

    /**
     * No listing id extra is written here, so onCreate can only build the checkout when both the
     * listing and the product list are non-null.
     */
    public static Intent getIntent(Context context, Listing listing, ArrayList<Product> upgrades, Type type) {
        Intent intent = new Intent(context, ListingUpgradeActivity.class);
        // onCreate reads the listing from this extra.
        intent.putExtra(EXTRA_LISTING, listing);
        intent.putExtra("products", upgrades);
        intent.putExtra("type", type);

        return intent;
    }

    public static Intent getIntentBoost(Context context, Listing listing, ArrayList<Product> boosts) {
        return ListingUpgradeActivity.getIntent(context, listing, boosts, Type.BOOST);
    }

    // Handle the upgrade button click
    private static void onUpgradeClicked(CheckoutFragment checkoutFragment, View v) {
        // Call the checkout method on the checkout fragment
        checkoutFragment.checkout();
    }
}
