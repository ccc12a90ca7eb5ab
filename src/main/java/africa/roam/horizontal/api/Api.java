/*
 * Builds requests to the REST API on top of NetworkRequest. with() makes a fresh instance whose
 * constructor sets the base domain from ApiHelper and adds authorization, locale, app-version and
 * user-agent headers. Route methods then add path segments in call order, each beginning with the
 * v2 segment either directly or through another route method. Some route methods also add
 * parameters, and each returns this for chaining. When the response object is built,
 * getBaseResponse wraps it in an ApiResponse and attaches any error listener given to inputError.
 */
package africa.roam.horizontal.api;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.objects.listings.ListingImage;
import africa.roam.horizontal.services.horizontal.BaseRestService;
import africa.roam.networking.NetworkRequest;
import africa.roam.networking.NetworkResponse;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Api extends NetworkRequest {

    /**
     * Set by inputError and read only in getBaseResponse; null means no error listener is
     * attached.
     */
    private ApiErrorListener errorListener;

    // Constructors and overrides.
    private Api(Context context) {
        super(context);
        // The domain comes from the shared ApiHelper instance, so every request uses the base URL
        // that helper read when it was first created.
        domain(ApiHelper.getInstance(context).getBaseApiUrl());

        // Base authorization
        header("authorization", BaseRestService.getBasicAuth());
        header("locale", HorizontalApplication.sGetLanguage);
        // The version header and the user agent hold the same literal version number, so update
        // both together.
        header("X-App-Version", "1.4.25");
        userAgent("ROAMPI/1.4.25");
    }

    /**
     * Each call makes a new builder rather than reusing one, so the routes, params and error
     * listener of one request don't leak into the next.
     */
    public static Api with(Context context) {
        return new Api(context);
    }

    @Override
    protected NetworkResponse getBaseResponse() {
        // The empty braces create an anonymous subclass of ApiResponse for each response.
        ApiResponse response = new ApiResponse(getContext()) {};
        // errorListener is read only when this method runs, so inputError must be called before
        // the response is built for the listener to take effect.
        if (errorListener != null) {
            response.setErrorListener(errorListener);
        }
        return response;
    }

    // Routes

    public Api user(Object... route) {
        route(ApiKey.Version.TWO);
        // route is null only if a caller passes a null array explicitly; both null and empty
        // select the me segment.
        if (route != null && route.length > 0) {
            route(ApiKey.Route.USER);
        } else {
            route(ApiKey.Route.ME);
        }
        routes(route);
        return this;
    }

    public Api locations() {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.LOCATIONS);
        return this;
    }

    public Api categories(Object... routes) {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.CATEGORIES);
        routes(routes);
        return this;
    }

    public Api config() {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.CONFIG);
        return this;
    }

    public Api categorySuggestion() {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.CATEGORY_SUGGESTIONS);
        return this;
    }


    /**
     * Goes through v2/user/credits, whereas creditsCheckout uses v2/credits/checkout.
     */
    public Api credits() {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.USER);
        route(ApiKey.Route.CREDITS);
        return this;
    }

    public Api categoryLimits(String slug) {
        user(ApiKey.Route.CATEGORIES, slug, ApiKey.Route.LIMITS);
        return this;
    }

    public Api listings(Object... routes) {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.LISTINGS);
        routes(routes);
        return this;
    }

    /**
     * Encodes each id as an indexed parameter with the ApiKey.Param.IDS pattern: ids [7, 9] become
     * ids[0]=7 and ids[1]=9 on v2/batch-listings. The list must not be null, and an empty list
     * sends the route with no ids. A call with an ArrayList<Long> picks this overload over
     * listings(Object...).
     */
    public Api listings(ArrayList<Long> ids) {
        HashMap<String, Object> params = new HashMap<>();
        for (int i = 0; i < ids.size(); i++) {
            params.put(String.format(ApiKey.Param.IDS, i), ids.get(i));
        }
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.LISTINGS_BATCH);
        params(params);
        return this;
    }

    public Api creditsCheckout() {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.CREDITS);
        route(ApiKey.Route.CHECKOUT);
        return this;
    }

    public Api checkout(Object... routes) {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.CHECKOUT);
        routes(routes);
        return this;
    }

    public Api checkoutAutoBoost(Object... routes) {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.CHECKOUT);
        route(ApiKey.Route.AUTO_BOOST);
        routes(routes);
        return this;
    }

    public Api deals(Object... routes) {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.DEALS);
        routes(routes);
        return this;
    }


    public Api alerts(Object... routes) {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.ALERTS);
        routes(routes);
        return this;
    }


    /**
     * The path is v2/listing/<categoryId>/fields, which uses the singular listing segment rather
     * than the listings root used by the other listing routes.
     */
    public Api categoryProperties(long categoryId) {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.LISTING);
        route(categoryId);
        route(ApiKey.Route.FIELDS);
        return this;
    }

    public Api users(Object... routes) {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.USERS);
        routes(routes);
        return this;
    }

    public Api avatar() {
        return users(ApiKey.Route.AVATAR);
    }

    public Api ordersGet() {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.ORDERS);
        return this;
    }

    public Api heroBanner() {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.HERO_BANNER);
        return this;
    }

    public Api categorySponsors(String slug) {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.CATEGORY_SPONSORS);
        route(slug);
        return this;
    }

    public Api transferableProducts(String productSlug) {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.PRODUCTS);
        route(productSlug);
        route(ApiKey.Route.TRANSFERABLE_PRODUCTS);
        return this;
    }

    /**
     * Only the path is fixed here; the three filter values travel as the parameters parent_group,
     * parent_slug and group.
     */
    public Api propertyOptions(String parentGroup, String parentSlug, String group) {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.PROPERTY_OPTIONS);
        param(ApiKey.Param.PARENT_GROUP, parentGroup);
        param(ApiKey.Param.PARENT_SLUG, parentSlug);
        param(ApiKey.Param.GROUP, group);
        return this;
    }


    /**
     * The path is v2/listings/<listingId>/files/<key>, with the last segment taken from the
     * group's getApiKey.
     */
    public Api listingsImages(long listingId, ListingImage.Group group) {
        listings(listingId, ApiKey.Route.FILES, group.getApiKey());
        return this;
    }

    public Api products(long listingId) {
        this.listings(listingId, ApiKey.Route.PRODUCTS);
        return this;
    }

    public Api listingEnquiries(long id) {
        listings(id, ApiKey.Route.ENQUIRIES);
        return this;
    }

    public Api enquiries(Object... routes) {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.ENQUIRIES);
        routes(routes);
        return this;
    }

    public Api devices(Object... routes) {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.DEVICES);
        routes(routes);
        return this;
    }

    public Api chat(Object... routes) {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.CHAT);
        routes(routes);
        return this;
    }

    public Api creditBundle(Object... routes) {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.CREDIT_BUNDLES);
        routes(routes);
        return this;
    }

    public Api contactUs() {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.CONTACT_US);
        return this;
    }

    /**
     * The given URI is sent to v2/uri as the uri parameter, not as a path segment.
     */
    public Api uri(String uri) {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.URI);
        param(ApiKey.Param.URI, uri);
        return this;
    }

    public Api cancelProduct(long userProductId, String password) {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.CANCEL);
        route(userProductId);
        route(password);
        return this;
    }

    public Api socialConnect() {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.SOCIAL_CONNECT);
        return this;
    }

    public Api socialDisconnect() {
        route(ApiKey.Version.TWO);
        route(ApiKey.Route.SOCIAL_DISCONNECT);
        return this;
    }

    public Api sendVerifyMobileCode() {
        user(ApiKey.Route.SEND_MOBILE_CODE);
        return this;
    }

    public Api userVerify() {
        user(ApiKey.Route.VERIFY, ApiKey.Route.MOBILE);
        return this;
    }

    /**
     * Resolves through users() to v2/users/password/update-mobile, the last segment being the
     * value of ApiKey.Route.UPDATE_PASSWORD.
     */
    public Api updatePassword() {
        users(ApiKey.Route.PASSWORD, ApiKey.Route.UPDATE_PASSWORD);
        return this;
    }

    public Api resetPassword() {
        users(ApiKey.Route.PASSWORD, ApiKey.Route.RESET_PASSWORD);
        return this;
    }

    // Params
    public Api verboseResponse() {
        // Adds verbose=true as a parameter alongside whatever route this request has.
        param(ApiKey.Param.VERBOSE, true);
        return this;
    }

    // Helpers

    @Deprecated
    public Api into(ApiResponse response) {
        setListener(response);
        return this;
    }

    public Api inputError(ApiErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    /**
     * Keys each URI by the name plus its index, so the name images with two URIs gives images[0]
     * and images[1]. A null or empty list returns null rather than an empty map, so callers must
     * handle null.
     */
    public static HashMap<String, Uri> toFileHashMap(String name, ArrayList<Uri> uris) {
        if (uris != null && !uris.isEmpty()) {
            HashMap<String, Uri> params = new HashMap<>();
            for (int i = 0; i < uris.size(); i++) {
                params.put(String.format(name + "[%1$s]", i), uris.get(i));
            }
            return params;
        } else {
            return null;
        }

    }

    /**
     * Copies a String-valued map into a new Object-valued map, carrying keys and values over
     * unchanged; a null input returns null.
     */
    public static HashMap<String, Object> toObjectMap(HashMap<String, String> params) {
        HashMap<String, Object> objectParams = null;
        if (params != null) {
            objectParams = new HashMap<>();
            for (Map.Entry<String, String> param : params.entrySet()) {
                objectParams.put(param.getKey(), param.getValue());
            }
        }
        return objectParams;
    }

}
