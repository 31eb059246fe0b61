/*
 * Supplies the LocalBroadcastManager MainModule makes from a Context; the Context is requested
 * from contextProvider each time get() runs and handed to the static provideLocalBroadcastManager.
 * The factory holds only its module and that provider, so two get() calls can yield different
 * objects if the module returns new ones.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for provideLocalBroadcastManager. Each get() calls the module again; a null from the module throws.
 */
public final class MainModule_ProvideLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideLocalBroadcastManagerFactory(MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalBroadcastManager get() {
    // Provider first, module second: a failure to supply the Context surfaces before MainModule is
    // called.
    return provideLocalBroadcastManager(module, contextProvider.get());
  }

  public static MainModule_ProvideLocalBroadcastManagerFactory create(MainModule module, Provider<Context> contextProvider) {
    return new MainModule_ProvideLocalBroadcastManagerFactory(module, contextProvider);
  }

  public static LocalBroadcastManager provideLocalBroadcastManager(MainModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalBroadcastManager(context));
  }
}
