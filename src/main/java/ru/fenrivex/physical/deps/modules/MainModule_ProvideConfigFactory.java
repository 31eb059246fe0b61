/*
 * Assembles Config from MainModule using an OkHttpClient and a PushApiClient, both taken from
 * their providers when get() runs. Java evaluates arguments left to right, so the OkHttpClient
 * provider is asked before the PushApiClient provider; if either throws, the module is never
 * called.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.fenrivex.physical.api.Config;

import ru.weldavel.push.PushApiClient;

/**
 * Factory for provideConfig. Each get() calls the module again; a null from the module throws.
 */
public final class MainModule_ProvideConfigFactory implements Factory<Config> {
  private final MainModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<PushApiClient> pushApiClientProvider;

  public MainModule_ProvideConfigFactory(MainModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<PushApiClient> pushApiClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.pushApiClientProvider = pushApiClientProvider;
  }

  @Override
  public Config get() {
    // Both providers are asked again on each call; the factory keeps neither client afterwards.
    return provideConfig(module, okHttpClientProvider.get(), pushApiClientProvider.get());
  }

  public static MainModule_ProvideConfigFactory create(MainModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<PushApiClient> pushApiClientProvider) {
    return new MainModule_ProvideConfigFactory(module, okHttpClientProvider, pushApiClientProvider);
  }

  /**
   * Direct entry for callers that already hold both clients.
   */
  public static Config provideConfig(MainModule instance, OkHttpClient okHttpClient, PushApiClient pushApiClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfig(okHttpClient, pushApiClient));
  }
}
