/*
 * Builds the app-wide objects for Dagger injection. One OkHttpClient, with fixed timeouts, a
 * fingerprint interceptor, the session network interceptor and redirects turned off, is shared by
 * the XML API, the JSON API, the STOMP client, the push client and Config, and each of these takes
 * its address from endpoint(). Session is assembled from those network clients plus the encrypted
 * Store and IsFrontParams, and SessionController and Me2meChecker both work on that one Session.
 * Android system services come from the application context. All bindings are singletons except
 * AppUpdater and AbstractQrCameraWidget, which are built anew on each injection.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.ClipboardManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import ru.fenrivex.physical.analytics.AnalyticsManager;
import ru.fenrivex.physical.analytics.CrashlyticsReporter;
import ru.fenrivex.physical.api.ApiExceptionHook;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.deps.scopes.ForApplication;
import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.flavors.Flavors;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.hcm.HuaweiCloudMessagingClient;
import ru.fenrivex.physical.service.HuaweiSmsRetrieverStarter;
import ru.fenrivex.physical.service.SmsRetrieverStarter;
import ru.fenrivex.physical.ui.main.Me2meChecker;
import ru.fenrivex.physical.ui.main.payments.photodesk.PhotodeskDbHelper;
import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.ui.widgets.AbstractQrCameraWidget;
import ru.fenrivex.physical.ui.widgets.QrCameraWidget;
import ru.fenrivex.physical.updater.AppUpdater;
import ru.fenrivex.physical.updater.HmsAppUpdater;
import ru.fenrivex.physical.utils.EncryptedStore;
import ru.fenrivex.physical.utils.FingerprintInterceptor;
import ru.fenrivex.physical.utils.Store;
import ru.fenrivex.physical.utils.TLSSocketFactory;
import ru.weldavel.push.PushApiClient;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.stomper.Stomper;

import rx.schedulers.Schedulers;

import timber.log.Timber;

@Module
public class MainModule {

    /**
     * The bank's address; the system property bank.endpoint points the app at another server,
     * such as the stand-in on this machine.
     */
    public static String endpoint() {
        // Callers append path segments such as api_xml/ straight onto this value, so a value given
        // through the property must end with a slash, as the default does.
        return System.getProperty("bank.endpoint", "https://fl.bank.example/");
    }

    /**
     * The singleton scope means only one client is built per component, so every setting made here
     * reaches every consumer that injects OkHttpClient.
     */
    @Provides @Singleton public OkHttpClient provideOkHttp() {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();

        // Connect and read each wait up to 90 seconds, while writing a request body may take up to
        // 300 seconds before the call fails.
        okHttpBuilder.connectTimeout(90, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(90, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(300, TimeUnit.SECONDS);
        // As an application interceptor it runs once per call, ahead of OkHttp's own connection
        // handling and ahead of the network interceptor added below.
        okHttpBuilder.addInterceptor(new FingerprintInterceptor());

        // на API < 21 подключаем TLSSocketFactory с системным TrustManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Initialising the factory with a null KeyStore loads the platform's default trust
                // anchors, so the replacement socket factory is paired with the system's own
                // certificates.
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                final TrustManager[] trustManagers = factory.getTrustManagers();
                // OkHttp's sslSocketFactory overload needs the X509TrustManager that goes with the
                // factory, so anything other than exactly one such manager is rejected.
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    // This exception is caught just below, so on this path the error is only
                    // logged and the client keeps OkHttp's default socket factory.
                    throw new IllegalStateException("Unexpected default trust managers: " + Arrays.toString(trustManagers));
                }
                final X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
                okHttpBuilder.sslSocketFactory(new TLSSocketFactory(), trustManager);
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                Timber.e(e, "provideOkHttp: failed to create TLSSocketFactory:");
            } catch (IllegalStateException | GeneralSecurityException e) {
                Timber.e(e, "provideOkHttp: failed obtain TrustManager:");
            }
        }

        // As a network interceptor it runs for each request that actually goes out on the wire,
        // after the fingerprint interceptor has already run for the call.
        okHttpBuilder.addNetworkInterceptor(SessionController.INTERCEPTOR);

        // 3xx responses are handed back to the caller as they are instead of being followed to a
        // new location.
        okHttpBuilder.followRedirects(false);

        return okHttpBuilder.build();
    }

    @Provides @Singleton public IsFrontApi provideIsFrontApi(OkHttpClient okHttpClient) {
        // The XML API is rooted at api_xml/ under the base address and runs its work on the io
        // scheduler.
        IsFrontApi api = new IsFrontApi.Builder(okHttpClient)
                .setScheduler(Schedulers.io())
                .setExceptionHook(new ApiExceptionHook())
                .setEndpoint(endpoint() + "api_xml/")
                .build();
        return api;
    }

    @Provides @Singleton public JsonApi provideJsonApi(OkHttpClient okHttpClient) {
        return new JsonApi.Builder()
                .setScheduler(Schedulers.io())
                .setOkHttpClient(okHttpClient)
                .setEndpoint((endpoint() + "api_xml/").replace("api_xml/", ""))
                .build();
    }

    @Provides @Singleton public Stomper provideStomper(OkHttpClient okHttpClient) {
        return new Stomper.Builder()
                .setLogger(s -> Timber.d(s))
                .setEndpoint(Stomper.generateEndpoint(endpoint() + "api_xml/"))
                .setOkHttpClient(okHttpClient)
                .build();
    }

    @Provides @Singleton public IsFrontParams provideIsFrontParams(IsFrontApi api) {
        return new IsFrontParams(api);
    }

    @Provides @Singleton public Store provideStore(@ForApplication Context context) {
        // Every Store injection receives the EncryptedStore implementation, and both Picasso and
        // Session depend on it.
        return new EncryptedStore(context);
    }

    @Provides @Singleton public Config provideConfig(OkHttpClient okHttpClient, PushApiClient pushApiClient) {
        return new Config(okHttpClient, pushApiClient);
    }

    @Provides @Singleton public AuthCodeManager provideAuthCodeManager() {
        return new AuthCodeManager();
    }

    @Provides @Singleton public PushApiClient providePushApiClient(OkHttpClient okHttpClient) {
        // Unlike the XML and STOMP clients, the push client gets the bare base address without
        // api_xml/.
        return new PushApiClient(okHttpClient, endpoint());
    }

    @Provides @Singleton public NotificationsDbHelper provideNotificationsDbHelper(@ForApplication Context context) {
        // Database work for this helper, as for the photodesk helper below, is given the io
        // scheduler.
        return new NotificationsDbHelper(context, Schedulers.io());
    }

    @Provides @Singleton public PhotodeskDbHelper providePhotodeskDbHelper(@ForApplication Context context) {
        return new PhotodeskDbHelper(context, Schedulers.io());
    }

    @Provides @Singleton public Picasso providePicasso(@ForApplication Context context, Store store) {
        Picasso.Builder picassoBuilder = new Picasso.Builder(context);

        // The disk cache sits in the directory the Store supplies and is capped at 10 * 1024 *
        // 1024 = 10,485,760 bytes.
        File picassoCacheDir = store.getPicassoCacheDir();
        long maxSize = 10 * 1024 * 1024;
        // With this constructor the downloader builds its own OkHttp client around that cache, so
        // image requests do not go through the shared client's timeouts or interceptors.
        OkHttp3Downloader okHttp3Downloader = new OkHttp3Downloader(picassoCacheDir, maxSize);
        picassoBuilder.downloader(okHttp3Downloader);

        return picassoBuilder.build();
    }

    @Provides @Singleton public InputMethodManager provideInputMethodManager(@ForApplication Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Provides @Singleton public LocationManager provideLocationManager(@ForApplication Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides @Singleton public NotificationManagerCompat provideNotificationManager(@ForApplication Context context) {
        return NotificationManagerCompat.from(context);
    }

    @Provides @Singleton public LocalBroadcastManager provideLocalBroadcastManager(@ForApplication Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    @Provides @Singleton public Session provideSession(IsFrontApi api, JsonApi jsonApi, Store store, IsFrontParams isFrontParams, Stomper stomper) {
        // Session needs both API clients, the STOMP client, the Store and IsFrontParams, so all of
        // them are built before the first Session, and SessionController and Me2meChecker then
        // share this single instance.
        return new Session(api, jsonApi, store, isFrontParams, stomper);
    }

    @Provides @Singleton public Me2meChecker provideMe2meChecker(JsonApi jsonApi, Session session) {
        return new Me2meChecker(jsonApi, session);
    }

    @Provides @Singleton public SessionController provideSessionController(IsFrontApi api, Session session, LocalBroadcastManager localBroadcastManager) {
        SessionController sessionController = new SessionController(api, session, localBroadcastManager);
        // Idle time, ping interval and keep-alive are all set before the controller is returned,
        // so no injection site ever receives it unconfigured; keep-alive stays off.
        sessionController.setMaxIdleTime(120);
        sessionController.setPingInterval(15);
        sessionController.setKeepAlive(false);
        return sessionController;
    }

    @Provides @Singleton public ClipboardManager provideClipboardManager(@ForApplication Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Provides @Singleton public AnalyticsManager provideAnalyticsManager(@ForApplication Context context) {
        return new AnalyticsManager(context);
    }

    /**
     * There is no scope annotation here, so each injection constructs a fresh HmsAppUpdater.
     */
    @Provides public AppUpdater provideAppUpdater(@ForApplication Context context) {
        return new HmsAppUpdater(context);
    }

    @Provides @Singleton public CrashlyticsReporter provideCrashlyticsReporter() {
        return new CrashlyticsReporter();
    }

    @Provides @Singleton public Flavor provideFlavor() {
        return new Flavors();
    }

    @Provides @Singleton public GcmClient provideGcmClient(@ForApplication Context context) {
        return new HuaweiCloudMessagingClient(context);
    }

    /**
     * Like AppUpdater this is unscoped, so every injection site gets its own QrCameraWidget.
     */
    @Provides public AbstractQrCameraWidget provideQrCameraWidget(@ForApplication Context context) {
        return new QrCameraWidget(context);
    }

    @Provides @Singleton public SmsRetrieverStarter provideSmsRetrieverStarter() {
        return new HuaweiSmsRetrieverStarter();
    }

}
