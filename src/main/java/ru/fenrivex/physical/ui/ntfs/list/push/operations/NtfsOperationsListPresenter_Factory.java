/*
 * Dagger Factory for NtfsOperationsListPresenter, built from a JsonApi provider and a Session
 * provider.
 */
package ru.fenrivex.physical.ui.ntfs.list.push.operations;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;

public final class NtfsOperationsListPresenter_Factory implements Factory<NtfsOperationsListPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public NtfsOperationsListPresenter_Factory(
      Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Each call returns a new presenter. Java evaluates arguments left to right, so the JsonApi
   * provider is called before the Session provider.
   */
  @Override
  public NtfsOperationsListPresenter get() {
    return newInstance(jsonApiProvider.get(), sessionProvider.get());
  }

  public static NtfsOperationsListPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    return new NtfsOperationsListPresenter_Factory(jsonApiProvider, sessionProvider);
  }

  /**
   * Constructs the presenter directly from dependencies already in hand, without going through
   * providers.
   */
  public static NtfsOperationsListPresenter newInstance(
    JsonApi jsonApi, Session session) {
    return new NtfsOperationsListPresenter(jsonApi, session);
  }
}
