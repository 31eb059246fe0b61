/*
 * Dagger members injector for NtfsSecurityListFragment. It fills the session field declared in
 * AbstractNtfsListFragment through that class's own injector, then the fragment's presenter field,
 * each from its provider.
 */
package ru.fenrivex.physical.ui.ntfs.list.push.security;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.ntfs.list.push.AbstractNtfsListFragment_MembersInjector;

public final class NtfsSecurityListFragment_MembersInjector implements MembersInjector<NtfsSecurityListFragment> {
  private final Provider<Session> sessionProvider;

  private final Provider<NtfsSecurityListPresenter> presenterProvider;

  public NtfsSecurityListFragment_MembersInjector(
      Provider<Session> sessionProvider,
      Provider<NtfsSecurityListPresenter> presenterProvider) {
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NtfsSecurityListFragment> create(
      Provider<Session> sessionProvider,
      Provider<NtfsSecurityListPresenter> presenterProvider) {
    return new NtfsSecurityListFragment_MembersInjector(sessionProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NtfsSecurityListFragment instance) {
    // The inherited field is set first, through the superclass injector's static method, and the
    // subclass's own field second.
    AbstractNtfsListFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      NtfsSecurityListFragment instance, NtfsSecurityListPresenter presenter) {
    // A direct write to the package-visible field, so the fragment must keep it non-private.
    instance.presenter = presenter;
  }
}
