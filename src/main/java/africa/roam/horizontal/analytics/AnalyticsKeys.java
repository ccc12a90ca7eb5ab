/*
 * Holds the string constants for analytics events, grouped as categories, sources, actions,
 * labels, areas and extra parameter keys. The private constructor stops the class from being
 * instantiated, so it serves only as a namespace. Every member is a compile-time String constant,
 * so the compiler copies its value into calling code. Only the string values reach whatever
 * consumes them: renaming a field changes nothing at runtime, but changing a value changes what is
 * recorded.
 */
package africa.roam.horizontal.analytics;

public class AnalyticsKeys {

    // Category
    public static final String CATEGORY_SCREEN_VIEW = "screen_view";
    /**
     * Several values repeat across groups, so a string alone does not show which constant produced
     * it. For example, search is both a category and an action, and login, registration and
     * forgot_password are each both a category and a source.
     */
    public static final String CATEGORY_SEARCH = "search";
    public static final String CATEGORY_APP_TRACKING = "app_tracking";
    public static final String CATEGORY_REGISTRATION = "registration";
    public static final String CATEGORY_LOGIN = "login";
    public static final String CATEGORY_FORGOT_PASSWORD = "forgot_password";
    public static final String CATEGORY_LISTING = "listing";
    public static final String CATEGORY_UPGRADE = "upgrade";
    public static final String CATEGORY_DEBUG = "debug";
    public static final String CATEGORY_SCS = "scs";
    public static final String CATEGORY_LEADS = "leads";


    // Source (name of the action)
    public static final String SOURCE_HOMEPAGE = "homepage";
    public static final String SOURCE_MY_ACCOUNT = "my_account";
    public static final String SOURCE_ORDERS = "orders";
    public static final String SOURCE_ORDERS_OVERVIEW = "orders_overview";
    public static final String SOURCE_PROFILE = "profile";
    public static final String SOURCE_LISTINGS = "listings";
    public static final String SOURCE_LISTINGS_MINE = "my_listings";
    public static final String SOURCE_QUICK_LISTINGS = "quick_listings";
    public static final String SOURCE_BUSINESS = "business";
    public static final String SOURCE_BUSINESS_MINE = "my_business";

    public static final String SOURCE_LOGOUT = "logout";
    public static final String SOURCE_REGISTRATION = "registration";
    public static final String SOURCE_LOGIN = "login";
    public static final String SOURCE_VERIFICATION = "verification";
    public static final String SOURCE_FORGOT_PASSWORD = "forgot_password";
    public static final String SOURCE_CONTACT_US = "contact_us";
    public static final String SOURCE_POST = "post";

    public static final String SOURCE_LISTING_UPGRADE = "listing_upgrade";
    public static final String SOURCE_LISTING_CREATE = "listing_create";
    public static final String SOURCE_LISTING_CREATE_QUICK = "listing_create_quick";
    public static final String SOURCE_CREDITS_BUY = "but_credits";
    public static final String SOURCE_DEVELOPER = "developer";
    public static final String SOURCE_LANGUAGE = "language";
    public static final String SOURCE_DATA_MODE = "data_mode";
    public static final String SOURCE_ALERTS = "alerts";
    public static final String SOURCE_MESSAGES = "messages";
    public static final String SOURCE_APP_UPGRADE = "app_upgrade";
    public static final String SOURCE_BOOST = "boost";


    // Actions
    public static final String ACTION_UNKNOWN = "unknown";
    public static final String ACTION_CRASH = "crash";
    public static final String ACTION_CANCELLED = "cancelled";
    public static final String ACTION_SEARCH = "search";
    public static final String ACTION_PURCHASED = "purchased";
    /**
     * Ends in an underscore, as does ACTION_REDIRECT, and no other action does. The trailing
     * character is part of the value and must be kept if the value is edited.
     */
    public static final String ACTION_SHARE = "share_";
    public static final String ACTION_ENQUIRE = "enquire";
    public static final String ACTION_CALL = "call";
    public static final String ACTION_CHAT = "chat";
    public static final String ACTION_JOB_INSTRUCTIONS = "job_instructions";
    public static final String ACTION_WHATSAPP = "whatsapp";
    public static final String ACTION_WEBSITE = "website";
    public static final String ACTION_REDIRECT = "redirect_";
    public static final String ACTION_CLICKED = "clicked";
    public static final String ACTION_EMAIL = "email";
    public static final String ACTION_CHANGED = "changed";
    public static final String ACTION_POSITIVE = "positive";
    public static final String ACTION_NEGATIVE = "negative";


    // Label
    public static final String LABEL_BURGER_MENU = "burger_menu";
    public static final String LABEL_START_UP = "start_up";
    /**
     * The lifecycle labels carry an on_ prefix (on_resume, on_pause), while LABEL_START_UP has
     * none.
     */
    public static final String LABEL_RESUME = "on_resume";
    public static final String LABEL_PAUSE = "on_pause";
    public static final String LABEL_FAILURE = "failure";
    public static final String LABEL_SUCCESS = "success";



    // Areas
    public static final String AREA_HOME = "home";
    public static final String AREA_HOME_CARD = "home_card";
    public static final String AREA_SETTINGS = "settings";
    public static final String AREA_MOBILE = "mobile";
    public static final String AREA_USER = "user";
    public static final String AREA_CREDITS = "credits";
    public static final String AREA_CONTACT_US = "contact_us";
    public static final String AREA_UPGRADE = "upgrade";
    /**
     * The burger-menu area is burger while LABEL_BURGER_MENU is burger_menu, so the two constants
     * are separate values and not interchangeable.
     */
    public static final String AREA_BURGER_MENU = "burger";
    public static final String AREA_FLOATING_MENU = "floating";
    public static final String AREA_NEW = "new";
    public static final String AREA_LIST = "list";
    public static final String AREA_DETAILS = "details";
    public static final String AREA_ALERTS = "alerts";
    public static final String AREA_ACTION_BAR = "action_bar";
    public static final String AREA_DIALOG = "dialog";
    public static final String AREA_ACTION = "action";

    // Keys
    public static final String KEY_BUSINESS_ID = "business_id";
    public static final String KEY_USER_ID = "user_id";
    /**
     * KEY_LANGUAGE and KEY_DATA_MODE hold the same strings as SOURCE_LANGUAGE and
     * SOURCE_DATA_MODE, so the values alone don't reveal which group they came from.
     */
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_DATA_MODE = "data_mode";
    public static final String KEY_ENQUIRY_ID = "enquiry_id";
    public static final String KEY_LISTING_ID = "listing_id";
    public static final String KEY_LISTING_TYPE = "listing_type";
    public static final String KEY_CREDIT_VALUE= "credit_value";
    public static final String KEY_SEARCH_TERM= "search_term";
    public static final String KEY_SLUG= "slug";
    public static final String KEY_URL= "url";
    public static final String KEY_SCREEN= "screen";
    public static final String KEY_LOG= "log";


    public static final String LABEL_DEBUG_BASE_LIST_FRAGMENT_NULL = "null_base_list_fragment_243";


    /**
     * Private and empty so no instance can be made; every member is a static constant.
     */
    private AnalyticsKeys() {}

}
