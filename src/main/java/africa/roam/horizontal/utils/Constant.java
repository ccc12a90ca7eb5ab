/*
 * Gathers the app's shared fixed values in one holder that cannot be instantiated: request codes
 * for startActivityForResult, notification and background job ids, form field names and HTTP verbs
 * for API calls, analytics categories and actions, listing property keys, and keys for deep links
 * and social login. Values are read statically, and any static members of VentureConstant can also
 * be reached through this class name. Most numbered groups keep their values distinct only within
 * the group, so a new entry needs a number or string not already taken there. Some strings, such
 * as listing property keys, are also written as literals in ContactUtils, so changing a value here
 * does not change those lookups.
 */
package africa.roam.horizontal.utils;

import android.graphics.Bitmap;

/**
 * This class will hold the constant variables
 */
@SuppressWarnings({"JavaDoc", "SpellCheckingInspection"})
public class Constant extends VentureConstant
{
	// Private so the class is never instantiated. The image config below is RGB_565, which uses 2
	// bytes per pixel instead of the 4 of ARGB_8888 and has no transparency, so bitmaps take half
	// the memory.
	private Constant() {}

	// 5 bits for Red, 6 for Green, 5 for Blue, no alpha
	public static final Bitmap.Config DEFAULT_IMAGE_CONFIG = Bitmap.Config.RGB_565;

	// Magic number used to represent no deal (listing)
	public static final long ID_NO_DEAL = -1L;

	// Custom notification group ids
	public static final int NOTIFICATION_GROUP_ID_ALERT = 1;
	// Ids 1 to 4 are distinct, so posting one of these notifications replaces only an earlier
	// notification with the same id.
	public static final int NOTIFICATION_ID_IMAGE_UPLOAD = 1;
	public static final int NOTIFICATION_ID_IMAGE_DELETE = 2;
	public static final int NOTIFICATION_ID_CREDITS_DEPLETED = 3;
	public static final int NOTIFICATION_ID_UPGRADE = 4;

	// Activity ids for onActivityResult
	public static final int ACTIVITY_ID_CATEGORY_SELECT = 1;
	// Request codes in this group are all distinct: 1 to 30, plus 32 to 37 (some written in hex).
	// A new code must avoid every value here so onActivityResult can tell the results apart.
	public static final int ACTIVITY_ID_PLACE_PICKER = 2;
	public static final int ACTIVITY_ID_ENQUIRY_DETAILS = 3;
	public static final int ACTIVITY_ID_ALERT_EDIT = 4;
	public static final int ACTIVITY_ID_UPGRADE_AD = 5;
	public static final int ACTIVITY_ID_CONTACT_FORM = 6;
	public static final int ACTIVITY_ID_CHAT_FORM = 7;
	public static final int ACTIVITY_ID_LOGIN = 8;
	public static final int ACTIVITY_ID_FILTER = 9;
	public static final int ACTIVITY_ID_SETTINGS = 10;
	public static final int ACTIVITY_ID_MY_ADS = 11;
	public static final int ACTIVITY_ID_BUY_CREDITS = 12;
	public static final int ACTIVITY_ID_CREATE_LISTINGS = 13;
	public static final int ACTIVITY_ID_MOBILE_VERIFICATION = 14;
	public static final int ACTIVITY_ID_NEW_ALERT = 15;
	// Listed out of order: 37 follows 15 here, but it belongs with the higher codes 32 to 36.
	public static final int ACTIVITY_ID_SWITCH_PRIORITY = 37;
	public static final int ACTIVITY_ID_CREATE_BUSINESS = 16;
	public static final int ACTIVITY_ID_CREATE_CONFIRM = 17;
	public static final int ACTIVITY_ID_SELECT_CV = 18;
	public static final int ACTIVITY_ID_EMAIL_LOGIN = 19;
	public static final int ACTIVITY_ID_FRAMEWORK = 20;
	public static final int ACTIVITY_ID_SHARE = 21;
	public static final int ACTIVITY_ID_REGISTER = 22;
	// Fragment and service entries share this numbering with the activities, so their values are
	// also kept apart from every activity request code.
	public static final int FRAGMENT_ID_CHAT_LIST = 23;
	public static final int SERVICE_HORIZONTAL_MESSAGING = 24;
	public static final int ACTIVITY_ID_SPLASH = 25;
	public static final int ACTIVITY_ID_LOGIN_FOR_CHAT = 26;
	public static final int ACTIVITY_ID_CHAT_DETAIL = 27;
	public static final int ACTIVITY_ID_HOME = 28;
	public static final int ACTIVITY_ID_MY_MESSAGES = 29;
	public static final int ACTIVITY_ID_MY_ACCOUNT = 30;
	public static final int ACTIVITY_ID_DEVELOPER = 34;
	// 33 in decimal sits between 34 above and 0x20 (32) below; mixing decimal and hex does not
	// change the fact that each value is unique.
	public static final int GOOGLE_SIGN_IN = 33;
	// 0x20 is 32, 0x23 is 35 and 0x24 is 36.
	public static final int FRAGMENT_ID_CHECKOUT = 0x20;
	public static final int ACTIVITY_ID_DEAL_CREATE = 0x23;
	public static final int ACTIVITY_ID_DEAL_LIST = 0x24;

	// Return codes for startActivityForResult
	public static final int RESULT_MISSING_EXTRAS = 100;
	// Custom result codes start at 100, clear of the framework's RESULT_OK (-1), RESULT_CANCELED
	// (0) and RESULT_FIRST_USER (1), so a caller can test for them without confusing them with a
	// plain cancel.
	public static final int RESULT_UPDATE_DEAL = 101;

	// Special ids
	public static final int CATEGORY_ID_ALL = 0;

	// Zero marks an unknown listing type here, just as CATEGORY_ID_ALL uses zero for all
	// categories, so a real type or category with id 0 could not be told apart from these markers.
	public static final int LISTING_TYPE_ID_UNKNOWN = 0;
	public static final int LISTING_TYPE_ID_LISTING = 1;
	public static final int LISTING_TYPE_ID_BUSINESS = 2;

	// Custom dimension ids
	public static final int DIMENSION_LISTING_ID = 1;
	// Dimension indexes run from 1 to 6, with no repeats and no gaps.
	public static final int DIMENSION_IS_JOB = 2;
	public static final int DIMENSION_LOGGED_IN = 3;
	public static final int DIMENSION_NETWORK_TYPE = 4;
	public static final int DIMENSION_ENTRY_TYPE = 5;

	public static final int DIMENSION_IS_PREMIUM = 6;

	// API keys
	public static final String API_KEY_USERNAME = "username";
	public static final String API_KEY_PASSWORD = "password";
	public static final String API_KEY_EMAIL = "email";
	public static final String API_KEY_NEWSLETTER_SIGNUP = "newsletter";
	public static final String API_KEY_MOBILE_NUMBER = "mobile_number";
	public static final String API_KEY_VERIFICATION_CODE = "mobile_number_verification_code";
	public static final String API_KEY_NAME = "name";
	// The empty brackets form an array-style field name, so the same name can be sent once per
	// uploaded file.
	public static final String API_KEY_IMAGE_UPLOAD = "files[]";
	// A format string with a text slot and an integer slot: String.format(API_KEY_DELETE,
	// FILE_GROUP_DOCUMENT, 0) gives delete[documents][0]. Passing a non-integer for %d throws
	// IllegalFormatConversionException.
	public static final String API_KEY_DELETE = "delete[%s][%d]";
	public static final String API_KEY_MOBILE_NUMBER_COUNTRY = "mobile_number_country";
	public static final String API_KEY_MINE = "mine";
	// Takes one integer, e.g. String.format(API_KEY_CATEGORIES, 2) gives categories[2], which
	// yields one indexed field per category.
	public static final String API_KEY_CATEGORIES = "categories[%d]";
	public static final String API_KEY_LOCATION = "locations";
	public static final String API_KEY_SEARCH = "q";
	public static final String API_KEY_MIN = "min";
	public static final String API_KEY_MAX = "max";
	public static final String API_KEY_LIMIT = "limit";
	// This is the name of a form field, not a verb; the verb strings are in the ACTION_ group
	// below.
	public static final String API_KEY_METHOD = "_method";
	public static final String API_KEY_IS_BUSINESS = "is_business";
	public static final String API_KEY_BUSINESS_ID = "business_id";
	public static final String API_KEY_CATEGORY = "category";
	public static final String API_KEY_LOCATION_ID = "location_id";
	public static final String API_KEY_ENQUIRY_EMAIL = "user_email";
	public static final String API_KEY_ENQUIRY_MESSAGE = "description";
	public static final String API_KEY_PHONE_LABEL = "phone-label";
	// The bracketed names nest a value under properties, in the same pattern as the price[min] and
	// year[min] filter names further down.
	public static final String API_DELIVERY_OFFERED = "properties[delivery-offered]";
	public static final String API_DELIVERY_DETAILS = "properties[delivery-details]";
	public static final String API_KEY_LISTING_TITLE = "title";
	public static final String API_KEY_LISTING_FAST_TRACK = "fast-track";
	public static final String API_KEY_ENTITY_CONTACTS = "entity-contacts";
	public static final String API_KEY_CONTACT_SELLER_PRICE = "contact-seller-for-price";
	public static final String API_KEY_CONTACT_US_MESSAGE = "message";

	// API actions
	public static final String ACTION_POST = "POST";
	// Plain HTTP verb strings. METHOD_PUT below holds the same text as ACTION_PUT, so equals
	// treats the two alike.
	public static final String ACTION_GET = "GET";
	public static final String ACTION_PUT = "PUT";
	public static final String ACTION_DELETE = "DELETE";

	// Categories for analytics
	public static final String CATEGORY_CREDITS = "Credits";
	// Category names here are capitalised camel case, unlike the lower-case leads category that
	// ContactUtils logs with its own literal.
	public static final String CATEGORY_CATEGORY_LIMITS = "CategoryLimits";
	public static final String CATEGORY_PRODUCT = "Product";
	public static final String CATEGORY_CHECKOUTS = "Checkouts";
	public static final String CATEGORY_ALERTS = "Alerts";
	public static final String CATEGORY_LOOKUPS = "Lookups";
	public static final String CATEGORY_CATEGORIES = "Categories";
	public static final String CATEGORY_BUSINESSES = "Businesses";
	public static final String CATEGORY_LISTINGS = "Listings";
	public static final String CATEGORY_USER = "User";
	public static final String CATEGORY_ENQUIRY = "Enquiry";
	public static final String CATEGORY_CONTACT_US = "ContactUs";

	// Actions for analytics
	public static final String ACTION_CHAT = "Chat";
	// ContactUtils click listeners log their own lower-case actions (enquire, chat,
	// job_instructions) rather than these.
	public static final String ACTION_FORM = "Form";
	public static final String ACTION_PHONE = "Phone";
	public static final String ACTION_LISTING_CREATED = "ListingCreated";
	public static final String ACTION_LISTING_UPGRADED = "ListingUpgraded";
	public static final String ACTION_LISTING_UPDATED = "ListingUpdated";
	public static final String ACTION_CREDITS_PURCHASED = "CreditsPurchased";

	// Paths for POSTs
	public static final String METHOD_PUT = "PUT";

	// Some known slugs
	public static final String CATEGORY_SLUG_JOBS = "jobs";

	// Analytics format
	public static final String ANALYTICS_FORMAT = "%s_%s";

	public static final String DEEP_LINK = "deep_link";

	// Ends with '=', so appending one of the three values below forms a query pair, e.g.
	// ENTRY_TYPE_KEY + ENTRY_TYPE_DEEPLINK gives entry_type=deeplink.
	public static final String ENTRY_TYPE_KEY = "entry_type=";
	public static final String ENTRY_TYPE_NORMAL = "normal";
	public static final String ENTRY_TYPE_DYNAMIC_LINK = "dynamic_link";
	// Here deeplink is one word, while DEEP_LINK above is deep_link, so the two never compare
	// equal.
	public static final String ENTRY_TYPE_DEEPLINK = "deeplink";

	public static final String LABEL_SUBMITTED = "Submitted";
	public static final String LABEL_STARTED = "Started";

	// Paths
	public static final String CREDITS_PATH = "/user/credit-bundles";
	// These are relative paths that start with a slash and carry no host.
	public static final String ONLINE_LISTINGS_PATH = "/user/listings/online";
	public static final String PENDING_LISTINGS_PATH = "/user/listings/awaiting-approval";

	// Contact types
	public static final String CONTACT_TYPE_EMAIL = "email";
	// The email and website values match LISTING_PROPERTY_VALUE_EMAIL and
	// LISTING_PROPERTY_VALUE_WEBSITE below, so checking against either constant gives the same
	// result.
	public static final String CONTACT_TYPE_WHATSAPP = "whatsapp";
	public static final String CONTACT_TYPE_PHONE = "phone";
	public static final String CONTACT_TYPE_WEBSITE = "website";

	// Listing attributes
	public static final String LISTING_ATTRIBUTE_WEBSITE = "application-url";
	// Key styles are mixed: most keys use hyphens, but canonical_url uses an underscore, and each
	// is matched exactly as written.
	public static final String LISTING_ATTRIBUTE_FACEBOOK = "facebook-name";
	public static final String LISTING_ATTRIBUTE_TWITTER = "twitter-name";
	public static final String LISTING_ATTRIBUTE_GOOGLE = "google-id";
	public static final String LISTING_ATTRIBUTE_MAP_LINK = "map-link";
	public static final String LISTING_ATTRIBUTE_INSTAGRAM = "instagram-name";
	public static final String LISTING_ATTRIBUTE_YOUTUBE = "youtube-name";
	public static final String LISTING_ATTRIBUTE_LINKEDIN = "linkedin-path";
	// ContactUtils reads this key, and application-url above, through string literals with the
	// same text, so renaming a value here alone leaves those lookups unchanged.
	public static final String LISTING_ATTRIBUTE_CANONICAL_URL = "canonical_url";

	public static final String GOOGLE_LOWERCASE = "google";
	public static final String FILE_GROUP_DOCUMENT = "documents";
	public static final String LISTING_PROPERTY_HIDE_PHONE = "hide-phone-number";
	// ContactUtils also reads instructions as a literal when it shows a job's instructions.
	public static final String LISTING_PROPERTY_INSTRUCTIONS = "instructions";
	public static final String LISTING_PROPERTY_VALUE_EMAIL = "email";
	public static final String LISTING_PROPERTY_VALUE_OTHER = "other";

	// Same text as API_KEY_CATEGORIES but without the index, so it names the whole field rather
	// than one formatted entry.
	public static final String FILTER_CATEGORIES = "categories";
	// Ends with the v= query parameter, so a video id is appended directly with no separator.
	public static final String YOUTUBE_DOMAIN_PATH = "https://www.youtube.com/watch?v=";

	public static final String LISTING_PROPERTY_CONTACT_METHOD = "contact-method";
	public static final String LISTING_PROPERTY_VALUE_WEBSITE = "website";

	// Size
	public static final int PASSWORD_MIN_LENGTH = 6;

	// Listing filters
	public static final String LISTING_FILTER_SCHEDULES = "schedules";
	// Same text as API_KEY_LIMIT.
	public static final String LISTING_FILTER_LIMIT = "limit";

	// Extras
	public static final String EXTRA_LISTING_ID = "ListingId";
	// Extra keys differ in case (ListingId, isJob, user) and must match exactly between the code
	// that puts them into an Intent and the code that reads them.
	public static final String EXTRA_IS_JOB = "isJob";
	public static final String EXTRA_USER = "user";

	public static final String SORT_OPTION_LATEST = "latest";
	public static final String SORT_OPTION_RELEVANCE = "relevance";
	public static final String SORT_OPTION_RANKING_OFFERS = "offers";

	// Filters
	public static final String FILTER_PRICE_MIN = "price[min]";
	public static final String FILTER_PRICE_MAX = "price[max]";
	public static final String FILTER_YEAR_MIN = "year[min]";
	public static final String FILTER_YEAR_MAX = "year[max]";

	// A bare line feed, not the platform's line separator.
	public static final String NEW_LINE = "\n";

	// Tiers
	public static final String PRIORITY_DEFAULT = "default";
	// BOOST repeats PRIORITY_BOOST's text. auto-boost and boost-extends are separate tiers that
	// merely contain boost, so tiers should be compared with equals rather than startsWith or
	// contains.
	public static final String PRIORITY_BOOST = "boost";
	public static final String PRIORITY_SILVER = "silver";
	public static final String PRIORITY_GOLD = "gold";
	public static final String PRIORITY_AUTO_BOOST = "auto-boost";
	public static final String PRIORITY_BOOST_AND_EXTEND = "boost-extends";
	public static final String BOOST = "boost";

	// Mobile verification
	public static final String MOBILE_VERIFY_CONFIRM = "https://www.classifieds.example/webview/verify-mobile/confirm";
	// Both verification entries are absolute URLs, unlike the relative paths above.
	public static final String MOBILE_VERIFY_SEND_CODE = "https://www.classifieds.example/webview/verify-mobile/send-mobile-code";

	// Job ids
	public static final int JOB_LISTINGS_GET = 1;
	// Job ids are distinct: 1 to 44, then 48 to 52 listed out of order, so a new job needs a value
	// not already in this list.
	public static final int JOB_LISTINGS_GET_SINGLE = 2;
	public static final int JOB_CATEGORY_PROPERTY_GET = 3;
	public static final int JOB_CATEGORIES_GET = 4;
	public static final int JOB_ENQUIRY_POST = 5;
	public static final int JOB_ENQUIRY_GET = 6;
	public static final int JOB_ENQUIRY_GET_SINGLE = 7;
	public static final int JOB_ENQUIRY_DELETE = 8;
	public static final int JOB_LOOKUPS_SYNC = 9;
	public static final int JOB_USER_REGISTER = 10;
	public static final int JOB_USER_LOGIN = 11;
	public static final int JOB_LOGIN_GOOGLE = 12;
	public static final int JOB_LOGIN_FACEBOOK = 13;
	public static final int JOB_DEVICE_REGISTRATION = 14;
	public static final int JOB_USER_UPDATE = 15;
	public static final int JOB_CREDIT_PURCHASE = 16;
	public static final int JOB_PRODUCT_UPGRADE = 17;
	public static final int JOB_LISTING_IMAGE_UPLOAD = 18;
	public static final int JOB_LISTING_CREATE = 19;
	public static final int JOB_CREDITS_GET = 20;
	public static final int JOB_INDEXING_GET = 21;
	public static final int JOB_DEVICE_DEREGISTRATION = 22;
	public static final int JOB_LISTINGS_UPDATE = 23;
	public static final int JOB_LISTINGS_GET_IMAGES = 24;
	public static final int JOB_LISTINGS_DELETE_IMAGES = 25;
	public static final int JOB_FROM_PUSH_MESSAGE = 26;
	public static final int JOB_USER_GET = 27;
	public static final int JOB_LISTING_DELETE = 28;
	public static final int JOB_CUSTOM_AUTH = 29;
	public static final int JOB_ALERT_CREATE = 30;
	public static final int JOB_ALERT_LISTINGS_GET = 31;
	public static final int JOB_ALERTS_GET = 32;
	public static final int JOB_ALERT_EDIT = 33;
	public static final int JOB_ALERT_DELETE = 34;
	public static final int JOB_LISTING_BUSINESS_LOGO_UPLOAD = 35;
	public static final int JOB_LISTING_BUSINESS_IMAGE_UPLOAD = 36;
	public static final int JOB_LISTINGS_LANDING_GET = 37;
	public static final int JOB_CONTACT_US_SEND = 38;
	public static final int JOB_CATEGORY_LIMITS_GET = 39;
	public static final int JOB_PRODUCTS_GET = 40;
	public static final int JOB_LOOKUP_OPTIONS_GET = 41;
	public static final int JOB_LOCATIONS_GET = 42;
	public static final int JOB_ORDERS_GET = 43;
	public static final int JOB_CATEGORY_SPONSOR_GET = 44;
	// 51, 48, 52, 50 and 49 appear here in no ascending order.
	public static final int JOB_CHAT_MESSAGES_GET = 51;
	public static final int JOB_IS_REGISTERED = 48;
	public static final int JOB_CHAT_THREADS_GET = 52;
	public static final int JOB_CHAT_MESSAGE_POST = 50;
	public static final int JOB_UPDATE_VIEWS = 49;

	// App deep links intent keys
	public static final String APP_INDEX_URI_DATA = "APP_INDEX_URI_DATA";
	// Each key's text equals its own constant name.
	public static final String APP_INDEX_URI_URL = "APP_INDEX_URI_URL";

	public static final String FIREBASE_MIGRATE_PATH = "migrate";

	// Lower-case keys sit beside the upper-case FACEBOOK_TOKEN and SOCIAL_USER_NAME, so each key
	// must be read with the exact spelling it was written with.
	public static final String SOCIAL_LOGIN_TYPE = "social_login_type";
	// A lower-case provider name, like GOOGLE_LOWERCASE above.
	public static final String FACEBOOK_LOWERCASE = "facebook";
	public static final String FACEBOOK_TOKEN = "FACEBOOK_TOKEN";
	public static final String SOCIAL_USER_NAME = "SOCIAL_USER_NAME";
	public static final String SOCIAL_TOKEN = "social_token";

	// Expand no icon
	public static final int EXPAND_NO_ICON = -1;
	// Sits under the expand comment but is an unrelated string key. The -1 in EXPAND_NO_ICON above
	// cannot clash with an Android resource id, because those are positive.
	public static final String FIREBASE_UID = "firebase_uid";
}
