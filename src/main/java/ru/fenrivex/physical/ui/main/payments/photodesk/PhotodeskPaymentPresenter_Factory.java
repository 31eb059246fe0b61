/*
 * Builds payment presenters from four providers. get asks each provider for a value, in the order
 * context, API, session and database helper, then hands them to newInstance, which calls the
 * presenter's constructor. create only wraps the providers, and newInstance can also be called
 * directly with ready values.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class PhotodeskPaymentPresenter_Factory implements Factory<PhotodeskPaymentPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<PhotodeskDbHelper> dbHelperProvider;

  public PhotodeskPaymentPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<PhotodeskDbHelper> dbHelperProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public PhotodeskPaymentPresenter get() {
    // Each get call yields a new presenter; whether its arguments are shared depends on how the
    // providers are scoped.
    return newInstance(contextProvider.get(), apiProvider.get(), sessionProvider.get(), dbHelperProvider.get());
  }

  public static PhotodeskPaymentPresenter_Factory create(Provider<Context> contextProvider,
      Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider,
      Provider<PhotodeskDbHelper> dbHelperProvider) {
    return new PhotodeskPaymentPresenter_Factory(contextProvider, apiProvider, sessionProvider, dbHelperProvider);
  }

  public static PhotodeskPaymentPresenter newInstance(Context context,
      IsFrontApi api, Session session, PhotodeskDbHelper dbHelper) {
    return new PhotodeskPaymentPresenter(context, api, session, dbHelper);
  }
}
