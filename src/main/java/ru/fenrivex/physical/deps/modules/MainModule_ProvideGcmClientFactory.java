/*
 * Supplies GcmClient to Dagger through MainModule.provideGcmClient, pulling the Context from its
 * provider only when get() is called. The factory holds no instance itself, so any reuse comes
 * from the scope that wraps it.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.gcm.GcmClient;

public final class MainModule_ProvideGcmClientFactory implements Factory<GcmClient> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideGcmClientFactory(MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GcmClient get() {
    return provideGcmClient(module, contextProvider.get());
  }

  public static MainModule_ProvideGcmClientFactory create(
      MainModule module, Provider<Context> contextProvider) {
    return new MainModule_ProvideGcmClientFactory(module, contextProvider);
  }

  public static GcmClient provideGcmClient(MainModule instance, Context context) {
    // A null result from the module method becomes an exception here rather than a null binding.
    return Preconditions.checkNotNullFromProvides(instance.provideGcmClient(context));
  }
}
