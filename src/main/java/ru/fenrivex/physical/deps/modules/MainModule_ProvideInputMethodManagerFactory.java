/*
 * Produces the InputMethodManager MainModule derives from a Context, pulling that Context from the
 * provider on each get() and then calling the static provideInputMethodManager with it. The module
 * and the provider are final, fixed at construction and never replaced.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for provideInputMethodManager. Each get() calls the module again; a null from the module throws.
 */
public final class MainModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final MainModule module;

  /**
   * Read only inside get(), so a provider that cannot yet supply a Context fails at request time,
   * not at construction.
   */
  private final Provider<Context> contextProvider;

  public MainModule_ProvideInputMethodManagerFactory(MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(module, contextProvider.get());
  }

  public static MainModule_ProvideInputMethodManagerFactory create(MainModule module, Provider<Context> contextProvider) {
    return new MainModule_ProvideInputMethodManagerFactory(module, contextProvider);
  }

  public static InputMethodManager provideInputMethodManager(MainModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideInputMethodManager(context));
  }
}
