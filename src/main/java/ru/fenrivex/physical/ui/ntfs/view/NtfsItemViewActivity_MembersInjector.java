/*
 * Fills the activity's presenter and session fields from Dagger providers. injectMembers takes one
 * instance from each provider and assigns it through the static inject methods. Those methods
 * write the fields directly, so the fields must stay non-private.
 */
package ru.fenrivex.physical.ui.ntfs.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class NtfsItemViewActivity_MembersInjector implements MembersInjector<NtfsItemViewActivity> {
  private final Provider<NtfsItemViewPresenter> presenterProvider;

  private final Provider<Session> sessionProvider;

  public NtfsItemViewActivity_MembersInjector(Provider<NtfsItemViewPresenter> presenterProvider,
      Provider<Session> sessionProvider) {
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<NtfsItemViewActivity> create(
      Provider<NtfsItemViewPresenter> presenterProvider, Provider<Session> sessionProvider) {
    return new NtfsItemViewActivity_MembersInjector(presenterProvider, sessionProvider);
  }

  @Override
  public void injectMembers(NtfsItemViewActivity instance) {
    // The presenter is set before the session; each call asks its provider afresh.
    injectPresenter(instance, presenterProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectPresenter(NtfsItemViewActivity instance,
      NtfsItemViewPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSession(NtfsItemViewActivity instance, Session session) {
    instance.session = session;
  }
}
