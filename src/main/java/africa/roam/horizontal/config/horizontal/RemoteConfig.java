/*
 * Supplies the concrete remote config: string keys for each setting, a defaults map, and accessors
 * that read values by key through the base class's getLong, getBoolean and getString. Numeric
 * settings are read as longs and narrowed to int, and toString reports eight of the settings in
 * one line.
 */
package africa.roam.horizontal.config.horizontal;

import java.util.TreeMap;

public class RemoteConfig extends africa.roam.horizontal.config.RemoteConfig {
    public static final String KEY_PAGING_INDEX = "paging_index";
    public static final String KEY_BUSINESS_LOGO_LIMIT = "business_logo_limit";
    public static final String KEY_LISTING_IMAGE_LIMIT = "listing_image_limit";
    public static final String KEY_ALERT_COUNT_MAX = "alert_count_max";
    public static final String KEY_BUSINESS_MIN_LOGO = "business_min_logo";
    public static final String KEY_LISTING_MIN_IMAGES = "listing_min_images";
    public static final String KEY_IS_APP_DISABLED = "is_app_disabled";
    public static final String KEY_DISABLED_APP_TEXT = "disabled_app_text";
    public static final String KEY_DISABLED_APP_LINK = "disabled_app_link";
    public static final String KEY_DISABLED_APP_BUTTON_TEXT = "disabled_app_button_text";
    public static final String KEY_CURRENT_LIVE_VERSION = "current_live_version";

    /**
     * Builds a fresh TreeMap, ordered by key, on each call. Numbers go in as Integer, the disabled
     * flag as false and the three message strings as empty, so the disabled-app message fields
     * start blank.
     */
    @Override
    protected TreeMap<String, Object> getDefaults() {
        TreeMap<String, Object> defaults = new TreeMap<>();
        defaults.put(KEY_PAGING_INDEX, 10);
        defaults.put(KEY_ALERT_COUNT_MAX, 20);
        defaults.put(KEY_BUSINESS_LOGO_LIMIT, 1);
        defaults.put(KEY_LISTING_IMAGE_LIMIT, 15);
        defaults.put(KEY_BUSINESS_MIN_LOGO, 1);
        defaults.put(KEY_LISTING_MIN_IMAGES, 1);
        defaults.put(KEY_CURRENT_LIVE_VERSION, 0);
        defaults.put(KEY_IS_APP_DISABLED, false);
        defaults.put(KEY_DISABLED_APP_TEXT, "");
        defaults.put(KEY_DISABLED_APP_LINK, "");
        defaults.put(KEY_DISABLED_APP_BUTTON_TEXT, "");

        return defaults;
    }

    @Override
    protected int getCacheSeconds() {
        // These overrides take precedence over the parent's identical ones, so changing the cache
        // time in the parent alone has no effect on this class.
        return (60 * 60) * 12; // 12 hours
    }

    @Override
    protected boolean isDebug() {
        return false;
    }

    /**
     * The body is empty, but the implicit super() still runs the parent constructor, which
     * performs the field injection.
     */
    public RemoteConfig() {

    }

    @Override
    public String toString() {
        // Each value is read live through its accessor, so the string shows the settings as they
        // are when it is called; the min-logo and min-image counts are not included.
        return  "RemoteConfig: {" +
                "paging_index : " + getPagingIndex() +
                ", business_logo_limit : " + getBusinessLogoLimit() +
                ", listing_image_limit : " + getListingImageLimit() +
                ", alert_count_max : " + getAlertCountMax() +
                ", is_app_disabled : " + getIsAppDisabled() +
                ", disabled_app_text : " + getDisabledAppText() +
                ", disabled_app_link : " + getDisabledAppLink() +
                ", disabled_app_button_text : " + getDisabledAppButtonText() +
                '}';
    }

    /* Accessor methods */
    @Override
    public int getPagingIndex() { return (int) getLong(KEY_PAGING_INDEX); }
    /**
     * Each int accessor casts the stored long. In-range values such as the default 15 pass through
     * unchanged, while a value above Integer.MAX_VALUE keeps only its low 32 bits.
     */
    @Override
    public int getBusinessLogoLimit() { return (int) getLong(KEY_BUSINESS_LOGO_LIMIT); }
    @Override
    public int getListingImageLimit() { return (int) getLong(KEY_LISTING_IMAGE_LIMIT); }
    @Override
    public int getAlertCountMax() { return (int) getLong(KEY_ALERT_COUNT_MAX); }
    @Override
    public int getBusinessMinLogo() { return (int) getLong(KEY_BUSINESS_MIN_LOGO); }
    @Override
    public int getListingMinImages() { return (int) getLong(KEY_LISTING_MIN_IMAGES); }
    @Override
    public boolean getIsAppDisabled() { return getBoolean(KEY_IS_APP_DISABLED); }
    @Override
    public String getDisabledAppText() { return getString(KEY_DISABLED_APP_TEXT); }
    @Override
    public String getDisabledAppLink() { return getString(KEY_DISABLED_APP_LINK); }
    @Override
    public String getDisabledAppButtonText() {
        return getString(KEY_DISABLED_APP_BUTTON_TEXT);
    }
}
