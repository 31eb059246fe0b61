package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/*
 * Stand-in for Huawei Mobile Services (HMS Core), a device service that no registry serves: the
 * push service the app extends. Without HMS nothing calls it; a test or run delivers a pushed
 * message by calling onMessageReceived. Holds only what the app uses.
 */
public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
