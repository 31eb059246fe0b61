/*
 * Dagger factory for the products presenter: it holds one provider for each constructor
 * dependency. Each get() call asks every provider for a value and passes them to newInstance.
 * newInstance always creates a new presenter, so every get() returns a separate instance. The
 * static create method only wraps the given providers, and newInstance lets callers pass the
 * dependencies in directly.
 */
package ru.fenrivex.physical.ui.main.products;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;

public final class BaseProductsPresenter_Factory implements Factory<BaseProductsPresenter>
{
    private final Provider<IsFrontApi> apiProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<Store> storeProvider;

    private final Provider<IsFrontParams> isFrontParamsProvider;

    private final Provider<Flavor> flavorProvider;

    public BaseProductsPresenter_Factory(Provider<IsFrontApi> apiProvider,
            Provider<Session> sessionProvider,
            Provider<Store> storeProvider,
            Provider<IsFrontParams> isFrontParamsProvider,
            Provider<Flavor> flavorProvider)
    {
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
        this.isFrontParamsProvider = isFrontParamsProvider;
        this.flavorProvider = flavorProvider;
    }

    @Override
    public BaseProductsPresenter get()
    {
        return newInstance(apiProvider.get(), sessionProvider.get(), storeProvider.get(), isFrontParamsProvider.get(), flavorProvider.get());
    }

    public static BaseProductsPresenter_Factory create(Provider<IsFrontApi> apiProvider,
            Provider<Session> sessionProvider,
            Provider<Store> storeProvider,
            Provider<IsFrontParams> isFrontParamsProvider,
            Provider<Flavor> flavorProvider)
    {
        return new BaseProductsPresenter_Factory(apiProvider, sessionProvider, storeProvider,
                isFrontParamsProvider, flavorProvider);
    }

    public static BaseProductsPresenter newInstance(IsFrontApi api, Session session,
            Store store, IsFrontParams isFrontParams, Flavor flavor)
    {
        return new BaseProductsPresenter(api, session, store, isFrontParams, flavor);
    }
}
