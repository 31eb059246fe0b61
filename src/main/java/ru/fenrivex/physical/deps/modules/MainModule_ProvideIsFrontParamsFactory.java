/*
 * Produces IsFrontParams by giving MainModule the IsFrontApi resolved from apiProvider, so
 * building the params first requires that provider to yield an API. get() does the lookup and
 * delegates to the static provideIsFrontParams, which also serves callers that already hold an
 * IsFrontApi.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;

/**
 * Factory for provideIsFrontParams. Each get() calls the module again; a null from the module throws.
 */
public final class MainModule_ProvideIsFrontParamsFactory implements Factory<IsFrontParams> {
  private final MainModule module;

  private final Provider<IsFrontApi> apiProvider;

  public MainModule_ProvideIsFrontParamsFactory(MainModule module, Provider<IsFrontApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IsFrontParams get() {
    // The API is looked up before the module is entered, so a failing provider leaves the module
    // untouched.
    return provideIsFrontParams(module, apiProvider.get());
  }

  public static MainModule_ProvideIsFrontParamsFactory create(MainModule module, Provider<IsFrontApi> apiProvider) {
    return new MainModule_ProvideIsFrontParamsFactory(module, apiProvider);
  }

  public static IsFrontParams provideIsFrontParams(MainModule instance, IsFrontApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideIsFrontParams(api));
  }
}
