/*
 * Sets MainActivity's presenter and session fields from two providers. Each injectMembers call
 * takes one value from each provider, presenter first, and assigns it straight to the field, so
 * both fields must be visible to this package. The static inject methods do the same assignment
 * without needing an instance of this class.
 */
package ru.fenrivex.physical.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<Session> sessionProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> presenterProvider,
      Provider<Session> sessionProvider) {
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider,
      Provider<Session> sessionProvider) {
    return new MainActivity_MembersInjector(presenterProvider, sessionProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSession(MainActivity instance, Session session) {
    instance.session = session;
  }
}
