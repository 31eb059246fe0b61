package com.huawei.hms.common;

/*
 * Stand-in for Huawei Mobile Services (HMS Core), a device service that no registry serves: this
 * build runs as a device without HMS. Holds only what the app uses.
 */

/** An HMS call that failed; {@link #getStatusCode()} tells why. */
public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
