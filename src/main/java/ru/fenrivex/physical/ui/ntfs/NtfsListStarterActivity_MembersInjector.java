/*
 * Dagger members injector that sets NtfsListStarterActivity's session field from its provider when
 * injectMembers runs. The activity calls session.isActive() right after injecting, so injection
 * must come before that check.
 */
package ru.fenrivex.physical.ui.ntfs;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class NtfsListStarterActivity_MembersInjector implements MembersInjector<NtfsListStarterActivity> {
  private final Provider<Session> sessionProvider;

  public NtfsListStarterActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<NtfsListStarterActivity> create(Provider<Session> sessionProvider) {
    return new NtfsListStarterActivity_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(NtfsListStarterActivity instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(NtfsListStarterActivity instance, Session session) {
    // A direct write to the package-visible field.
    instance.session = session;
  }
}
