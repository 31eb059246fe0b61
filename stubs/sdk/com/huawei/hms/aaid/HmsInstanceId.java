package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.common.ApiException;

/*
 * Stand-in for Huawei Mobile Services (HMS Core), a device service that no registry serves: this
 * build runs as a device without HMS. Holds only what the app uses.
 */
public class HmsInstanceId {

    /** The push token a run or test gives the device (as if HMS Core were installed); null: none. */
    public static volatile String token;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** The token given to the device; without HMS Core there is none: fails as the real SDK does then. */
    public String getToken(String appId, String scope) throws ApiException {
        if (token != null) {
            return token;
        }
        throw new ApiException(ConnectionResult.SERVICE_MISSING, "HMS Core is not installed");
    }
}
