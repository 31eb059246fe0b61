/*
 * Builds WebServiceListPresenter instances for Dagger. get asks the IsFrontApi provider for a
 * value on every call and passes it to newInstance, which only calls the constructor. create is
 * the static way to build this factory from a provider.
 */
package ru.fenrivex.physical.ui.main.webservices.list;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;

public final class WebServiceListPresenter_Factory implements Factory<WebServiceListPresenter> {
    private final Provider<IsFrontApi> apiProvider;

    public WebServiceListPresenter_Factory(Provider<IsFrontApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public WebServiceListPresenter get() {
        // Every get call builds a new presenter; this factory does not cache anything.
        return newInstance(apiProvider.get());
    }

    public static WebServiceListPresenter_Factory create(Provider<IsFrontApi> apiProvider) {
        return new WebServiceListPresenter_Factory(apiProvider);
    }

    /** Proxies {@link WebServiceListPresenter#&lt;init&gt;} */
    public static WebServiceListPresenter newInstance(IsFrontApi api) {
        return new WebServiceListPresenter(api);
    }
}
