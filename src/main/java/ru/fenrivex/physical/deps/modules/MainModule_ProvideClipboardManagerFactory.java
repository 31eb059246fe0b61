/*
 * Yields the ClipboardManager that MainModule builds from a Context, where the Context comes from
 * the injected provider on each get(). The static provideClipboardManager takes the Context as a
 * plain argument, so the same module call can be reached without a Provider.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for provideClipboardManager. Each get() calls the module again; a null from the module throws.
 */
public final class MainModule_ProvideClipboardManagerFactory implements Factory<ClipboardManager> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideClipboardManagerFactory(MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipboardManager get() {
    // Resolving the Context here, not in the constructor, defers it until a ClipboardManager is
    // requested.
    return provideClipboardManager(module, contextProvider.get());
  }

  public static MainModule_ProvideClipboardManagerFactory create(MainModule module, Provider<Context> contextProvider) {
    return new MainModule_ProvideClipboardManagerFactory(module, contextProvider);
  }

  public static ClipboardManager provideClipboardManager(MainModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideClipboardManager(context));
  }
}
