/*
 * Builds photodesk presenters: get takes a context and a store from their providers and passes
 * them to newInstance, which calls the constructor; create only wraps the two providers.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.utils.Store;

public final class PhotodeskPresenter_Factory implements Factory<PhotodeskPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Store> storeProvider;

  public PhotodeskPresenter_Factory(Provider<Context> contextProvider,
      Provider<Store> storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public PhotodeskPresenter get() {
    return newInstance(contextProvider.get(), storeProvider.get());
  }

  public static PhotodeskPresenter_Factory create(Provider<Context> contextProvider,
      Provider<Store> storeProvider) {
    return new PhotodeskPresenter_Factory(contextProvider, storeProvider);
  }

  public static PhotodeskPresenter newInstance(Context context, Store store) {
    return new PhotodeskPresenter(context, store);
  }
}
