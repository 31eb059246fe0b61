/*
 * Hands an SbpOpenAgreementsActivity its session, through injectMembers or through the static
 * injectSession when the caller already has one.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

/**
 * Sets the injected fields of a SbpOpenAgreementsActivity; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpOpenAgreementsActivity_MembersInjector implements MembersInjector<SbpOpenAgreementsActivity> {
  private final Provider<Session> sessionProvider;

  public SbpOpenAgreementsActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(SbpOpenAgreementsActivity instance) {
    // The provider is consulted each time an activity is injected, not when the injector is built.
    injectSession(instance, sessionProvider.get());
  }

  public static MembersInjector<SbpOpenAgreementsActivity> create(Provider<Session> sessionProvider) {
    return new SbpOpenAgreementsActivity_MembersInjector(sessionProvider);
  }

  public static void injectSession(SbpOpenAgreementsActivity instance, Session session) {
    // The session field is written directly, so it must not be private.
    instance.session = session;
  }
}
