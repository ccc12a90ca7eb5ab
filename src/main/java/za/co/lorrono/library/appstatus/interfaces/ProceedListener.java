/*
 * Single-method callback with no arguments or result, invoked through proceed.
 */
package za.co.lorrono.library.appstatus.interfaces;

public interface ProceedListener {
    void proceed();
}
