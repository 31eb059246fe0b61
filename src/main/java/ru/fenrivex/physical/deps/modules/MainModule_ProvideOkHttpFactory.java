package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Factory for provideOkHttp. Each get() calls the module again; a null from the module throws.
 */
public final class MainModule_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  private final MainModule module;

  public MainModule_ProvideOkHttpFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttp(module);
  }

  public static MainModule_ProvideOkHttpFactory create(MainModule module) {
    return new MainModule_ProvideOkHttpFactory(module);
  }

  public static OkHttpClient provideOkHttp(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttp());
  }
}
