/*
 * Single-method callback that receives an Exception through onError, usable as a lambda.
 */
package za.co.lorrono.library.appstatus.interfaces;

public interface ErrorListener {
    void onError(Exception e);
}
