/*
 * Dagger members injector that sets the session field of an AbstractNtfsListFragment. It asks its
 * Provider for a Session once per injectMembers call. The static injectSession lets a given
 * Session be assigned directly.
 */
package ru.fenrivex.physical.ui.ntfs.list.push;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class AbstractNtfsListFragment_MembersInjector<E> implements MembersInjector<AbstractNtfsListFragment<E>> {
  private final Provider<Session> sessionProvider;

  public AbstractNtfsListFragment_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static <E> MembersInjector<AbstractNtfsListFragment<E>> create(
      Provider<Session> sessionProvider) {
    return new AbstractNtfsListFragment_MembersInjector<E>(sessionProvider);
  }

  @Override
  public void injectMembers(AbstractNtfsListFragment<E> instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static <E> void injectSession(AbstractNtfsListFragment<E> instance, Session session) {
    instance.session = session;
  }
}
