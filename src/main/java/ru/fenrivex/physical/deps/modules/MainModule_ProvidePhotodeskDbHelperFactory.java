/*
 * Supplies PhotodeskDbHelper to Dagger by passing a Context, read from its provider on each get(),
 * to MainModule.providePhotodeskDbHelper. The factory caches nothing, so although the module
 * method is a singleton, reuse depends on the component that wraps this factory.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.main.payments.photodesk.PhotodeskDbHelper;

public final class MainModule_ProvidePhotodeskDbHelperFactory implements Factory<PhotodeskDbHelper> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvidePhotodeskDbHelperFactory(MainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhotodeskDbHelper get() {
    // The Context is requested at this point, not when the factory is created.
    return providePhotodeskDbHelper(module, contextProvider.get());
  }

  public static MainModule_ProvidePhotodeskDbHelperFactory create(MainModule module,
      Provider<Context> contextProvider) {
    return new MainModule_ProvidePhotodeskDbHelperFactory(module, contextProvider);
  }

  public static PhotodeskDbHelper providePhotodeskDbHelper(MainModule instance, Context context) {
    // The helper is checked for null before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.providePhotodeskDbHelper(context));
  }
}
