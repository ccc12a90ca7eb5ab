/*
 * Single-method callback with no arguments or result, invoked through onStart.
 */
package za.co.lorrono.library.appstatus.interfaces;

public interface StartListener {
    void onStart();
}
