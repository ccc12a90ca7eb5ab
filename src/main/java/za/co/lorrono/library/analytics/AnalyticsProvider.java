package za.co.lorrono.library.analytics;

import java.util.Map;

/**
 * An analytics back end. {@link Analytics} forwards every call to each registered provider.
 */
public interface AnalyticsProvider {

    void logError(String action, String value, Map<String, String> extras);

    void logEvent(String category, String action, String label, Map<String, String> extras);

    void logScreenView(String contentType, Map<String, String> extras);

    void logTimingEvent(String category, String value, String label, Integer time, Map<String, String> extras);

    void setDebug(boolean enabled);

    void setDevelopmentMode(boolean enabled);

    /**
     * @return a tag unique to the provider, used by {@link Analytics#findProviderByTag(String)}
     */
    String getTag();
}
