/*
 * Supplies SbpQrStarterActivity with the session that its onCreate checks, right after injection,
 * to open the QR payment at once or after log-in.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

/**
 * Sets the injected fields of a SbpQrStarterActivity; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpQrStarterActivity_MembersInjector implements MembersInjector<SbpQrStarterActivity> {
  private final Provider<Session> sessionProvider;

  public SbpQrStarterActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(SbpQrStarterActivity instance) {
    // Must run before isActive() is read, or the activity's session field is still null.
    injectSession(instance, sessionProvider.get());
  }

  public static MembersInjector<SbpQrStarterActivity> create(Provider<Session> sessionProvider) {
    return new SbpQrStarterActivity_MembersInjector(sessionProvider);
  }

  public static void injectSession(SbpQrStarterActivity instance, Session session) {
    // Requires a non-private session field.
    instance.session = session;
  }
}
