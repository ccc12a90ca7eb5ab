/*
 * Runs a purchase inside a WebView and reports the outcome to the caller through setResult. A
 * static factory picks one of four purchase types, and onCreate reads the matching extras. It then
 * either loads a given payment URL directly or first posts a checkout request whose response holds
 * the redirect URL to load. CheckoutWebViewClient watches navigations that leave the payment
 * page's host. A configured success path carrying query parameters triggers a final checkout call,
 * whose response decides the result, and any of the fixed redirect paths finishes with RESULT_OK.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.api.response.CreditsGetResponse;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.checkout.Order;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.networking.JsonHelper;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.inject.Inject;

/**
 * The purchase flow, chosen by the PurchaseType extra; callers should start it through one of the
 * newIntent factories so the type extra is always present.
 */
public class BuyActivity extends BaseActivity {
    /**
     * Key under which the result Intent carries a user-facing message; it is set only when the
     * message is non-empty.
     */
    public static final String KEY_MESSAGE = s("message");
    /**
     * All extra keys go through s(), so they share the same prefix and cannot clash with plain
     * keys such as "credits".
     */
    private static final String EXTRA_LISTING_ID = s("listing_id");
    private static final String EXTRA_CREDITS = s("credits");
    private static final String EXTRA_PRODUCT_ID = s("product_id");
    private static final String EXTRA_PAYMENT_URL = s("payment_url");
    private static final String EXTRA_PAYMENT_METHOD = s("payment_method");
    private static final String EXTRA_TYPE = s("type");
    private static final String EXTRA_CREDIT_BUNDLE_ID = s("credit_bundle_id");
    @Inject
    public RemoteConfig mRemoteConfig;
    /**
     * Read from ConfigPrefs in onCreate and compared with a navigated URL's path by exact string
     * equality.
     */
    public String mCheckoutSuccessPath;
    @Inject SettingsRepository mSharedPrefs;
    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Only the fields for the current PurchaseType are filled by readIntentExtras; the rest keep
     * their defaults.
     */
    private int credits;
    private PurchaseType purchaseType;
    private long listingId;
    private long productId;
    private String paymentUrl;
    private AlertDialog alertDialog;
    private ArrayList<String> redirectPaths;
    /**
     * Host of the first payment URL; handleNavigation ignores every navigation that stays on this
     * host.
     */
    private Uri paymentUri;
    private String paymentMethod;
    /**
     * Created only for BUY_CREDITS in onCreate, so every use below is null-guarded.
     */
    private AnalyticsBuilder analyticsBuilder;
    private int creditBundleId;

    /**
     * A null or empty message gives a result with no data Intent, so the caller must handle a null
     * data argument.
     */
    private void setResultWithMessage(String message, int resultCode) {
        if (!TextUtils.isEmpty(message)) {
            Intent data = new Intent();
            data.putExtra(KEY_MESSAGE, message);
            setResult(resultCode, data);
        } else {
            setResult(resultCode);
        }
    }

    /**
     * Must run before the switch in onCreate, which dispatches on purchaseType. Numeric extras
     * that are missing default to 0.
     */
    private void readIntentExtras() {
        purchaseType = (PurchaseType) getIntent().getSerializableExtra(EXTRA_TYPE);
        paymentMethod = getIntent().getStringExtra(EXTRA_PAYMENT_METHOD);

        switch (purchaseType) {
            case BUY_CREDITS:
                credits = getIntent().getIntExtra(EXTRA_CREDITS, 0);
                if (analyticsBuilder != null) {
                    analyticsBuilder.addOneTimeExtra("credit_value", Integer.toString(credits));
                }
                break;
            case PROCESS_URL:
                paymentUrl = getIntent().getStringExtra(EXTRA_PAYMENT_URL);
                break;
            case PROCESS_PRODUCT:
                listingId = getIntent().getLongExtra(EXTRA_LISTING_ID, 0);
                productId = getIntent().getLongExtra(EXTRA_PRODUCT_ID, 0);
                break;
            case BUY_CREDIT_BUNDLE:
                creditBundleId = getIntent().getIntExtra(EXTRA_CREDIT_BUNDLE_ID, 0);
        }
    }

    /**
     * LENGTH_INDEFINITE keeps the warning visible until the user taps dismiss or the activity
     * finishes.
     */
    private void showLoadingWarning() {
        final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.payment_loading_warning, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.title_dismiss, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });

        snackbar.show();
    }

    /**
     * Hides the WebView while the request runs; ProductCheckoutResponse later shows it again
     * through loadPaymentUrl or finishes on failure.
     */
    private void checkoutProduct() {
        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);

        Api.with(getBaseContext())
                .checkout()
                .into(new ProductCheckoutResponse(getBaseContext()))
                .argument("listing_id", listingId)
                .argument("product_id", productId)
                .post();
    }

    /**
     * Builds the checkout path segments: "success" alone, or "success" followed by the payment
     * method when one was given. For example, payment method "card" gives checkout("success",
     * "card"). The success URL's query parameters are passed on as GET params, and
     * CheckoutOrderResponse decides the result.
     */
    private void completeCheckout(HashMap<String, Object> params) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add("success");
        if (paymentMethod != null) {
            paths.add(paymentMethod);
        }

        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        Api.with(getBaseContext())
                .checkout(paths.toArray())
                .into(new CheckoutOrderResponse(getBaseContext()))
                .params(params)
                .get();
    }

    public static Intent newIntent(Context context, long listingId, long productId) {
        Intent intent = createIntent(context, PurchaseType.PROCESS_PRODUCT);
        intent.putExtra(EXTRA_LISTING_ID, listingId);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        return intent;
    }

    public static Intent newIntentCreditBundle(Context context, int creditBundleId) {
        Intent intent = createIntent(context, PurchaseType.BUY_CREDIT_BUNDLE);
        intent.putExtra(EXTRA_CREDIT_BUNDLE_ID, creditBundleId);
        return intent;
    }

    /**
     * Every factory goes through here, so EXTRA_TYPE is always set on intents built by this class.
     */
    private static Intent createIntent(Context context, PurchaseType type) {
        Intent intent = new Intent(context, BuyActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    /**
     * Concatenates a fixed prefix, the simple class name and the key with no separator; s("type")
     * therefore ends in "BuyActivitytype".
     */
    private static String s(String key) {
        return "com.expat_dakar" + BuyActivity.class.getSimpleName() + key;
    }

    /**
     * Reads data.order.redirect.url from the checkout response; callers treat an empty result as
     * failure.
     */
    private String extractRedirectUrl(JsonHelper helper) {
        JsonHelper redirectHelper = new JsonHelper(helper.getObject("order", "redirect"));
        return redirectHelper.getString("url");
    }

    /**
     * Paths are matched exactly against Uri.getPath, so a trailing slash or a different case does
     * not match.
     */
    private void initRedirectPaths() {
        redirectPaths = new ArrayList<>();
        redirectPaths.add("/user/listings/online");
        redirectPaths.add("/user/listings/awaiting-approval");
        redirectPaths.add("/user/credit-bundles");
    }

    /**
     * Used for the toolbar home button, so backing out of the page reports RESULT_CANCELED.
     */
    private void cancelPurchase() {
        if (analyticsBuilder != null) {
            analyticsBuilder.setLabel("failure").log();
        }

        setResult(RESULT_CANCELED);
        finish();
    }

    private void finishWithSuccess(String message) {
        if (analyticsBuilder != null) {
            analyticsBuilder.setLabel("success").log();
        }

        setResultWithMessage(message, RESULT_OK);
        finish();
    }

    /**
     * Injection must come before mRemoteConfig is used, and setContentView before findViewById.
     * The WebView client, success path and redirect paths are all set up before the switch,
     * because any branch may load a page that navigates at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication app = (HorizontalApplication) getApplication();
        app.component().inject(this);
        mRemoteConfig.update(getBaseContext());
        setContentView(R.layout.activity_buy);

        readIntentExtras();

        progressBar = (ProgressBar) findViewById(R.id.buy_credits_progress);
        webView = (WebView) findViewById(R.id.buy_credits_webview);
        webView.setWebViewClient(new CheckoutWebViewClient());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // ConfigPrefs must hold this key; isCheckoutSuccessPath calls equals on the stored value.
        setCheckoutSuccessPath(ConfigPrefs.getInstance(getBaseContext()).getString("checkout_success_path"));

        initRedirectPaths();

        // BUY_CREDITS, PROCESS_PRODUCT and BUY_CREDIT_BUNDLE first make a server request;
        // PROCESS_URL shows the WebView straight away.
        switch (purchaseType) {
            case BUY_CREDITS:
                getSupportActionBar().setTitle(R.string.purchase_credits);
                checkoutCredits(credits);
                // Built after checkoutCredits has been called; the request is asynchronous, so its
                // response arrives after the builder exists.
                analyticsBuilder = AnalyticsBuilder.init()
                        .setCategory("app_tracking")
                        .setArea("credits")
                        .setAction("purchased");
                break;
            case PROCESS_URL:
                loadPaymentUrl(paymentUrl);
                break;
            case PROCESS_PRODUCT:
                getSupportActionBar().setTitle(R.string.title_purchase);
                checkoutProduct();
                break;
            case BUY_CREDIT_BUNDLE:
                getSupportActionBar().setTitle(R.string.title_purchase);
                checkoutCreditBundle(creditBundleId);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                cancelPurchase();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shares ProductCheckoutResponse with checkoutProduct because both responses carry the
     * redirect URL in the same place.
     */
    private void checkoutCreditBundle(int creditBundleId) {
        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);

        Api.with(getBaseContext())
           .creditBundle("checkout")
           .into(new ProductCheckoutResponse(getBaseContext()))
           .argument("id", creditBundleId)
           .post();
    }

    private void checkoutCredits(int credits) {
        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);

        Api.with(getBaseContext())
                .creditsCheckout()
                .into(new CreditsCheckoutResponse(getBaseContext()))
                .argument("amount", credits)
                .post();
    }

    /**
     * paymentUri is set before loadUrl so handleNavigation can compare hosts from the first
     * redirect onward. JavaScript, DOM storage and database storage are enabled for the payment
     * page.
     */
    void loadPaymentUrl(String url) {
        paymentUri = Uri.parse(url);

        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        webView.loadUrl(url);

        showLoadingWarning();
    }

    public static Intent newIntent(Context context, int credits) {
        Intent intent = createIntent(context, PurchaseType.BUY_CREDITS);
        intent.putExtra(EXTRA_CREDITS, credits);
        return intent;
    }

    public static Intent newIntent(Context context, String paymentUrl, String paymentMethod) {
        Intent intent = createIntent(context, PurchaseType.PROCESS_URL);
        intent.putExtra(EXTRA_PAYMENT_URL, paymentUrl);
        intent.putExtra(EXTRA_PAYMENT_METHOD, paymentMethod);
        return intent;
    }

    private void setCheckoutSuccessPath(String path) {
        mCheckoutSuccessPath = path;
    }

    /**
     * Reached from the message dialog's positive button; it finishes with RESULT_OK and no
     * message.
     */
    private void onSuccess() {
        finishWithSuccess(null);
    }

    private enum PurchaseType {
        BUY_CREDITS,
        PROCESS_URL,
        PROCESS_PRODUCT,
        BUY_CREDIT_BUNDLE
    }

    /**
     * Handles the final checkout call made by completeCheckout once the payment page reaches the
     * success path.
     */
    private class CheckoutOrderResponse extends ApiResponse {
        public CheckoutOrderResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();

            if (analyticsBuilder != null) {
                analyticsBuilder.setLabel("failure").log();
            }

            setResult(RESULT_CANCELED);
            finish();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            String message;
            // A response without a parsable order falls through to onFail and RESULT_CANCELED.
            Order order = Order.fromApi(getDataHelper().getObject("order"));
            if (order != null) {
                // Refreshes the user's credits whenever an order was parsed, whether or not it
                // succeeded.
                Api.with(BuyActivity.this.getBaseContext())
                        .user("credits")
                        .into(new CreditsGetResponse(BuyActivity.this.getBaseContext(), userBroker))
                        .get();

                if (order.isSuccess()) {
                    if (analyticsBuilder != null) {
                        analyticsBuilder.setLabel("success").log();
                    }

                    setResultWithMessage(null, RESULT_OK);
                    finish();
                } else {
                    // An order that is not successful still finishes with RESULT_OK for
                    // PROCESS_URL, passing the order message back. Other types show the message in
                    // a dialog and stay open until the user confirms.
                    switch (purchaseType) {
                        case PROCESS_URL:
                            if (analyticsBuilder != null) {
                                analyticsBuilder.setLabel("success").log();
                            }
                            setResultWithMessage(order.getMessage(), RESULT_OK);
                            finish();
                            break;

                        default:
                            // Message priority is the order's message first, then the response
                            // meta message; if both are empty, nothing is shown and the activity
                            // stays on the progress view.
                            if (!TextUtils.isEmpty(order.getMessage())) {
                                message = order.getMessage();
                            } else if (!TextUtils.isEmpty(getMeta().getMessage())) {
                                message = getMeta().getMessage();
                            } else {
                                message = null;
                            }

                            if (!TextUtils.isEmpty(message)) {
                                // A single dialog is reused, so a second unsuccessful order only
                                // updates its text.
                                if (alertDialog == null) {
                                    alertDialog = DialogUtil.alert(BuyActivity.this, message, new SuccessDialogClickListener());
                                    alertDialog.show();
                                } else {
                                    alertDialog.setMessage(message);
                                    alertDialog.show();
                                }
                            }
                            break;
                    }
                }
            } else {
                onFail();
            }
        }
    }

    /**
     * Only BUTTON_POSITIVE completes the purchase; other buttons just close the dialog.
     */
    private class SuccessDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                onSuccess();
            }
        }
    }

    private class CheckoutWebViewClient extends WebViewClient {
        /**
         * Set once the success URL has produced parameters, so a reload or repeated redirect
         * cannot start a second completeCheckout.
         */
        private boolean successHandled = false;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);

            return handleNavigation(uri);
        }

        /**
         * The older String overload and this API 24+ request overload both feed the same handler,
         * so the behaviour is the same on every API level.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();

            return handleNavigation(uri);
        }

        /**
         * Navigations within the payment host are ignored. Leaving it to a URL whose path equals
         * the success path, for example with query "?ref=7&status=ok", gives params {ref:"7",
         * status:"ok"} and calls completeCheckout. Leaving it to a redirect path finishes at once
         * with RESULT_OK.
         */
        private boolean handleNavigation(Uri uri) {
            String host = uri.getHost();

            if (!successHandled && !host.equals(paymentUri.getHost())) {
                if (isCheckoutSuccessPath(uri)) {
                    Iterator<String> iterator = uri.getQueryParameterNames().iterator();
                    HashMap<String, Object> params = new HashMap<>();

                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        params.put(key, uri.getQueryParameter(key));
                    }

                    // A success URL without query parameters does nothing and leaves
                    // successHandled false, so a later success URL that has parameters can still
                    // complete.
                    if (!params.isEmpty()) {
                        successHandled = true;
                        completeCheckout(params);
                    }
                } else if (isRedirectPath(uri)) {
                    if (analyticsBuilder != null) {
                        analyticsBuilder.setLabel("success").log();
                    }

                    setResult(RESULT_OK);
                    finish();
                }
            }

            // Always lets the WebView load the URL itself; any finish or checkout call runs
            // alongside the load.
            return false;
        }

        private boolean isRedirectPath(Uri uri) {
            return redirectPaths.contains(uri.getPath());
        }

        private boolean isCheckoutSuccessPath(Uri uri) {
            return mCheckoutSuccessPath.equals(uri.getPath());
        }
    }

    /**
     * Handles checkoutCredits: a non-empty redirect URL is loaded in the WebView, and an empty one
     * is treated as failure.
     */
    private class CreditsCheckoutResponse extends ApiResponse {
        public CreditsCheckoutResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();

            if (analyticsBuilder != null) {
                analyticsBuilder.setLabel("failure").log();
            }

            setResult(RESULT_CANCELED);
            finish();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            String url = extractRedirectUrl(getDataHelper());

            if (TextUtils.isEmpty(url)) {
                onFail();
            } else {
                loadPaymentUrl(url);
            }
        }
    }

    /**
     * Used by both checkoutProduct and checkoutCreditBundle; an empty redirect URL ends in onFail
     * and RESULT_CANCELED.
     */
    private class ProductCheckoutResponse extends ApiResponse {
        public ProductCheckoutResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();

            if (analyticsBuilder != null) {
                analyticsBuilder.setLabel("failure").log();
            }

            setResult(RESULT_CANCELED);
            finish();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            String url = extractRedirectUrl(getDataHelper());

            if (TextUtils.isEmpty(url)) {
                onFail();
            } else {
                loadPaymentUrl(url);
            }
        }
    }

}
