/*
 * Dagger factory for CardBlockPresenter: get() resolves the IsFrontApi and Session providers on
 * each call and builds a new presenter, create wraps the two providers, and newInstance constructs
 * a presenter from values already resolved.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class CardBlockPresenter_Factory implements Factory<CardBlockPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  public CardBlockPresenter_Factory(
      Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CardBlockPresenter get() {
    return newInstance(apiProvider.get(), sessionProvider.get());
  }

  public static CardBlockPresenter_Factory create(
      Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    return new CardBlockPresenter_Factory(apiProvider, sessionProvider);
  }

  public static CardBlockPresenter newInstance(IsFrontApi api, Session session) {
    return new CardBlockPresenter(api, session);
  }
}
