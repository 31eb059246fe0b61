package com.huawei.hms.support.sms;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.common.ApiException;

/*
 * Stand-in for Huawei Mobile Services' SMS retriever, which no registry serves: a device without
 * HMS cannot start it. A received SMS reaches the app as the SMS_RETRIEVED broadcast that a test or
 * run sends to the app's SmsReceiver. Holds only what the app uses.
 */
public class ReadSmsManager {

    public static Task<Void> start(Activity activity) {
        return Task.failed(new ApiException(ConnectionResult.SERVICE_MISSING, "HMS Core is not installed"));
    }
}
