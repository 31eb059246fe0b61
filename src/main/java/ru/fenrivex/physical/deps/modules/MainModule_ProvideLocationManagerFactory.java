/*
 * Returns the LocationManager MainModule obtains for a Context, with the Context drawn from
 * contextProvider on every get() before the static provideLocationManager runs. Nothing is stored
 * besides the module and provider passed to the constructor or to create.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for provideLocationManager. Each get() calls the module again; a null from the module throws.
 */
public final class MainModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideLocationManagerFactory(MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager(module, contextProvider.get());
  }

  public static MainModule_ProvideLocationManagerFactory create(MainModule module, Provider<Context> contextProvider) {
    return new MainModule_ProvideLocationManagerFactory(module, contextProvider);
  }

  /**
   * Callers holding a Context can use this directly and get the same null check as get().
   */
  public static LocationManager provideLocationManager(MainModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationManager(context));
  }
}
