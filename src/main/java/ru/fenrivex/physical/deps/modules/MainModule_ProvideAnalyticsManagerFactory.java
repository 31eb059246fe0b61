/*
 * Builds an AnalyticsManager from MainModule each time one is requested, feeding it the Context
 * taken from contextProvider at that moment. get() resolves the Context first, then delegates to
 * the static provideAnalyticsManager, which callers already holding a module and a Context can
 * also invoke directly.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.analytics.AnalyticsManager;

/**
 * Factory for provideAnalyticsManager. Each get() calls the module again; a null from the module throws.
 */
public final class MainModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideAnalyticsManagerFactory(MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsManager get() {
    // The Context is fetched anew on every call, so nothing is held between calls.
    return provideAnalyticsManager(module, contextProvider.get());
  }

  public static MainModule_ProvideAnalyticsManagerFactory create(MainModule module, Provider<Context> contextProvider) {
    return new MainModule_ProvideAnalyticsManagerFactory(module, contextProvider);
  }

  public static AnalyticsManager provideAnalyticsManager(MainModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsManager(context));
  }
}
