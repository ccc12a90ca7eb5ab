/*
 * Checked exception that carries a StatusEnum together with either a wrapped cause or a message,
 * so handlers can branch on getStatusEnum.
 */
package za.co.lorrono.library.appstatus.exceptions;

import za.co.lorrono.library.appstatus.StatusEnum;

public class AppStatusException extends Exception{
    private StatusEnum statusEnum;

    public AppStatusException(StatusEnum statusEnum, Throwable e) {
        super(e);
        this.statusEnum = statusEnum;
    }

    public AppStatusException(StatusEnum statusEnum, String message) {
        super(message);
        this.statusEnum = statusEnum;
    }

    public StatusEnum getStatusEnum() {
        return statusEnum;
    }
}
