/*
 * Four flags that the survey host reads when it shows a point: the sheet's height, which container
 * gets the point's fragment, and whether the close and submit buttons appear.
 */
package com.talsano.surveys.presentation.base;

/**
 * How the survey window shows a point.
 */
public class DisplayConfiguration {
    public final boolean fullScreen;
    public final boolean scrollable;
    public final boolean closeable;
    public final boolean submitButton;

    public DisplayConfiguration(boolean fullScreen, boolean scrollable, boolean closeable, boolean submitButton) {
        this.fullScreen = fullScreen;
        this.scrollable = scrollable;
        this.closeable = closeable;
        this.submitButton = submitButton;
    }
}
