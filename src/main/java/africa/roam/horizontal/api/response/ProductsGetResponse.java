/*
 * Handles a product request made for a listing upgrade or boost. On success it refreshes the
 * user's credits if the meta carries them, builds or extends the product list, then opens the
 * upgrade screen for the listing. On failure it shows the server's error message in a dialog. A
 * caller may call setProducts before the response arrives to preload products and pick the screen
 * type; otherwise type stays UPGRADE.
 */
package africa.roam.horizontal.api.response;

import africa.roam.horizontal.R;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.ui.activities.ListingUpgradeActivity;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public class ProductsGetResponse extends ApiResponse {

    private Listing listing;

    private ListingUpgradeActivity.Type type = ListingUpgradeActivity.Type.UPGRADE;

    private FragmentActivity activity;

    private UserBroker userBroker;

    private ArrayList<Product> products;

    public ProductsGetResponse(Context context, UserBroker userBroker, Listing listing, FragmentActivity activity) {
        super(context);
        this.listing = listing;
        this.activity = activity;
        this.userBroker = userBroker;
    }

    /**
     * Must be called before the request completes to take effect, since onSuccess reads both
     * fields.
     */
    public void setProducts(ArrayList<Product> products, ListingUpgradeActivity.Type type) {
        this.products = products;
        this.type = type;
    }

    @Override
    public void onFail() {
        super.onFail();
        DialogUtil.error(activity, getErrorMessage()).show();
    }

    @Override
    public void onSuccess() {
        super.onSuccess();

        if (getMeta().getCredits() != null) {
            userBroker.updateCredits(getMeta().getCredits());
        }

        // With no preset products and a non-BOOST type, the whole products array is used.
        // Otherwise only products whose slug contains auto-boost are marked AUTO_BOOST and
        // appended to the preset list. That path needs setProducts to have supplied a non-null
        // list.
        if (products == null && type != ListingUpgradeActivity.Type.BOOST) {
            products = Product.fromApi(getDataHelper().getArray("products"));
        } else {
            for (Product product : Product.fromApi(getDataHelper().getArray("products"))) {
                if (product.getSlug().contains("auto-boost")) {
                    product.setType(Product.Type.AUTO_BOOST);
                    products.add(product);
                }
            }
        }

        // UPGRADE opens the upgrade intent and any other type opens the boost intent, both under
        // the same request code. Without a listing, only a generic error dialog appears.
        if (listing != null) {
            if (type == ListingUpgradeActivity.Type.UPGRADE) {
                activity.startActivityForResult(ListingUpgradeActivity.getIntent(getContext(), listing, products), Constant.ACTIVITY_ID_UPGRADE_AD);
            } else {
                activity.startActivityForResult(ListingUpgradeActivity.getIntentBoost(getContext(), listing, products), Constant.ACTIVITY_ID_UPGRADE_AD);
            }
        } else {
            DialogUtil.error(activity, R.string.error_generic).show();
        }
    }
}
