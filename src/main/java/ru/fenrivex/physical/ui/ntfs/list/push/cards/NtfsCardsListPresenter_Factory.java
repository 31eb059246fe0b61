/*
 * Dagger Factory that builds an NtfsCardsListPresenter from a JsonApi provider and a Session
 * provider.
 */
package ru.fenrivex.physical.ui.ntfs.list.push.cards;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;

public final class NtfsCardsListPresenter_Factory implements Factory<NtfsCardsListPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public NtfsCardsListPresenter_Factory(
      Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Every call builds a new presenter through newInstance. The JsonApi provider is asked first and
   * the Session provider second, because Java evaluates arguments left to right.
   */
  @Override
  public NtfsCardsListPresenter get() {
    return newInstance(jsonApiProvider.get(), sessionProvider.get());
  }

  public static NtfsCardsListPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    return new NtfsCardsListPresenter_Factory(jsonApiProvider, sessionProvider);
  }

  /**
   * Builds the presenter straight from dependencies the caller already holds, with no providers
   * involved.
   */
  public static NtfsCardsListPresenter newInstance(
    JsonApi jsonApi, Session session) {
    return new NtfsCardsListPresenter(jsonApi, session);
  }
}
