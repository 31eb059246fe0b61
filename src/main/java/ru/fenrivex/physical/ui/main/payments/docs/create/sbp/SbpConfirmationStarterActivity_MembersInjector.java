/*
 * Fills two fields of a SbpConfirmationStarterActivity, session and me2meChecker, each from its
 * own Provider. injectMembers sets them in that order, and each field also has a static setter
 * that performs the same assignment alone. If session's provider throws, me2meChecker is left
 * unset, because the second get() is never reached.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.Me2meChecker;

/**
 * Sets the injected fields of a SbpConfirmationStarterActivity; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpConfirmationStarterActivity_MembersInjector implements MembersInjector<SbpConfirmationStarterActivity> {
  /**
   * Neither provider is checked for null when stored; a null one fails at the first injectMembers
   * call.
   */
  private final Provider<Session> sessionProvider;
  private final Provider<Me2meChecker> me2meCheckerProvider;

  public SbpConfirmationStarterActivity_MembersInjector(Provider<Session> sessionProvider, Provider<Me2meChecker> me2meCheckerProvider) {
    this.sessionProvider = sessionProvider;
    this.me2meCheckerProvider = me2meCheckerProvider;
  }

  @Override
  public void injectMembers(SbpConfirmationStarterActivity instance) {
    // Session is set first; a failure here leaves both fields untouched.
    injectSession(instance, sessionProvider.get());
    // Runs only after session was set, so a throw here leaves the activity with a session but no
    // checker.
    injectMe2meChecker(instance, me2meCheckerProvider.get());
  }

  /**
   * Argument order matches the constructor: session provider first, then checker provider.
   */
  public static MembersInjector<SbpConfirmationStarterActivity> create(Provider<Session> sessionProvider, Provider<Me2meChecker> me2meCheckerProvider) {
    return new SbpConfirmationStarterActivity_MembersInjector(sessionProvider, me2meCheckerProvider);
  }

  public static void injectSession(SbpConfirmationStarterActivity instance, Session session) {
    // Direct field write: session must stay non-private and this class must share the activity's
    // package.
    instance.session = session;
  }

  public static void injectMe2meChecker(SbpConfirmationStarterActivity instance, Me2meChecker me2meChecker) {
    // Same rule as for session; a null value is stored without complaint.
    instance.me2meChecker = me2meChecker;
  }
}
