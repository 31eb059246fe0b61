/*
 * Creates the IsFrontApi by handing MainModule the OkHttpClient obtained from okHttpClientProvider
 * when get() runs, then returning the checked result of the static provideIsFrontApi.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cytanex.api.IsFrontApi;

/**
 * Factory for provideIsFrontApi. Each get() calls the module again; a null from the module throws.
 */
public final class MainModule_ProvideIsFrontApiFactory implements Factory<IsFrontApi> {
  private final MainModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public MainModule_ProvideIsFrontApiFactory(MainModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public IsFrontApi get() {
    // No client is cached here: each call asks the provider again and passes whatever it returns
    // straight to the module.
    return provideIsFrontApi(module, okHttpClientProvider.get());
  }

  public static MainModule_ProvideIsFrontApiFactory create(MainModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new MainModule_ProvideIsFrontApiFactory(module, okHttpClientProvider);
  }

  /**
   * Takes the client directly, skipping the provider lookup.
   */
  public static IsFrontApi provideIsFrontApi(MainModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideIsFrontApi(okHttpClient));
  }
}
