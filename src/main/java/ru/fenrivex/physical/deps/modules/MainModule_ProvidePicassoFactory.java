/*
 * Supplies Picasso to Dagger. get() asks its providers for the Context and then the Store, and
 * passes both to MainModule.providePicasso, which puts the image cache in the Store's directory.
 * Resolving the Store here may build the EncryptedStore before Picasso itself.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.utils.Store;

public final class MainModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Store> storeProvider;

  public MainModule_ProvidePicassoFactory(MainModule module, Provider<Context> contextProvider,
      Provider<Store> storeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public Picasso get() {
    return providePicasso(module, contextProvider.get(), storeProvider.get());
  }

  public static MainModule_ProvidePicassoFactory create(MainModule module,
      Provider<Context> contextProvider, Provider<Store> storeProvider) {
    return new MainModule_ProvidePicassoFactory(module, contextProvider, storeProvider);
  }

  public static Picasso providePicasso(MainModule instance, Context context, Store store) {
    // Throws instead of returning null if the module method yields no Picasso.
    return Preconditions.checkNotNullFromProvides(instance.providePicasso(context, store));
  }
}
