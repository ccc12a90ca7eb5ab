// Stand-in for play-services-analytics' Tracker: not served by any registry; only the members this app calls.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records every hit in memory, merged with the tracker's own fields; nothing is sent anywhere.
 */
public class Tracker {
    private final Map<String, String> fields = new HashMap<>();
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker() {
    }

    public void setSampleRate(double rate) {
        fields.put("&sf", Double.toString(rate));
    }

    public void setScreenName(String name) {
        fields.put("&cd", name);
    }

    // Automatic activity, advertising id and exception collection need the analytics service.
    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void enableExceptionReporting(boolean enabled) {
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        hits.add(hit);
    }

    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<>(hits);
    }
}
