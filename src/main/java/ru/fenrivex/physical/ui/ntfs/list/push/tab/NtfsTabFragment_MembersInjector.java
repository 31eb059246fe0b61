/*
 * Fills NtfsTabFragment's injected fields for Dagger. injectMembers takes one value from each
 * provider and writes presenter, then session, straight into the package-visible fields. The
 * static inject methods let a component set a field without an injector instance.
 * NtfsTabFragment.onCreate relies on presenter being set here before it calls attach.
 */
package ru.fenrivex.physical.ui.ntfs.list.push.tab;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class NtfsTabFragment_MembersInjector implements MembersInjector<NtfsTabFragment> {
  private final Provider<NtfsTabPresenter> presenterProvider;

  private final Provider<Session> sessionProvider;

  public NtfsTabFragment_MembersInjector(Provider<NtfsTabPresenter> presenterProvider,
      Provider<Session> sessionProvider) {
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<NtfsTabFragment> create(
      Provider<NtfsTabPresenter> presenterProvider, Provider<Session> sessionProvider) {
    return new NtfsTabFragment_MembersInjector(presenterProvider, sessionProvider);
  }

  @Override
  public void injectMembers(NtfsTabFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectPresenter(NtfsTabFragment instance, NtfsTabPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSession(NtfsTabFragment instance, Session session) {
    instance.session = session;
  }
}
