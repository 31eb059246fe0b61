/*
 * Returns the Store MainModule builds for a Context, with the Context taken from contextProvider
 * when get() is invoked and then passed to the static provideStore. The module and provider are
 * final and set once at construction.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.utils.Store;

/**
 * Factory for provideStore. Each get() calls the module again; a null from the module throws.
 */
public final class MainModule_ProvideStoreFactory implements Factory<Store> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideStoreFactory(MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Store get() {
    // Resolving per call means a provider that hands out different Contexts yields Stores built on
    // each.
    return provideStore(module, contextProvider.get());
  }

  public static MainModule_ProvideStoreFactory create(MainModule module, Provider<Context> contextProvider) {
    return new MainModule_ProvideStoreFactory(module, contextProvider);
  }

  public static Store provideStore(MainModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideStore(context));
  }
}
