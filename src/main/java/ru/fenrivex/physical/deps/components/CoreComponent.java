/*
 * Builds the application-wide object graph from AppModule and MainModule and exposes selected
 * bindings through no-argument provision methods. Dagger generates the implementation, and
 * callers, or components depending on this one, can obtain only the types listed here.
 */
package ru.fenrivex.physical.deps.components;

import android.content.ClipboardManager;
import android.content.Context;
import android.location.LocationManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.squareup.picasso.Picasso;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import ru.fenrivex.physical.analytics.AnalyticsManager;
import ru.fenrivex.physical.analytics.CrashlyticsReporter;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.deps.modules.AppModule;
import ru.fenrivex.physical.deps.modules.MainModule;
import ru.fenrivex.physical.deps.scopes.ForApplication;
import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.service.SmsRetrieverStarter;
import ru.fenrivex.physical.ui.main.Me2meChecker;
import ru.fenrivex.physical.ui.main.payments.photodesk.PhotodeskDbHelper;
import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.ui.widgets.AbstractQrCameraWidget;
import ru.fenrivex.physical.updater.AppUpdater;
import ru.fenrivex.physical.utils.Store;
import ru.weldavel.push.PushApiClient;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

/**
 * Singleton-scoped bindings in the two modules are created once per component instance, so that
 * one instance must be kept and reused for those objects to be shared across callers.
 */
@Singleton
@Component(modules = {
        AppModule.class,
        MainModule.class
})
public interface CoreComponent {

    // The qualifier means only a Context binding annotated @ForApplication satisfies this method;
    // an unqualified Context binding does not.
    @ForApplication
    Context getContext();

    // Each provision method fails the build if the modules bind no matching type. Whether repeated
    // calls return one shared instance depends on the scope of that binding.
    Store getStore();

    GcmClient getGcmClient();

    Flavor getFlavor();

    Config getConfig();

    NotificationManagerCompat getNotificationManager();

    PushApiClient getPushApiClient();

    LocalBroadcastManager getLocalBroadcastManager();

    Picasso getPicasso();

    SessionController getSessionController();

    AuthCodeManager getAuthCodeManager();

    IsFrontParams getIsFrontParams();

    IsFrontApi getIsFrontApi();

    JsonApi getJsonApi();

    OkHttpClient getOkHttp();

    CrashlyticsReporter getCrashlyticsReporter();

    AnalyticsManager getAnalyticsManager();

    Session getSession();

    AppUpdater getAppUpdater();

    LocationManager getLocationManager();

    InputMethodManager getInputMethodManager();

    ClipboardManager getClipboardManager();

    SmsRetrieverStarter getSmsRetrieverStarter();

    // Callers get whatever object the modules bind to this declared type and see it only through
    // AbstractQrCameraWidget's members.
    AbstractQrCameraWidget getQrCameraWidget();

    NotificationsDbHelper getNotificationsDbHelper();

    PhotodeskDbHelper getPhotodeskDbHelper();

    Me2meChecker getMe2meChecker();
}
