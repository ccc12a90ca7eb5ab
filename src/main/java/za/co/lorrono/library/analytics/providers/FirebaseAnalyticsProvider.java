package za.co.lorrono.library.analytics.providers;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import za.co.lorrono.library.analytics.AnalyticsProvider;

/**
 * Debug mode only writes to logcat. Development mode only suppresses sending. The two flags are
 * independent, so both can be on at once.
 */
public class FirebaseAnalyticsProvider implements AnalyticsProvider {

    public static final String TAG = "FirebaseAnalytics";
    private Context context;
    private boolean debugEnabled;
    private boolean developmentMode;

    public FirebaseAnalyticsProvider(Context context) {
        this.context = context;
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
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            // This writes into the caller's map, so the caller sees Category and Label afterwards.
            // Any caller entries with these keys are overwritten, and an unmodifiable map throws
            // here.
            extras.put("Category", category);
            extras.put("Label", label);
            Bundle bundle = new Bundle();
            for (String param : extras.keySet()) {
                bundle.putString(param, extras.get(param));
            }
            // The action becomes the Firebase event name. Category and label travel only as bundle
            // parameters.
            analytics.logEvent(action, bundle);
        }
    }

    @Override
    public void logScreenView(String screenName, Map<String, String> extras) {
        if (debugEnabled) {
            Log.d(TAG, String.format("Event: logScreenView:\nScreenView: %s \nExtras:\n%s",
                    screenName, formatExtras(extras).toString()));
        }
        if (!developmentMode) {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            for (String param : extras.keySet()) {
                bundle.putString(param, extras.get(param));
            }

            // The screen view is sent as an ordinary event named after the screen. Extras are
            // passed through unchanged.
            analytics.logEvent(screenName, bundle);
        }
    }

    @Override
    public void logTimingEvent(String category, String action, String label, Integer time, Map<String, String> extras) {
        if (debugEnabled) {
            // This reuses the logEvent debug text, so the logged line omits the time.
            Log.d(TAG, String.format("Event: logEvent\nCategory: %s\nAction: %s\nLabel: %s\nExtras:\n%s",
                    category, action, label, formatExtras(extras).toString()));
        }
        if (!developmentMode) {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            extras.put("Category", category);
            extras.put("Label", label);
            // A null time is sent as the string "null".
            extras.put("Time", String.valueOf(time));
            Bundle bundle = new Bundle();
            for (String param : extras.keySet()) {
                bundle.putString(param, extras.get(param));
            }
            analytics.logEvent(action, bundle);
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void logError(String action, String description, Map<String, String> extras) {
        // Errors are events with category "Error", so they also add Category and Label to the
        // caller's extras.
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
