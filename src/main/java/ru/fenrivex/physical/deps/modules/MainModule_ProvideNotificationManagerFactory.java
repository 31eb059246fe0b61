/*
 * Gives out the NotificationManagerCompat MainModule creates for a Context, the Context being
 * supplied by contextProvider at the time of each get(). get() only resolves the Context and
 * forwards to the static provideNotificationManager, which holds the actual module call.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for provideNotificationManager. Each get() calls the module again; a null from the module throws.
 */
public final class MainModule_ProvideNotificationManagerFactory implements Factory<NotificationManagerCompat> {
  private final MainModule module;

  /**
   * Kept as a Provider rather than a Context so resolution waits until a notification manager is
   * requested.
   */
  private final Provider<Context> contextProvider;

  public MainModule_ProvideNotificationManagerFactory(MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    return provideNotificationManager(module, contextProvider.get());
  }

  public static MainModule_ProvideNotificationManagerFactory create(MainModule module, Provider<Context> contextProvider) {
    return new MainModule_ProvideNotificationManagerFactory(module, contextProvider);
  }

  public static NotificationManagerCompat provideNotificationManager(MainModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(context));
  }
}
