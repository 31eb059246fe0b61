/*
 * Builds history presenters for dependency injection. It holds one Provider for each constructor
 * argument, and each get pulls a value from all three and passes them to the presenter's
 * constructor through newInstance. Whether those values are shared between presenters depends on
 * how the providers are scoped.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk.history;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.payments.photodesk.PhotodeskDbHelper;
import ru.fenrivex.physical.utils.Store;

public final class PhotodeskHistoryActivityPresenter_Factory implements Factory<PhotodeskHistoryActivityPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<Store> storeProvider;

  private final Provider<PhotodeskDbHelper> dbHelperProvider;

  public PhotodeskHistoryActivityPresenter_Factory(
      Provider<Session> sessionProvider,
      Provider<Store> storeProvider,
      Provider<PhotodeskDbHelper> dbHelperProvider) {
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public PhotodeskHistoryActivityPresenter get() {
    // Each call builds a new presenter; nothing is cached here.
    return newInstance(
        sessionProvider.get(), storeProvider.get(), dbHelperProvider.get());
  }

  public static PhotodeskHistoryActivityPresenter_Factory create(
      Provider<Session> sessionProvider,
      Provider<Store> storeProvider,
      Provider<PhotodeskDbHelper> dbHelperProvider) {
    return new PhotodeskHistoryActivityPresenter_Factory(
        sessionProvider, storeProvider, dbHelperProvider);
  }

  /**
   * Public and static so presenters can be built directly from plain values without providers.
   */
  public static PhotodeskHistoryActivityPresenter newInstance(
      Session session, Store store, PhotodeskDbHelper dbHelper) {
    return new PhotodeskHistoryActivityPresenter(session, store, dbHelper);
  }
}
