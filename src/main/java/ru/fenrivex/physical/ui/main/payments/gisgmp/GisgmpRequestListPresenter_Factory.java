/*
 * Dagger factory for GisgmpRequestListPresenter. get asks the Session provider for a value on each
 * call and passes it to newInstance. newInstance can also be called directly when a Session is
 * already at hand.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class GisgmpRequestListPresenter_Factory implements Factory<GisgmpRequestListPresenter> {
  private final Provider<Session> sessionProvider;

  public GisgmpRequestListPresenter_Factory(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public GisgmpRequestListPresenter get() {
    return newInstance(sessionProvider.get());
  }

  public static GisgmpRequestListPresenter_Factory create(Provider<Session> sessionProvider) {
    return new GisgmpRequestListPresenter_Factory(sessionProvider);
  }

  public static GisgmpRequestListPresenter newInstance(Session session) {
    return new GisgmpRequestListPresenter(session);
  }
}
