/*
 * Forwards analytics calls to Firebase Analytics, turning each call into a named event whose
 * parameters are the caller's extras plus fixed keys. Two flags, set through setDebug and
 * setDevelopmentMode, gate each call independently. Debug writes a readable summary to Logcat, and
 * development mode skips sending, so turning both on gives logging without traffic.
 */
package za.co.lorrono.library.analytics.providers;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import za.co.lorrono.library.analytics.AnalyticsProvider;

public class FirebaseAnalyticsProvider implements AnalyticsProvider {

    public static final String TAG = "FirebaseAnalytics";
    private Context context;
    /**
     * Both flags default to false, so a new provider sends events but does not log until
     * configured.
     */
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
            // The Firebase instance is looked up from the stored context on each call rather than
            // kept in a field.
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            // Category and Label are added to the bundle only, so the caller's map is left as is.
            // Any caller entries with these keys are overwritten in the bundle.
            Bundle bundle = new Bundle();
            for (String param : extras.keySet()) {
                bundle.putString(param, extras.get(param));
            }
            bundle.putString("Category", category);
            bundle.putString("Label", label);
            // The action, not the category, becomes the Firebase event name.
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

            // Screen views are sent as an ordinary event named after the screen, carrying only the
            // extras.
            analytics.logEvent(screenName, bundle);
        }
    }

    @Override
    public void logTimingEvent(String category, String action, String label, Integer time, Map<String, String> extras) {
        if (debugEnabled) {
            Log.d(TAG, String.format("Event: logEvent\nCategory: %s\nAction: %s\nLabel: %s\nExtras:\n%s",
                    category, action, label, formatExtras(extras).toString()));
        }
        if (!developmentMode) {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            for (String param : extras.keySet()) {
                bundle.putString(param, extras.get(param));
            }
            bundle.putString("Category", category);
            bundle.putString("Label", label);
            // Time is stored as text after Category and Label, so it too replaces any caller entry
            // named Time; 250 becomes "250" and a null time becomes "null" through
            // String.valueOf(Object).
            bundle.putString("Time", String.valueOf(time));
            analytics.logEvent(action, bundle);
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void logError(String action, String description, Map<String, String> extras) {
        // Errors are events with category "Error", so they also send Category and Label as
        // parameters.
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
