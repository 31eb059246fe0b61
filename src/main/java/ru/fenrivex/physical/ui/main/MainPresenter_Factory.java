/*
 * Builds MainPresenter for dependency injection, holding one Provider per constructor argument.
 * get() calls every provider and passes the values to newInstance, so each call yields a new
 * presenter whose dependencies carry whatever scope their providers give them. Of the two static
 * entry points, create wraps a set of providers in a factory, and newInstance builds a presenter
 * directly from ready values. The argument order matches the MainPresenter constructor and must
 * change whenever that constructor changes.
 */
package ru.fenrivex.physical.ui.main;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.utils.Store;
import ru.weldavel.push.PushApiClient;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

/**
 * Dagger's Factory extends Provider, so this object can stand wherever a Provider of MainPresenter
 * is expected.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
    /**
     * Providers are held rather than values, so nothing is resolved until get() runs.
     */
    private final Provider<Context> contextProvider;

    private final Provider<IsFrontApi> apiProvider;

    private final Provider<JsonApi> jsonApiProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<SessionController> sessionControllerProvider;

    private final Provider<Store> storeProvider;

    private final Provider<LocationManager> locationManagerProvider;

    private final Provider<Me2meChecker> me2meCheckerProvider;

    private final Provider<Config> configProvider;

    private final Provider<Flavor> flavorProvider;

    private final Provider<GcmClient> gcmClientProvider;

    private final Provider<PushApiClient> pushApiClientProvider;

    private final Provider<IsFrontParams> isFrontParamsProvider;

    public MainPresenter_Factory(Provider<Context> contextProvider,
            Provider<IsFrontApi> apiProvider, Provider<JsonApi> jsonApiProvider,
            Provider<Session> sessionProvider,
            Provider<SessionController> sessionControllerProvider, Provider<Store> storeProvider,
            Provider<LocationManager> locationManagerProvider,
            Provider<Me2meChecker> me2meCheckerProvider, Provider<Config> configProvider,
            Provider<Flavor> flavorProvider, Provider<GcmClient> gcmClientProvider,
            Provider<PushApiClient> pushApiClientProvider,
            Provider<IsFrontParams> isFrontParamsProvider) {
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.jsonApiProvider = jsonApiProvider;
        this.sessionProvider = sessionProvider;
        this.sessionControllerProvider = sessionControllerProvider;
        this.storeProvider = storeProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.me2meCheckerProvider = me2meCheckerProvider;
        this.configProvider = configProvider;
        this.flavorProvider = flavorProvider;
        this.gcmClientProvider = gcmClientProvider;
        this.pushApiClientProvider = pushApiClientProvider;
        this.isFrontParamsProvider = isFrontParamsProvider;
    }

    /**
     * Nothing is cached: each call builds a new MainPresenter, calling the providers in
     * constructor order.
     */
    @Override
    public MainPresenter get() {
        return newInstance(contextProvider.get(), apiProvider.get(), jsonApiProvider.get(), sessionProvider.get(), sessionControllerProvider.get(), storeProvider.get(), locationManagerProvider.get(), me2meCheckerProvider.get(), configProvider.get(), flavorProvider.get(), gcmClientProvider.get(), pushApiClientProvider.get(), isFrontParamsProvider.get());
    }

    /**
     * Equivalent to calling the constructor, and takes the providers in the same order.
     */
    public static MainPresenter_Factory create(Provider<Context> contextProvider,
            Provider<IsFrontApi> apiProvider, Provider<JsonApi> jsonApiProvider,
            Provider<Session> sessionProvider,
            Provider<SessionController> sessionControllerProvider, Provider<Store> storeProvider,
            Provider<LocationManager> locationManagerProvider,
            Provider<Me2meChecker> me2meCheckerProvider, Provider<Config> configProvider,
            Provider<Flavor> flavorProvider, Provider<GcmClient> gcmClientProvider,
            Provider<PushApiClient> pushApiClientProvider,
            Provider<IsFrontParams> isFrontParamsProvider) {
        return new MainPresenter_Factory(contextProvider, apiProvider, jsonApiProvider, sessionProvider, sessionControllerProvider, storeProvider, locationManagerProvider, me2meCheckerProvider, configProvider, flavorProvider, gcmClientProvider, pushApiClientProvider, isFrontParamsProvider);
    }

    /**
     * Lets callers that already hold the dependency values build a presenter without any Provider;
     * it forwards them unchanged to the constructor.
     */
    public static MainPresenter newInstance(Context context, IsFrontApi api, JsonApi jsonApi,
            Session session, SessionController sessionController, Store store,
            LocationManager locationManager, Me2meChecker me2meChecker, Config config,
            Flavor flavor, GcmClient gcmClient, PushApiClient pushApiClient,
            IsFrontParams isFrontParams) {
        return new MainPresenter(context, api, jsonApi, session, sessionController, store, locationManager, me2meChecker, config, flavor, gcmClient, pushApiClient, isFrontParams);
    }
}
