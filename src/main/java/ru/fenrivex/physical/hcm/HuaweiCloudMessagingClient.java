/*
 * Implements the push-provider contract on Huawei Mobile Services, keeping only the Context that
 * the token request and the availability check both need.
 */
package ru.fenrivex.physical.hcm;

import android.content.Context;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;

import ru.fenrivex.physical.gcm.GcmClient;
import ru.weldavel.push.PushApiClient;

import rx.Observable;
import rx.schedulers.Schedulers;

public class HuaweiCloudMessagingClient implements GcmClient {

    private final Context context;

    public HuaweiCloudMessagingClient(Context context) {
        this.context = context;
    }

    @Override
    public Observable<String> getToken() {
        // The token call blocks, so it is wrapped in fromCallable and moved to the io scheduler;
        // nothing runs until something subscribes, and an exception thrown by the SDK reaches the
        // subscriber as onError.
        return Observable.fromCallable(() -> HmsInstanceId.getInstance(context)
                        .getToken("<HMS_APP_ID>", "HCM"))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public boolean isAvailable() {
        // Only ConnectionResult.SUCCESS counts as available; any other status code yields false.
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    @Override
    public String getDeviceType() {
        return PushApiClient.DeviceType.HMS.toString();
    }

    @Override
    public void subscribeToTopic(String topic) {

    }
}
