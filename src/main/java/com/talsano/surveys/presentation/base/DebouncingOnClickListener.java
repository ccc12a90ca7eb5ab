package com.talsano.surveys.presentation.base;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops a click that comes within 300 ms of the last one taken by any such listener, so a double
 * tap answers only once.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 300) {
            return;
        }
        lastClickTime = now;
        doClick(v);
    }

    public abstract void doClick(View v);
}
