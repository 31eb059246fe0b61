/*
 * Supplies Session to Dagger by drawing five dependencies from their providers and passing them to
 * MainModule.provideSession. get() resolves them in argument order: XML API, JSON API, Store,
 * IsFrontParams, Stomper. Building one Session can therefore also build the shared OkHttpClient
 * and each client that uses it. The factory keeps no Session of its own, so the single-instance
 * rule on the module method is applied by whatever wraps this factory.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.stomper.Stomper;

public final class MainModule_ProvideSessionFactory implements Factory<Session> {
  private final MainModule module;

  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Store> storeProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  private final Provider<Stomper> stomperProvider;

  public MainModule_ProvideSessionFactory(MainModule module, Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Store> storeProvider,
      Provider<IsFrontParams> isFrontParamsProvider, Provider<Stomper> stomperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.storeProvider = storeProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
    this.stomperProvider = stomperProvider;
  }

  @Override
  public Session get() {
    // Each provider is queried only now, so a dependency that fails to build shows up when a
    // Session is first requested, not when the factory is created.
    return provideSession(module, apiProvider.get(), jsonApiProvider.get(), storeProvider.get(), isFrontParamsProvider.get(), stomperProvider.get());
  }

  public static MainModule_ProvideSessionFactory create(MainModule module,
      Provider<IsFrontApi> apiProvider, Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider, Provider<IsFrontParams> isFrontParamsProvider,
      Provider<Stomper> stomperProvider) {
    return new MainModule_ProvideSessionFactory(module, apiProvider, jsonApiProvider, storeProvider, isFrontParamsProvider, stomperProvider);
  }

  public static Session provideSession(MainModule instance, IsFrontApi api, JsonApi jsonApi,
      Store store, IsFrontParams isFrontParams, Stomper stomper) {
    return Preconditions.checkNotNullFromProvides(instance.provideSession(api, jsonApi, store, isFrontParams, stomper));
  }
}
