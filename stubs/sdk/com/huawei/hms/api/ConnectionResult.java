package com.huawei.hms.api;

/*
 * Stand-in for Huawei Mobile Services (HMS Core), a device service that no registry serves: this
 * build runs as a device without HMS. Holds only what the app uses.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
