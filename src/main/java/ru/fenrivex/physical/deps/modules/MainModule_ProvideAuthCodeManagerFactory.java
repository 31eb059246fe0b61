/*
 * Supplies AuthCodeManager instances from MainModule, which needs no other bindings, so the
 * factory stores only the module and routes get() through the static provideAuthCodeManager.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.fenrivex.physical.api.AuthCodeManager;

/**
 * Factory for provideAuthCodeManager. Each get() calls the module again; a null from the module throws.
 */
public final class MainModule_ProvideAuthCodeManagerFactory implements Factory<AuthCodeManager> {
  private final MainModule module;

  public MainModule_ProvideAuthCodeManagerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public AuthCodeManager get() {
    return provideAuthCodeManager(module);
  }

  /**
   * Same as the constructor; a null module makes get() fail with a NullPointerException.
   */
  public static MainModule_ProvideAuthCodeManagerFactory create(MainModule module) {
    return new MainModule_ProvideAuthCodeManagerFactory(module);
  }

  public static AuthCodeManager provideAuthCodeManager(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthCodeManager());
  }
}
