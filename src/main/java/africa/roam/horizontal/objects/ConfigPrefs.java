/*
 * Downloads the app's remote configuration and keeps it in a private SharedPreferences file, so
 * other code can read feature flags, image upload sizes, contact details and deep-link paths.
 * load() calls the config endpoint through Api. On success, GetResponse passes the response data
 * to parse() on the shared instance, which writes booleans, strings, ints and contact fields in
 * one editor batch before notifying the LoadListener. Readers get the lazily created singleton
 * from getInstance() and query it with getString, getBoolean and getInt, or through helpers that
 * turn stored values into an Image upload config, a Contact or an Intent for a deep-link path.
 * Values read before the first successful load fall back to the defaults passed to each getter.
 */
package africa.roam.horizontal.objects;

import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.ui.activities.CategorySelectActivity;
import africa.roam.horizontal.ui.activities.CreditBundleActivity;
import africa.roam.horizontal.ui.activities.ListingCreateActivity;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.MessagesActivity;
import africa.roam.horizontal.ui.activities.MobileVerificationActivity;
import africa.roam.horizontal.ui.activities.MyBusinessesActivity;
import africa.roam.horizontal.ui.activities.MyListingsActivity;
import africa.roam.horizontal.ui.activities.OrdersListActivity;
import africa.roam.horizontal.utils.Constant;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Iterator;

import za.co.lorrono.library.core.image.Image;

/**
 * Helps save data to ConfigPrefs for
 * adding new config values that will be used throughout the app
 */

public class ConfigPrefs {
    /**
     * Backing store for every config value; opened once, in the constructor.
     */
    private SharedPreferences mPrefs;
    /**
     * Application context rather than the caller's context, because this instance lives on in a
     * static field.
     */
    private Context mContext;

    /**
     * Created lazily by getInstance and then shared by all callers for as long as the class stays
     * loaded.
     */
    private static ConfigPrefs sConfig;

    private static final String PREFS_NAME = "com.expat_dakar.config";

    public static final String SHOW_FACEBOOK_LOGIN = "show_facebook_login";
    public static final String SHOW_GOOGLE_LOGIN = "show_google_login";
    public static final String CREDITS_ONLY_PAYMENT = "credits_only";
    public static final String SHOW_PRODUCT_UPGRADES = "show_product_upgrades";
    public static final String SHOW_ORDERS = "show_orders";
    public static final String PURCHASE_CREDITS = "purchase_credits";
    public static final String IMAGE_UPLOAD_MIN = "image_upload_min";
    public static final String IMAGE_UPLOAD_MAX = "image_upload_max";
    public static final String CHECKOUT_SUCCESS_PATH = "checkout_success_path";
    public static final String DEEP_LINK_MESSAGES = "deep_link_messages";
    public static final String DEEP_LINK_USER_BUSINESS_DASHBOARD = "deep_link_user_business_dashboard";
    public static final String DEEP_LINK_AUTH = "deep_link_auth";
    public static final String DEEP_LINK_USER_LISTINGS = "deep_link_user_listings";
    public static final String DEEP_LINK_LISTING_CREATE = "deep_link_listing_create";
    public static final String DEEP_LINK_ORDERS_LIST = "deep_link_orders_list";
    public static final String DEEP_LINK_MOBILE_VERIFICATION = "deep_link_mobile_verification";
    public static final String DEEP_LINK_USER_CREDIT_BUNDLES = "deep_link_user_credit_bundles";
    public static final String DEEP_LINK_QUICK_LISTING_CREATE = "deep_link_quick_listing_create";
    public static final String DEEP_LINK_CATEGORIES = "deep_link_categories";

    /**
     * Used by getImageUpload when no upload size has been stored yet.
     */
    private static final int DEFAULT_IMAGE_UPLOAD_MIN = 1440;
    private static final int DEFAULT_IMAGE_UPLOAD_MAX = 1920;

    private ConfigPrefs(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        mContext = context.getApplicationContext();
    }

    /**
     * The first call's context decides which preferences file object is used; contexts passed on
     * later calls are ignored.
     */
    public static ConfigPrefs getInstance(Context context) {
        if (sConfig == null) {
            sConfig = new ConfigPrefs(context);
        }
        return sConfig;
    }

    /**
     * The outcome reaches the listener, which may be null, through GetResponse as onConfigLoaded
     * or onConfigFailed; stored values should be read only after onConfigLoaded.
     */
    public static void load(Context context, LoadListener listener) {
        Api.with(context)
                .config()
                .into(new GetResponse(context, listener))
                .get();
    }

    /**
     * Builds an Image config from the stored min and max sizes, for example 1440 and 1920 when
     * neither key has been saved.
     */
    public Image getImageUpload() {
        return Image
                .with(mContext)
                .min(getInt(IMAGE_UPLOAD_MIN, DEFAULT_IMAGE_UPLOAD_MIN))
                .max(getInt(IMAGE_UPLOAD_MAX, DEFAULT_IMAGE_UPLOAD_MAX))
                .config(Constant.DEFAULT_IMAGE_CONFIG);
    }

    /**
     * Reverse lookup: scans every stored key that contains "deep_link", compares the path stored
     * under it with the given path, and maps the matching key to an activity Intent. Returns null
     * when nothing matches. If several keys store the same path, the last one visited decides the
     * result. The path must not be null, because equals is called on it.
     */
    public Intent getIntentFromPath(String path, Context context) {
        Intent intent = null;
        for (String key : mPrefs.getAll().keySet()) {
            if (!key.contains("deep_link")) continue;

            if (path.equals(getString(key))) {
                switch (key) {
                    case DEEP_LINK_LISTING_CREATE:
                    case DEEP_LINK_QUICK_LISTING_CREATE:
                        intent = ListingCreateActivity.getListingIntent(context);
                        break;
                    case DEEP_LINK_MESSAGES:
                        intent = MessagesActivity.getIntent(context);
                        break;
                    case DEEP_LINK_USER_BUSINESS_DASHBOARD:
                        intent = MyBusinessesActivity.getIntent(context);
                        break;
                    case DEEP_LINK_AUTH:
                        intent = LoginActivity.getIntent(context);
                        break;
                    case DEEP_LINK_USER_LISTINGS:
                        intent = MyListingsActivity.getIntent(context);
                        break;
                    case DEEP_LINK_ORDERS_LIST:
                        intent = OrdersListActivity.getIntent(context);
                        break;
                    case DEEP_LINK_MOBILE_VERIFICATION:
                        intent = MobileVerificationActivity.getIntent(context);
                        break;
                    case DEEP_LINK_USER_CREDIT_BUNDLES:
                        intent = CreditBundleActivity.getIntent(context);
                        break;
                    case DEEP_LINK_CATEGORIES:
                        intent = CategorySelectActivity.getIntent(context);
                        break;
                    default:
                        // an unknown deep link matching the path clears any earlier match
                        intent = null;
                        break;
                }
            }
        }
        return intent;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    /**
     * Copies only the keys listed in these three arrays from the API response into preferences,
     * each with the typed getter of its array. A new config value therefore needs its constant
     * added to the array for its type, or it is never stored.
     */
    public boolean parse(JsonHelper helper) {
        String[] keysBoolean = {
                SHOW_FACEBOOK_LOGIN,
                SHOW_GOOGLE_LOGIN,
                CREDITS_ONLY_PAYMENT,
                SHOW_PRODUCT_UPGRADES,
                SHOW_ORDERS,
                PURCHASE_CREDITS,
        };

        String[] keysString = {
                CHECKOUT_SUCCESS_PATH,
                DEEP_LINK_AUTH,
                DEEP_LINK_LISTING_CREATE,
                DEEP_LINK_MESSAGES,
                DEEP_LINK_LISTING_CREATE,
                DEEP_LINK_MOBILE_VERIFICATION,
                DEEP_LINK_ORDERS_LIST,
                DEEP_LINK_QUICK_LISTING_CREATE,
                DEEP_LINK_USER_BUSINESS_DASHBOARD,
                DEEP_LINK_USER_LISTINGS,
                DEEP_LINK_USER_CREDIT_BUNDLES,
                DEEP_LINK_CATEGORIES,
        };

        String[] keysInt = {
                IMAGE_UPLOAD_MIN,
                IMAGE_UPLOAD_MAX,
        };

        // All values, including the contact fields that Contact.toPrefs adds, go through this one
        // editor and are saved together by the single apply() below.
        SharedPreferences.Editor editor = mPrefs.edit();
        for (String key : keysBoolean) {
            editor.putBoolean(key, helper.getBoolean(key));
        }
        for (String key : keysString) {
            editor.putString(key, helper.getString(key));
        }
        for (String key : keysInt) {
            editor.putInt(key, helper.getInt(key));
        }
        Contact.toPrefs(editor, helper);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so getters called right after parse already see the new values.
        editor.apply();

        return true;
    }

    public String getString(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return mPrefs.getBoolean(key, false);
    }

    public Contact getContact() {
        return Contact.fromPrefs(this);
    }

    public int getInt(String key, int defaultValue) {
        return mPrefs.getInt(key, defaultValue);
    }

    /**
     * Connects the Api callback to a LoadListener; when the listener is null, results are only
     * stored.
     */
    private static class GetResponse extends ApiResponse {
        private LoadListener mLoadListener;

        public GetResponse(Context context, LoadListener listener) {
            super(context);
            mLoadListener = listener;
        }

        @Override
        public void onFail() {
            super.onFail();
            if (mLoadListener != null) {
                mLoadListener.onConfigFailed();
            }
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // Parses into the singleton rather than a new instance, so getters everywhere see the
            // loaded values; a false result is routed through onFail so the listener still hears
            // onConfigFailed.
            if (ConfigPrefs.getInstance(getContext()).parse(getDataHelper())) {
                if (mLoadListener != null) {
                    mLoadListener.onConfigLoaded();
                }
            } else {
                onFail();
            }
        }
    }

    public interface LoadListener {
        void onConfigLoaded();

        void onConfigFailed();
    }
}
