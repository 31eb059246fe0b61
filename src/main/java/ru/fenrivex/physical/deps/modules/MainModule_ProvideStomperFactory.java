/*
 * Supplies Stomper to Dagger. get() pulls the OkHttpClient from its provider and calls
 * MainModule.provideStomper, which builds the STOMP client on that shared client with an address
 * derived from the XML API URL.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cytanex.stomper.Stomper;

public final class MainModule_ProvideStomperFactory implements Factory<Stomper> {
  private final MainModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public MainModule_ProvideStomperFactory(MainModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Stomper get() {
    return provideStomper(module, okHttpClientProvider.get());
  }

  public static MainModule_ProvideStomperFactory create(MainModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new MainModule_ProvideStomperFactory(module, okHttpClientProvider);
  }

  public static Stomper provideStomper(MainModule instance, OkHttpClient okHttpClient) {
    // A null Stomper from the module method is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideStomper(okHttpClient));
  }
}
