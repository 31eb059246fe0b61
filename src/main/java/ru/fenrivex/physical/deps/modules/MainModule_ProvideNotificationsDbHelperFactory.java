/*
 * Produces a NotificationsDbHelper from MainModule for the Context taken from contextProvider on
 * each request. get() resolves the Context and then delegates to the static
 * provideNotificationsDbHelper, which performs the module call and checks its result.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;

/**
 * Factory for provideNotificationsDbHelper. Each get() calls the module again; a null from the module throws.
 */
public final class MainModule_ProvideNotificationsDbHelperFactory implements Factory<NotificationsDbHelper> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideNotificationsDbHelperFactory(MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationsDbHelper get() {
    // With no field for the helper, repeated calls return whatever the module returns each time,
    // shared or new.
    return provideNotificationsDbHelper(module, contextProvider.get());
  }

  public static MainModule_ProvideNotificationsDbHelperFactory create(MainModule module, Provider<Context> contextProvider) {
    return new MainModule_ProvideNotificationsDbHelperFactory(module, contextProvider);
  }

  public static NotificationsDbHelper provideNotificationsDbHelper(MainModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationsDbHelper(context));
  }
}
