package com.talsano.surveys.helpers;

import android.util.Log;

/**
 * Writes the SDK's messages to logcat under one tag.
 */
public class Logger {
    private static final String TAG = "Talsano";

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void debug(String message) {
        Log.d(TAG, message);
    }

    public void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
