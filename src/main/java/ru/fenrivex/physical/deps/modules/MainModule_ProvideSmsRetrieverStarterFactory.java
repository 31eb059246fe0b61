/*
 * Supplies SmsRetrieverStarter objects from MainModule's no-argument method; the factory stores
 * only the module and routes get() through the static provideSmsRetrieverStarter.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.fenrivex.physical.service.SmsRetrieverStarter;

/**
 * Factory for provideSmsRetrieverStarter. Each get() calls the module again; a null from the module throws.
 */
public final class MainModule_ProvideSmsRetrieverStarterFactory implements Factory<SmsRetrieverStarter> {
  private final MainModule module;

  public MainModule_ProvideSmsRetrieverStarterFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public SmsRetrieverStarter get() {
    return provideSmsRetrieverStarter(module);
  }

  /**
   * Only wraps the constructor.
   */
  public static MainModule_ProvideSmsRetrieverStarterFactory create(MainModule module) {
    return new MainModule_ProvideSmsRetrieverStarterFactory(module);
  }

  /**
   * Usable without a factory instance; a null module here fails with a NullPointerException before
   * any check.
   */
  public static SmsRetrieverStarter provideSmsRetrieverStarter(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSmsRetrieverStarter());
  }
}
