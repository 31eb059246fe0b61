/*
 * Builds BanknotesPresenter instances for dependency injection. get takes a session and an API
 * client from their providers on every call and passes them to newInstance, so each call returns a
 * new presenter. The constructor and create take the same providers in the same order, session
 * first.
 */
package ru.fenrivex.physical.ui.banknotes;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class BanknotesPresenter_Factory implements Factory<BanknotesPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontApi> isFrontApiProvider;

  public BanknotesPresenter_Factory(Provider<Session> sessionProvider,
      Provider<IsFrontApi> isFrontApiProvider) {
    this.sessionProvider = sessionProvider;
    this.isFrontApiProvider = isFrontApiProvider;
  }

  @Override
  public BanknotesPresenter get() {
    return newInstance(sessionProvider.get(), isFrontApiProvider.get());
  }

  public static BanknotesPresenter_Factory create(Provider<Session> sessionProvider,
      Provider<IsFrontApi> isFrontApiProvider) {
    return new BanknotesPresenter_Factory(sessionProvider, isFrontApiProvider);
  }

  public static BanknotesPresenter newInstance(Session session, IsFrontApi isFrontApi) {
    return new BanknotesPresenter(session, isFrontApi);
  }
}
