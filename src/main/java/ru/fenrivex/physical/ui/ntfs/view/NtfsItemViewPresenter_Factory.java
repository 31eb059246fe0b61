/*
 * Builds NtfsItemViewPresenter for Dagger. Each call to get takes a JsonApi and a
 * NotificationsDbHelper from their providers and passes them to the constructor through
 * newInstance, so every call builds a new presenter. create only wraps the two providers.
 */
package ru.fenrivex.physical.ui.ntfs.view;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.cytanex.apijson.JsonApi;

public final class NtfsItemViewPresenter_Factory implements Factory<NtfsItemViewPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<NotificationsDbHelper> dbHelperProvider;

  public NtfsItemViewPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<NotificationsDbHelper> dbHelperProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public NtfsItemViewPresenter get() {
    // The arguments follow the constructor order, with the API first and the database helper
    // second.
    return newInstance(jsonApiProvider.get(), dbHelperProvider.get());
  }

  public static NtfsItemViewPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<NotificationsDbHelper> dbHelperProvider) {
    return new NtfsItemViewPresenter_Factory(jsonApiProvider, dbHelperProvider);
  }

  public static NtfsItemViewPresenter newInstance(JsonApi jsonApi, NotificationsDbHelper dbHelper) {
    return new NtfsItemViewPresenter(jsonApi, dbHelper);
  }
}
