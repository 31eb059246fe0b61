/*
 * Dagger MembersInjector for NtfsOperationsListFragment. It sets the Session inherited from
 * AbstractNtfsListFragment through that class's injector, then sets the fragment's own presenter,
 * each taken from a provider.
 */
package ru.fenrivex.physical.ui.ntfs.list.push.operations;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.ntfs.list.push.AbstractNtfsListFragment_MembersInjector;

public final class NtfsOperationsListFragment_MembersInjector implements MembersInjector<NtfsOperationsListFragment> {
  private final Provider<Session> sessionProvider;

  private final Provider<NtfsOperationsListPresenter> presenterProvider;

  public NtfsOperationsListFragment_MembersInjector(
      Provider<Session> sessionProvider,
      Provider<NtfsOperationsListPresenter> presenterProvider) {
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NtfsOperationsListFragment> create(
      Provider<Session> sessionProvider,
      Provider<NtfsOperationsListPresenter> presenterProvider) {
    return new NtfsOperationsListFragment_MembersInjector(sessionProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NtfsOperationsListFragment instance) {
    AbstractNtfsListFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A direct field write, possible because the package-private presenter field lives in this
   * package.
   */
  public static void injectPresenter(
      NtfsOperationsListFragment instance, NtfsOperationsListPresenter presenter) {
    instance.presenter = presenter;
  }
}
