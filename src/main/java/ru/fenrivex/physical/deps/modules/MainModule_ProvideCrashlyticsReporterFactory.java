/*
 * Hands out CrashlyticsReporter objects made by MainModule with no arguments; the factory keeps
 * only the module reference and forwards to the static provideCrashlyticsReporter.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.fenrivex.physical.analytics.CrashlyticsReporter;

/**
 * Factory for provideCrashlyticsReporter. Each get() calls the module again; a null from the module throws.
 */
public final class MainModule_ProvideCrashlyticsReporterFactory implements Factory<CrashlyticsReporter> {
  private final MainModule module;

  public MainModule_ProvideCrashlyticsReporterFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public CrashlyticsReporter get() {
    return provideCrashlyticsReporter(module);
  }

  public static MainModule_ProvideCrashlyticsReporterFactory create(MainModule module) {
    return new MainModule_ProvideCrashlyticsReporterFactory(module);
  }

  /**
   * Static so callers with a module in hand get the checked result without creating a factory.
   */
  public static CrashlyticsReporter provideCrashlyticsReporter(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCrashlyticsReporter());
  }
}
