/*
 * Forwards analytics calls to a Google Analytics tracker as event, screen-view and timing hits.
 * Extras are not sent as free parameters: only keys shaped like CustomDimension_<n>, as built by
 * getCustomDimensionKey, become custom dimensions with index n. Every other key appears only in
 * the debug log. The debug flag logs each call and the development-mode flag suppresses the send,
 * each independently.
 */
package za.co.lorrono.library.analytics.providers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import za.co.lorrono.library.analytics.AnalyticsProvider;
import za.co.lorrono.library.analytics.R;

public class GoogleAnalyticsProvider implements AnalyticsProvider {

    public final static String TAG = "GoogleAnalyticsProvider";

    /**
     * Group 1 captures the digits after the prefix, which become the dimension index.
     */
    private static final Pattern customDimensionPattern = Pattern.compile("CustomDimension_([0-9]+)");
    private final Tracker tracker;
    private boolean debugEnabled;
    private boolean developmentMode;

    public GoogleAnalyticsProvider(Context context) {
        // Tracker settings come from the global_tracker XML resource; the calls below sample every
        // hit (100 percent) and turn on automatic activity tracking, advertising-id collection and
        // exception reporting.
        this.tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker);
        this.tracker.setSampleRate(100);
        this.tracker.enableAutoActivityTracking(true);
        this.tracker.enableAdvertisingIdCollection(true);
        this.tracker.enableExceptionReporting(true);
    }

    /**
     * Uses the given tracker as is, applying none of the settings made by the Context constructor.
     */
    public GoogleAnalyticsProvider(Tracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Builds the key that the logging methods recognise, e.g. 3 gives "CustomDimension_3", which
     * is then sent as dimension 3.
     */
    public static String getCustomDimensionKey(int number) {
        return String.format("CustomDimension_%d", number);
    }

    private void addCustomDimensions(Map<String, String> params, HitBuilders.EventBuilder builder) {
        for (String param : params.keySet()) {
            // String.matches requires the whole key to match, so "CustomDimension_3x" or
            // "MyCustomDimension_3" are skipped.
            if (param.matches("CustomDimension_[0-9]+")) {
                Matcher matcher = customDimensionPattern.matcher(param);
                // Its result is already known to be true, but the call must run before group(1)
                // can be read, otherwise the matcher throws IllegalStateException.
                matcher.matches();
                // A digit run too large for an int, such as eleven nines, makes parseInt throw
                // NumberFormatException.
                builder.setCustomDimension(
                        Integer.parseInt(matcher.group(1)),
                        params.get(param)
                );
            }
        }
    }

    @NonNull
    private StringBuilder formatExtras(Map<String, String> params) {
        StringBuilder str = new StringBuilder();
        for (String key : params.keySet()) {
            str.append(String.format("%s: %s\n", key, params.get(key)));
        }
        return str;
    }

    @Override
    public void logEvent(String category, String action, String label, Map<String, String> extras) {
        if (debugEnabled) {
            Log.d(TAG, String.format("Event: logEvent\nCategory: %s\nAction: %s\nLabel: %s\nExtras:\n%s",
                    category, action, label, formatExtras(extras).toString()));
        }
        if (!developmentMode) {
            HitBuilders.EventBuilder hitBuilder = new HitBuilders.EventBuilder();
            addCustomDimensions(extras, hitBuilder);
            hitBuilder.setCategory(category);
            hitBuilder.setAction(action);
            hitBuilder.setLabel(label);
            tracker.send(hitBuilder.build());
        }
    }

    @Override
    public void logScreenView(String screenName, Map<String, String> extras) {
        if (debugEnabled) {
            Log.d(TAG, String.format("Event: logScreenView:\nScreenView: %s \nExtras:\n%s",
                    screenName, formatExtras(extras).toString()));
        }
        if (!developmentMode) {
            // The screen name is set on the tracker itself, so it stays attached to later hits
            // sent through this tracker, not only to this screen view.
            tracker.setScreenName(screenName);
            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
            // Same extraction as addCustomDimensions, applied to the screen-view builder, which
            // that helper's EventBuilder parameter cannot take.
            for (String param : extras.keySet()) {
                if (param.matches("CustomDimension_[0-9]+")) {
                    Matcher matcher = customDimensionPattern.matcher(param);
                    matcher.matches();
                    builder.setCustomDimension(
                            Integer.parseInt(matcher.group(1)),
                            extras.get(param)
                    );
                }
            }
            tracker.send(builder.build());
        }
    }

    @Override
    public void logTimingEvent(String category, String action, String label, Integer time, Map<String, String> extras) {
        if (debugEnabled) {
            Log.d(TAG, String.format("Event: logTimingEvent%s\nTime: %d\nExtras: %s",
                    category, time, formatExtras(extras).toString()));
        }
        if (!developmentMode) {
            HitBuilders.TimingBuilder builder = new HitBuilders.TimingBuilder();
            for (String param : extras.keySet()) {
                if (param.matches("CustomDimension_[0-9]+")) {
                    Matcher matcher = customDimensionPattern.matcher(param);
                    matcher.matches();
                    builder.setCustomDimension(
                            Integer.parseInt(matcher.group(1)),
                            extras.get(param)
                    );
                }
            }
            // time is unboxed to a number here, so a null time throws NullPointerException; the
            // action becomes the timing variable.
            builder.setValue(time);
            builder.setVariable(action);
            builder.setCategory(category);
            builder.setLabel(label);
            tracker.send(builder.build());
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void logError(String action, String description, Map<String, String> extras) {
        // Errors are sent as ordinary events with category "Error", with the action as the action
        // and the description as the label.
        logEvent("Error", action, description, extras);
    }

    @Override
    public void setDebug(boolean enabled) {
        this.debugEnabled = enabled;
    }

    @Override
    public void setDevelopmentMode(boolean enabled) {
        this.developmentMode = enabled;
    }
}
