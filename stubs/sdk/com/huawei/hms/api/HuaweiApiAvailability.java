package com.huawei.hms.api;

import android.content.Context;

/*
 * Stand-in for Huawei Mobile Services (HMS Core), a device service that no registry serves: this
 * build runs as a device without HMS. Holds only what the app uses.
 */
public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /** A device without HMS Core (the service is missing), unless a run gave it a push token. */
    public int isHuaweiMobileServicesAvailable(Context context) {
        return com.huawei.hms.aaid.HmsInstanceId.token != null ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }
}
