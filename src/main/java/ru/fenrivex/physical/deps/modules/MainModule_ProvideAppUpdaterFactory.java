/*
 * Supplies AppUpdater to Dagger by calling MainModule.provideAppUpdater with a Context that it
 * fetches from its provider only when get() runs. The factory keeps no instance, and the module
 * method is unscoped, so each get() yields a new updater.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.updater.AppUpdater;

public final class MainModule_ProvideAppUpdaterFactory implements Factory<AppUpdater> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideAppUpdaterFactory(MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdater get() {
    return provideAppUpdater(module, contextProvider.get());
  }

  public static MainModule_ProvideAppUpdaterFactory create(
      MainModule module, Provider<Context> contextProvider) {
    return new MainModule_ProvideAppUpdaterFactory(module, contextProvider);
  }

  public static AppUpdater provideAppUpdater(MainModule instance, Context context) {
    // checkNotNullFromProvides throws if the module method returns null, rather than passing the
    // null on.
    return Preconditions.checkNotNullFromProvides(instance.provideAppUpdater(context));
  }
}
