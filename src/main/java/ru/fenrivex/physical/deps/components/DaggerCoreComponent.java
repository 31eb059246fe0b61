/*
 * Builds and holds the object graph for the app's core services, with every binding coming from a
 * factory on AppModule or MainModule and each accessor handing out an instance from it. The
 * Builder collects the two modules, and the private constructor keeps MainModule and runs
 * initialize once. initialize wires the factories into providers in dependency order, so each
 * factory receives providers that are already assigned for its inputs. Most bindings are wrapped
 * with DoubleCheck, so the module method runs lazily on the first get() and the same instance is
 * returned afterwards. The QR camera widget and app updater instead call the module on every
 * request.
 */
package ru.fenrivex.physical.deps.components;

import android.content.ClipboardManager;
import android.content.Context;
import android.location.LocationManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.fenrivex.physical.analytics.AnalyticsManager;
import ru.fenrivex.physical.analytics.CrashlyticsReporter;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.deps.modules.AppModule;
import ru.fenrivex.physical.deps.modules.AppModule_ProvideContextFactory;
import ru.fenrivex.physical.deps.modules.MainModule;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideAnalyticsManagerFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideAppUpdaterFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideAuthCodeManagerFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideClipboardManagerFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideConfigFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideCrashlyticsReporterFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideFlavorFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideGcmClientFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideInputMethodManagerFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideIsFrontApiFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideIsFrontParamsFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideJsonApiFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideLocalBroadcastManagerFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideLocationManagerFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideMe2meCheckerFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideNotificationManagerFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideNotificationsDbHelperFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideOkHttpFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvidePhotodeskDbHelperFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvidePicassoFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvidePushApiClientFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideQrCameraWidgetFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideSessionControllerFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideSessionFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideSmsRetrieverStarterFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideStomperFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideStoreFactory;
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
import ru.cytanex.stomper.Stomper;

/**
 * Implements CoreComponent by delegating each accessor to a provider field filled in initialize;
 * instances are created only when first asked for, not when the component is built.
 */
public final class DaggerCoreComponent implements CoreComponent {
  /**
   * Read by most providers below as their source of Context; it is the only binding taken from
   * AppModule.
   */
  private Provider<Context> provideContextProvider;

  private Provider<IsFrontApi> provideIsFrontApiProvider;

  /**
   * One cached client feeds IsFrontApi, PushApiClient, JsonApi, Stomper and Config, so they all
   * share the same HTTP client instance.
   */
  private Provider<OkHttpClient> provideOkHttpProvider;

  private Provider<IsFrontParams> provideIsFrontParamsProvider;

  private Provider<Store> provideStoreProvider;

  private Provider<GcmClient> provideGcmClientProvider;

  private Provider<AuthCodeManager> provideAuthCodeManagerProvider;

  private Provider<NotificationsDbHelper> provideNotificationsDbHelperProvider;

  private Provider<PhotodeskDbHelper> providePhotodeskDbHelperProvider;

  private Provider<PushApiClient> providePushApiClientProvider;

  private Provider<JsonApi> provideJsonApiProvider;

  private Provider<Stomper> provideStomperProvider;

  /**
   * Built from five other providers and passed on to SessionController and Me2meChecker, so those
   * see the same Session object that getSession returns.
   */
  private Provider<Session> provideSessionProvider;

  private Provider<LocalBroadcastManager> provideLocalBroadcastManagerProvider;

  private Provider<SessionController> provideSessionControllerProvider;

  private Provider<Config> provideConfigProvider;

  private Provider<InputMethodManager> provideInputMethodManagerProvider;

  private Provider<LocationManager> provideLocationManagerProvider;

  private Provider<NotificationManagerCompat> provideNotificationManagerProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<AnalyticsManager> provideAnalyticsManagerProvider;

  private Provider<ClipboardManager> provideClipboardManagerProvider;

  private Provider<Me2meChecker> provideMe2meCheckerProvider;

  private Provider<Flavor> provideFlavorProvider;

  private Provider<CrashlyticsReporter> provideCrashlyticsReporterProvider;

  private Provider<SmsRetrieverStarter> provideSmsRetrieverStarterProvider;

  /**
   * Kept only for the two accessors that call the module directly instead of going through a
   * cached provider.
   */
  private final MainModule mainModule;

  /**
   * Only reachable through Builder.build, which makes sure neither module is null before this
   * runs.
   */
  private DaggerCoreComponent(AppModule appModuleParam, MainModule mainModuleParam) {
    this.mainModule = mainModuleParam;
    initialize(appModuleParam, mainModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: a factory receives the provider field's current value, so every
   * provider passed as an argument must be assigned on an earlier line; moving one, such as the
   * OkHttp line, below its users would pass them a null provider.
   */
  private void initialize(final AppModule appModuleParam, final MainModule mainModuleParam) {
    // Wrapped like the rest, so AppModule's method runs at most once even though many providers
    // read Context.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
    // Assigned before IsFrontApi despite the field order, because the IsFrontApi factory on the
    // next line needs it.
    this.provideOkHttpProvider = DoubleCheck.provider(MainModule_ProvideOkHttpFactory.create(mainModuleParam));
    this.provideIsFrontApiProvider = DoubleCheck.provider(MainModule_ProvideIsFrontApiFactory.create(mainModuleParam, this.provideOkHttpProvider));
    // Forms the chain from OkHttp to IsFrontApi to IsFrontParams, so the first request for
    // IsFrontParams builds the client and the API on demand.
    this.provideIsFrontParamsProvider = DoubleCheck.provider(MainModule_ProvideIsFrontParamsFactory.create(mainModuleParam, this.provideIsFrontApiProvider));
    this.provideStoreProvider = DoubleCheck.provider(MainModule_ProvideStoreFactory.create(mainModuleParam, provideContextProvider));
    this.provideGcmClientProvider = DoubleCheck.provider(MainModule_ProvideGcmClientFactory.create(mainModuleParam, provideContextProvider));
    // Needs no other binding, so only the module is passed.
    this.provideAuthCodeManagerProvider = DoubleCheck.provider(MainModule_ProvideAuthCodeManagerFactory.create(mainModuleParam));
    this.provideNotificationsDbHelperProvider = DoubleCheck.provider(MainModule_ProvideNotificationsDbHelperFactory.create(mainModuleParam, provideContextProvider));
    this.providePhotodeskDbHelperProvider = DoubleCheck.provider(MainModule_ProvidePhotodeskDbHelperFactory.create(mainModuleParam, provideContextProvider));
    this.providePushApiClientProvider = DoubleCheck.provider(MainModule_ProvidePushApiClientFactory.create(mainModuleParam, provideOkHttpProvider));
    this.provideJsonApiProvider = DoubleCheck.provider(MainModule_ProvideJsonApiFactory.create(mainModuleParam, provideOkHttpProvider));
    this.provideStomperProvider = DoubleCheck.provider(MainModule_ProvideStomperFactory.create(mainModuleParam, provideOkHttpProvider));
    // Every input here (IsFrontApi, JsonApi, Store, IsFrontParams, Stomper) is assigned on earlier
    // lines; the first getSession call may construct all of them, including the OkHttp client and
    // Context.
    this.provideSessionProvider = DoubleCheck.provider(MainModule_ProvideSessionFactory.create(mainModuleParam, provideIsFrontApiProvider, provideJsonApiProvider, provideStoreProvider, provideIsFrontParamsProvider, provideStomperProvider));
    this.provideLocalBroadcastManagerProvider = DoubleCheck.provider(MainModule_ProvideLocalBroadcastManagerFactory.create(mainModuleParam, provideContextProvider));
    // Depends on Session and on the LocalBroadcastManager from the line above, so it must stay
    // after both.
    this.provideSessionControllerProvider = DoubleCheck.provider(MainModule_ProvideSessionControllerFactory.create(mainModuleParam, provideIsFrontApiProvider, provideSessionProvider, provideLocalBroadcastManagerProvider));
    // Config shares the OkHttp client with PushApiClient, which was itself built on that same
    // client.
    this.provideConfigProvider = DoubleCheck.provider(MainModule_ProvideConfigFactory.create(mainModuleParam, provideOkHttpProvider, providePushApiClientProvider));
    this.provideInputMethodManagerProvider = DoubleCheck.provider(MainModule_ProvideInputMethodManagerFactory.create(mainModuleParam, provideContextProvider));
    this.provideLocationManagerProvider = DoubleCheck.provider(MainModule_ProvideLocationManagerFactory.create(mainModuleParam, provideContextProvider));
    this.provideNotificationManagerProvider = DoubleCheck.provider(MainModule_ProvideNotificationManagerFactory.create(mainModuleParam, provideContextProvider));
    // Picasso reads Store as well as Context, so obtaining it also creates Store if that has not
    // been built yet.
    this.providePicassoProvider = DoubleCheck.provider(MainModule_ProvidePicassoFactory.create(mainModuleParam, provideContextProvider, provideStoreProvider));
    this.provideAnalyticsManagerProvider = DoubleCheck.provider(MainModule_ProvideAnalyticsManagerFactory.create(mainModuleParam, provideContextProvider));
    this.provideClipboardManagerProvider = DoubleCheck.provider(MainModule_ProvideClipboardManagerFactory.create(mainModuleParam, provideContextProvider));
    // Uses the same cached JsonApi and Session instances that getJsonApi and getSession return.
    this.provideMe2meCheckerProvider = DoubleCheck.provider(MainModule_ProvideMe2meCheckerFactory.create(mainModuleParam, provideJsonApiProvider, provideSessionProvider));
    // Takes only the module, like the two providers after it.
    this.provideFlavorProvider = DoubleCheck.provider(MainModule_ProvideFlavorFactory.create(mainModuleParam));
    this.provideCrashlyticsReporterProvider = DoubleCheck.provider(MainModule_ProvideCrashlyticsReporterFactory.create(mainModuleParam));
    this.provideSmsRetrieverStarterProvider = DoubleCheck.provider(MainModule_ProvideSmsRetrieverStarterFactory.create(mainModuleParam));
  }

  /**
   * Like the other provider-backed accessors below, returns the single cached instance, so
   * repeated calls give the same object.
   */
  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public OkHttpClient getOkHttp() {
    return provideOkHttpProvider.get();
  }

  @Override
  public IsFrontApi getIsFrontApi() {
    return provideIsFrontApiProvider.get();
  }

  @Override
  public IsFrontParams getIsFrontParams() {
    return provideIsFrontParamsProvider.get();
  }

  @Override
  public Store getStore() {
    return provideStoreProvider.get();
  }

  @Override
  public GcmClient getGcmClient() {
    return provideGcmClientProvider.get();
  }

  @Override
  public AuthCodeManager getAuthCodeManager() {
    return provideAuthCodeManagerProvider.get();
  }

  @Override
  public NotificationsDbHelper getNotificationsDbHelper() {
    return provideNotificationsDbHelperProvider.get();
  }

  @Override
  public PhotodeskDbHelper getPhotodeskDbHelper() {
    return providePhotodeskDbHelperProvider.get();
  }

  @Override
  public PushApiClient getPushApiClient() {
    return providePushApiClientProvider.get();
  }

  @Override
  public Session getSession() {
    return provideSessionProvider.get();
  }

  @Override
  public SessionController getSessionController() {
    return provideSessionControllerProvider.get();
  }

  @Override
  public Config getConfig() {
    return provideConfigProvider.get();
  }

  @Override
  public InputMethodManager getInputMethodManager() {
    return provideInputMethodManagerProvider.get();
  }

  @Override
  public LocationManager getLocationManager() {
    return provideLocationManagerProvider.get();
  }

  @Override
  public NotificationManagerCompat getNotificationManager() {
    return provideNotificationManagerProvider.get();
  }

  @Override
  public LocalBroadcastManager getLocalBroadcastManager() {
    return provideLocalBroadcastManagerProvider.get();
  }

  @Override
  public Picasso getPicasso() {
    return providePicassoProvider.get();
  }

  @Override
  public AnalyticsManager getAnalyticsManager() {
    return provideAnalyticsManagerProvider.get();
  }

  @Override
  public ClipboardManager getClipboardManager() {
    return provideClipboardManagerProvider.get();
  }

  @Override
  public JsonApi getJsonApi() {
    return provideJsonApiProvider.get();
  }

  @Override
  public Me2meChecker getMe2meChecker() {
    return provideMe2meCheckerProvider.get();
  }

  @Override
  public Flavor getFlavor() {
    return provideFlavorProvider.get();
  }

  @Override
  public CrashlyticsReporter getCrashlyticsReporter() {
    return provideCrashlyticsReporterProvider.get();
  }

  @Override
  public SmsRetrieverStarter getSmsRetrieverStarter() {
    return provideSmsRetrieverStarterProvider.get();
  }

  /**
   * Not cached by the component: the module method runs on each call, and only the Context passed
   * to it is shared.
   */
  @Override
  public AbstractQrCameraWidget getQrCameraWidget() {
    return MainModule_ProvideQrCameraWidgetFactory.provideQrCameraWidget(mainModule, provideContextProvider.get());
  }

  /**
   * Same as the QR widget: MainModule is asked again on every call instead of through a
   * DoubleCheck provider.
   */
  @Override
  public AppUpdater getAppUpdater() {
    return MainModule_ProvideAppUpdaterFactory.provideAppUpdater(mainModule, provideContextProvider.get());
  }

  /**
   * Collects the modules for the component; appModule is required and mainModule is optional.
   */
  public static final class Builder {
    private AppModule appModule;

    private MainModule mainModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Rejects a null argument at once with a NullPointerException rather than waiting for build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    /**
     * Each call creates a separate component with its own set of cached instances.
     */
    public CoreComponent build() {
      // A missing AppModule is a hard error because Context, and everything built from it, has no
      // other source.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Defaults to a fresh MainModule; it is stored in the builder, so a later build reuses this
      // same module object.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      return new DaggerCoreComponent(appModule, mainModule);
    }
  }
}
