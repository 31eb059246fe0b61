/*
 * Dagger members injector that fills the sessionController field of an already constructed
 * SbpSubscriptionActivity. The create method wraps a provider in an injector. Each injectMembers
 * call pulls one controller from that provider and passes it to the static
 * injectSessionController, which assigns the field directly.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.SessionController;

/**
 * Sets the injected fields of a SbpSubscriptionActivity; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpSubscriptionActivity_MembersInjector implements MembersInjector<SbpSubscriptionActivity> {
  private final Provider<SessionController> sessionControllerProvider;

  public SbpSubscriptionActivity_MembersInjector(Provider<SessionController> sessionControllerProvider) {
    this.sessionControllerProvider = sessionControllerProvider;
  }

  @Override
  public void injectMembers(SbpSubscriptionActivity instance) {
    // The provider is asked again on every call, so injecting twice may store a different
    // controller, depending on how the provider is bound.
    injectSessionController(instance, sessionControllerProvider.get());
  }

  public static MembersInjector<SbpSubscriptionActivity> create(Provider<SessionController> sessionControllerProvider) {
    return new SbpSubscriptionActivity_MembersInjector(sessionControllerProvider);
  }

  public static void injectSessionController(SbpSubscriptionActivity instance, SessionController sessionController) {
    // Plain assignment with no check, so a null controller is stored as null.
    instance.sessionController = sessionController;
  }
}
