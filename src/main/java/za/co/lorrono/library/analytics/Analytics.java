/*
 * Fans each logging call out to every registered provider in the order they were added, so callers
 * log once and each backend receives the same arguments. Instances come only from the nested
 * Builder, which collects providers and refuses to produce a composite with none.
 * findProviderByTag lets callers reach a single backend directly.
 */
package za.co.lorrono.library.analytics;

import java.util.ArrayList;
import java.util.Map;

public class Analytics implements AnalyticsProvider {

    /**
     * Filled only through registerProvider while building; duplicates are kept, so a provider
     * added twice receives every call twice.
     */
    private final ArrayList<AnalyticsProvider> providers;

    private Analytics() {
        providers = new ArrayList<>();
    }

    /**
     * Returns the first provider whose getTag equals tag, or null when none match; tag must be
     * non-null because equals is called on it.
     */
    public AnalyticsProvider findProviderByTag(String tag) {
        for (AnalyticsProvider provider : providers) {
            if (tag.equals(provider.getTag())) {
                return provider;
            }
        }
        return null;
    }

    @Override
    public void logError(String action, String value, Map<String, String> extras) {
        for (AnalyticsProvider provider : providers) {
            provider.logError(action, value, extras);
        }
    }

    @Override
    public void logEvent(String category, String action, String label, Map<String, String> extras) {
        for (AnalyticsProvider provider : providers) {
            provider.logEvent(category, action, label, extras);
        }
    }

    @Override
    public void logScreenView(String contentType, Map<String, String> extras) {
        for (AnalyticsProvider provider : providers) {
            provider.logScreenView(contentType, extras);
        }
    }

    @Override
    public void logTimingEvent(String category, String value, String label, Integer time, Map<String, String> extras) {
        for (AnalyticsProvider provider : providers) {
            provider.logTimingEvent(category, value, label, time, extras);
        }
    }

    @Override
    public void setDebug(boolean enabled) {
        for (AnalyticsProvider provider : providers) {
            provider.setDebug(enabled);
        }
    }

    @Override
    public void setDevelopmentMode(boolean enabled) {
        for (AnalyticsProvider provider : providers) {
            provider.setDevelopmentMode(enabled);
        }
    }

    private void registerProvider(AnalyticsProvider provider) {
        providers.add(provider);
    }

    /**
     * The composite has no tag of its own, so asking for one throws; reach a member through
     * findProviderByTag instead.
     */
    @Override
    public String getTag() {
        throw new UnsupportedOperationException("The get tag method is not supported in the class");
    }

    @SuppressWarnings("unused")
    public static class Builder {

        private Analytics analytics;

        public Builder() {
            analytics = new Analytics();
        }

        /**
         * Returns the same instance on every call, so providers added after create still join that
         * composite.
         */
        public Analytics create() {
            if (analytics.providers.size() == 0) {
                throw new RuntimeException("You must add at least one provider");
            }
            return analytics;
        }

        public Builder addProvider(AnalyticsProvider provider) {
            analytics.registerProvider(provider);
            return this;
        }

    }
}
