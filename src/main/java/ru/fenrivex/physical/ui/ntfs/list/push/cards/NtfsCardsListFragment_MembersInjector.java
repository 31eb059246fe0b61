/*
 * Dagger MembersInjector for NtfsCardsListFragment that fills its two injected fields from
 * providers. It first sets the Session declared on AbstractNtfsListFragment through that class's
 * own injector, then sets the presenter.
 */
package ru.fenrivex.physical.ui.ntfs.list.push.cards;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.ntfs.list.push.AbstractNtfsListFragment_MembersInjector;

public final class NtfsCardsListFragment_MembersInjector implements MembersInjector<NtfsCardsListFragment> {
  private final Provider<Session> sessionProvider;

  private final Provider<NtfsCardsListPresenter> presenterProvider;

  public NtfsCardsListFragment_MembersInjector(
      Provider<Session> sessionProvider,
      Provider<NtfsCardsListPresenter> presenterProvider) {
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NtfsCardsListFragment> create(
      Provider<Session> sessionProvider,
      Provider<NtfsCardsListPresenter> presenterProvider) {
    return new NtfsCardsListFragment_MembersInjector(sessionProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NtfsCardsListFragment instance) {
    AbstractNtfsListFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, which Java allows because the fragment's presenter field is
   * package-private and in this same package.
   */
  public static void injectPresenter(
      NtfsCardsListFragment instance, NtfsCardsListPresenter presenter) {
    instance.presenter = presenter;
  }
}
