/*
 * Creates the PushApiClient by passing MainModule an OkHttpClient resolved through
 * okHttpClientProvider at the moment get() is called. get() does only the lookup; the static
 * providePushApiClient makes the module call and checks its result.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.weldavel.push.PushApiClient;

/**
 * Factory for providePushApiClient. Each get() calls the module again; a null from the module throws.
 */
public final class MainModule_ProvidePushApiClientFactory implements Factory<PushApiClient> {
  private final MainModule module;

  /**
   * Queried once per get(); the OkHttpClient is not kept afterwards.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public MainModule_ProvidePushApiClientFactory(MainModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PushApiClient get() {
    return providePushApiClient(module, okHttpClientProvider.get());
  }

  public static MainModule_ProvidePushApiClientFactory create(MainModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new MainModule_ProvidePushApiClientFactory(module, okHttpClientProvider);
  }

  /**
   * For callers that already own an OkHttpClient and want the same checked module call.
   */
  public static PushApiClient providePushApiClient(MainModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.providePushApiClient(okHttpClient));
  }
}
