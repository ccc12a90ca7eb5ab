/*
 * Single-method callback that takes a StatusEnum and answers with a boolean.
 */
package za.co.lorrono.library.appstatus.interfaces;

import za.co.lorrono.library.appstatus.StatusEnum;

public interface BlockedListener {
    boolean blocked(StatusEnum statusEnum);
}
