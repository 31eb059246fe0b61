/*
 * Dagger factory for NtfsTabPresenter. get() reads the Session provider on each call and builds a
 * new presenter through newInstance. create() wraps a provider, and newInstance() takes a ready
 * Session.
 */
package ru.fenrivex.physical.ui.ntfs.list.push.tab;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class NtfsTabPresenter_Factory implements Factory<NtfsTabPresenter> {
  private final Provider<Session> sessionProvider;

  public NtfsTabPresenter_Factory(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public NtfsTabPresenter get() {
    return newInstance(sessionProvider.get());
  }

  public static NtfsTabPresenter_Factory create(Provider<Session> sessionProvider) {
    return new NtfsTabPresenter_Factory(sessionProvider);
  }

  public static NtfsTabPresenter newInstance(Session session) {
    return new NtfsTabPresenter(session);
  }
}
