// Stand-in for play-services-analytics' GoogleAnalytics: not served by any registry; only the members this app calls.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * The configuration resource is not read: nothing is sent anywhere, so it has nothing to set.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
