/*
 * Single-method callback with no arguments or result, invoked through onComplete.
 */
package za.co.lorrono.library.appstatus.interfaces;

public interface CompleteListener {
    void onComplete();
}
