/*
 * Supplies SbpAddAllowedBankStarterActivity with its session. That activity reads the session in
 * onCreate, right after App.injector().inject(this), to decide whether to open the petition at
 * once or go through the application's start.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

/**
 * Sets the injected fields of a SbpAddAllowedBankStarterActivity; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpAddAllowedBankStarterActivity_MembersInjector implements MembersInjector<SbpAddAllowedBankStarterActivity> {
  private final Provider<Session> sessionProvider;

  public SbpAddAllowedBankStarterActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(SbpAddAllowedBankStarterActivity instance) {
    // Runs during inject(this), so the session is set before the isActive() check.
    injectSession(instance, sessionProvider.get());
  }

  public static MembersInjector<SbpAddAllowedBankStarterActivity> create(Provider<Session> sessionProvider) {
    return new SbpAddAllowedBankStarterActivity_MembersInjector(sessionProvider);
  }

  public static void injectSession(SbpAddAllowedBankStarterActivity instance, Session session) {
    // Direct assignment needs the activity's session field to be non-private.
    instance.session = session;
  }
}
