/*
 * Static factories for AnalyticsBuilder instances with preset fields. Callers add a label or
 * source and then call log.
 */
package africa.roam.horizontal.analytics;

public class AnalyticsHelper {
    public static AnalyticsBuilder getBaseBurgerMenu() {
        return AnalyticsBuilder
                .init()
                .setCategory("app_tracking")
                .setArea("burger")
                .setAction("clicked");
    }

    public static AnalyticsBuilder getBaseSettingsChanged() {
        return AnalyticsBuilder
                .init()
                .setAction("changed")
                .setArea("settings")
                .setCategory("app_tracking");
    }

    /**
     * A target of "email" gives the event action "action_bar_listings_share_email".
     */
    public static AnalyticsBuilder getBaseShareUrl(final String shareTarget) {
        return AnalyticsBuilder
                .init()
                .setCategory("listing")
                .setAction("share_" + shareTarget)
                .setSource("listings")
                .setArea("action_bar");
    }

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private AnalyticsHelper() {
    }
}
