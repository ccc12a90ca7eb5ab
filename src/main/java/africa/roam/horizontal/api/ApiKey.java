/*
 * Groups the string constants used to talk to the API into nested holders. Version and Route give
 * URL path segments that Api passes to route(), Response names keys read from JSON replies, and
 * Param names request parameters. PropertyId holds a single property key. Route values tend to use
 * hyphens and Response keys underscores, so one concept can have two spellings, such as
 * saved-searches in the path and saved_searches in the reply. Field names can be changed freely,
 * but changing a value changes the request or the key looked up.
 */
package africa.roam.horizontal.api;

public class ApiKey {

    public static class Version {

        /**
         * Every route builder in Api starts its path with this segment, directly or through
         * another builder.
         */
        public static final String TWO = "v2";
        /**
         * No route builder in Api uses this value.
         */
        @Deprecated
        public static final String ONE = "v1";
    }


    public static class PropertyId {

        public static final String VEHICLE_MAKE = "make";
    }


    public static class Route {
        // Response
        public static final String SUCCESS = "success";

        /**
         * These flags are written as the strings 1 and 0, not as booleans.
         */
        public static final String IS_BUSINESS = "1";
        public static final String IS_NOT_BUSINESS = "0";

        // Users
        public static final String USERS = "users";
        public static final String ME = "me";
        public static final String USER = "user";
        public static final String SEND_MOBILE_CODE = "send-mobile-code";
        public static final String VERIFY = "verify";
        public static final String AVATAR = "avatar";
        public static final String PASSWORD = "password";
        public static final String MOBILE = "mobile";
        /**
         * Api.updatePassword uses this as the last segment, giving
         * v2/users/password/update-mobile; RESET_PASSWORD likewise ends
         * v2/users/password/reset-mobile in Api.resetPassword.
         */
        public static final String UPDATE_PASSWORD = "update-mobile";
        public static final String RESET_PASSWORD = "reset-mobile";

        // Social Connection
        public static final String SOCIAL_CONNECT = "connect";
        public static final String SOCIAL_DISCONNECT = "disconnect";

        // Locations
        public static final String LOCATIONS = "locations";

        // Configuration
        public static final Object CONFIG = "config";

        // Categories
        public static final String CATEGORIES = "categories";
        public static final String FIELDS = "fields";
        /**
         * This singular segment appears only in Api.categoryProperties, which builds
         * v2/listing/<categoryId>/fields; it is separate from LISTINGS.
         */
        public static final String LISTING = "listing";
        public static final String LIMITS = "limits";

        // Alerts
        public static final String ALERTS = "saved-searches";

        // Contact Us
        public static final String CONTACT_US = "contact-messages";

        // Credits
        public static final String CREDITS = "credits";
        public static final String CREDIT_BUNDLES = "credit-bundles";

        // Deals
        public static final String DEALS = "deals";

        // Checkout
        public static final String CHECKOUT = "checkout";
        /**
         * Api.checkoutAutoBoost adds this after CHECKOUT, giving v2/checkout/auto-boost before any
         * extra segments.
         */
        public static final String AUTO_BOOST = "auto-boost";
        public static final String PREMIUM = "premium";
        public static final String SWITCH_GOLD = "switch-gold";
        public static final String SWITCH_SILVER = "switch-silver";

        // Products
        public static final String CLASSIFIED = "classified";
        /**
         * Used both as a root, in v2/products/<slug>/transferable-products, and after a listing
         * id, in v2/listings/<id>/products.
         */
        public static final String PRODUCTS = "products";

        // Chat
        public static final String CHAT = "chat";
        public static final String MESSAGES = "messages";
        public static final String CHAT_THREADS = "threads";

        // Orders
        public static final String ORDERS = "orders";

        // Hero Banner
        public static final String HERO_BANNER = "hero-banner";

        // Property Options
        public static final String PROPERTY_OPTIONS = "property-options";

        // Category Sponsors
        public static final String CATEGORY_SPONSORS = "category-sponsors";

        // Category Suggestions
        public static final String CATEGORY_SUGGESTIONS = "category-suggestions";

        // Devices
        public static final String DEVICES = "devices";

        // Cancel
        public static final String CANCEL = "cancel";

        // Views
        public static final String VIEWS = "views";
        public static final String VIEW = "view";

        // Related
        public static final String RELATED = "related";

        // Listings
        public static final String LISTINGS = "listings";
        public static final String FILES = "files";
        public static final String STATS = "stats";
        public static final String ENQUIRIES = "enquiries";
        public static final String EMAIL = "email";
        /**
         * The path for Api.listings(ArrayList), which sends the ids as indexed parameters rather
         * than as path segments.
         */
        public static final String LISTINGS_BATCH = "batch-listings";

        /**
         * The path segment for Api.uri; the URI itself travels in Param.URI, which has the same
         * value.
         */
        public static final String URI = "uri";

        public static final String FEATURED_LISTINGS = "featured-listings";
        public static final String NON_FEATURED_LISTINGS = "non-featured-listings";

        // Others
        public static final String BUSINESS = "entreprises";
        /**
         * BUSINESSES and the BUSINESS constant above hold different values, businesses and
         * entreprises, so they are not the singular and plural of one segment.
         */
        public static final String BUSINESSES = "businesses";
        public static final String TRANSFERABLE_PRODUCTS = "transferable-products";

        // Update
        public static final String UPDATE = "update";

    }

    public static class Response {

        public static final String META = "meta";
        public static final String DATA = "data";
        public static final String ERRORS = "errors";
        public static final String EMAIL = "email";
        public static final String CREDIT_BUNDLES = "credit_bundles";

        /**
         * The reply key saved_searches matches the path segment saved-searches in Route.ALERTS.
         */
        public static final String ALERTS = "saved_searches";

        public static final String CATEGORIES = "categories";
        public static final String CATEGORY_LIMIT = "category_limit";
        public static final String CATEGORY_SPONSORS = "category_sponsors";
        public static final String LISTING_FIELDS = "listing_fields";
        public static final String LISTING = "listing";
        public static final String LISTINGS = "listings";
        public static final String USER_DEVICE = "user_device";
        public static final String ENQUIRIES = "enquiries";

        /**
         * The key is plural here (hero_banners), while the route segment in Route.HERO_BANNER is
         * singular.
         */
        public static final String HERO_BANNER = "hero_banners";

        public static final String PRODUCTS = "products";

        public static final String CHAT_THREADS = "chat_threads";
        public static final String CHAT_MESSAGE = "chat_message";
        public static final String CHAT_MESSAGES = "chat_messages";

        public static final String ORDER = "order";
        public static final String ORDERS = "orders";

        public static final String PROPERTY_OPTIONS = "property_options";
        public static final String CREDITS = "credits";
        /**
         * ApiDefaultResponse.User.success reads this key from the header object, not from the
         * reply body.
         */
        public static final String USER = "user";
        public static final String SOCIAL = "social";
        /**
         * Read from the reply body by ApiDefaultResponse.User.success and stored as the user's
         * Firebase custom token; the JSON key itself is jwt.
         */
        public static final String FIREBASE_CUSTOM_TOKEN = "jwt";

        /**
         * TOKEN and PROVIDER are read inside the social object of a user reply.
         */
        public static final String TOKEN = "token";
        public static final String PROVIDER = "provider";
        /**
         * ApiDefaultResponse.Locations turns the array under this key into location field options.
         */
        public static final String LOCATIONS = "locations";

        public static final String FOUND = "found";
        public static final String URI = "uri";
        public static final String REDIRECT = "redirect";
        public static final String URL = "url";
        public static final String FILES = "files";
        public static final String ATTACHMENT = "attachment";



    }

    public static class Param {

        // Login
        public static final String AUTHORIZATION_CODE = "authorization_code";
        public static final String REDIRECT_URI = "redirect_uri";
        public static final String USERNAME = "username";
        public static final String PASSWORD = "password";
        public static final String CLIENT_SECRET = "client_secret";
        public static final String CLIENT_ID = "client_id";
        public static final String GRANT_TYPE = "grant_type";

        public static final String SOCIAL_TOKEN = "social_token";
        public static final String PROVIDER = "provider";

        public static final String VERIFICATION_CODE = "mobile_number_verification_code";

        public static final String MOBILE_NUMBER_COUNTRY = "mobile_number_country";
        public static final String MOBILE_NUMBER = "mobile_number";

        // Locations
        public static final String PARENT_GROUP = "parent_group";
        /**
         * PARENT_GROUP, PARENT_SLUG and GROUP are sent together by Api.propertyOptions.
         */
        public static final String PARENT_SLUG = "parent_slug";

        // Listings
        public static final String FILE = "file";
        public static final String GROUP = "group";
        public static final String PRICE = "price";
        public static final String NAME = "name";
        public static final String EMAIL = "email";
        public static final String AVATAR = "avatar";
        public static final String CODE = "code";
        public static final String ID = "id";
        public static final String FROM_LISTING_ID = "from_listing_id";
        public static final String WITH_PRODUCT_SLUGS = "with_product_slugs";
        /**
         * Carries the value passed to Api.uri.
         */
        public static final String URI = "uri";
        public static final String LOCATION_ID = "location_id";
        public static final String LISTING_ID = "listing_id";
        public static final String THREAD_ID = "thread_id";
        public static final String MESSAGE = "message";
        public static final String PAGE = "page";

        /**
         * A String.format pattern rather than a plain key: index 0 gives ids[0] and index 1 gives
         * ids[1], and Api.listings(ArrayList) fills it once per id.
         */
        public static final String IDS = "ids[%1$s]";

        public static final String AMOUNT = "amount";

        /**
         * These bracketed names are complete parameter keys used as they stand, not format
         * patterns like IDS.
         */
        public static final String DELIVERY_DETAILS = "properties[delivery-details]";
        public static final String DELIVERY_OFFERED = "properties[delivery-offered]";
        public static final String FAST_TRACK = "fast-track";
        public static final String START_AT = "start_at";
        public static final String END_AT = "end_at";

        public static final String LISTINGS = "listings";

        // Others
        public static final String VERBOSE = "verbose";

        /**
         * The search term is sent under the one-letter key q.
         */
        public static final String SEARCH = "q";
    }
}
