package ru.fenrivex.physical.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound by SessionController while a session runs, so the process keeps a running service (and
 * is less likely to be killed) as long as the user is logged in. It does no work of its own.
 */
public class SessionService extends Service {

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
