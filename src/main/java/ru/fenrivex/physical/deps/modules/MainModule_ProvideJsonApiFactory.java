/*
 * Supplies JsonApi to Dagger. get() fetches the OkHttpClient from its provider and hands it to
 * MainModule.provideJsonApi, so the shared client is resolved first. The static create and
 * provideJsonApi methods let callers build the factory or call the module method directly.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cytanex.apijson.JsonApi;

public final class MainModule_ProvideJsonApiFactory implements Factory<JsonApi> {
  private final MainModule module;

  private final Provider<OkHttpClient> okHttpProvider;

  public MainModule_ProvideJsonApiFactory(
      MainModule module, Provider<OkHttpClient> okHttpProvider) {
    this.module = module;
    this.okHttpProvider = okHttpProvider;
  }

  @Override
  public JsonApi get() {
    return provideJsonApi(module, okHttpProvider.get());
  }

  public static MainModule_ProvideJsonApiFactory create(
      MainModule module, Provider<OkHttpClient> okHttpProvider) {
    return new MainModule_ProvideJsonApiFactory(module, okHttpProvider);
  }

  public static JsonApi provideJsonApi(MainModule instance, OkHttpClient okHttpClient) {
    // A null JsonApi is rejected with an exception instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideJsonApi(okHttpClient));
  }
}
