/*
 * Fills the presenter field of a SbpC2bSubscriptionSigningFragment: create wraps a provider, and
 * injectMembers takes a presenter from it and passes it to injectPresenter, which assigns the
 * field.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.c2b;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpC2bSubscriptionSigningFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpC2bSubscriptionSigningFragment_MembersInjector implements MembersInjector<SbpC2bSubscriptionSigningFragment> {
  /**
   * Asked once per injectMembers call; one provider serves every fragment this injector fills.
   */
  private final Provider<SbpC2bSubscriptionSigningPresenter> presenterProvider;

  public SbpC2bSubscriptionSigningFragment_MembersInjector(Provider<SbpC2bSubscriptionSigningPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpC2bSubscriptionSigningFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpC2bSubscriptionSigningFragment> create(Provider<SbpC2bSubscriptionSigningPresenter> presenterProvider) {
    return new SbpC2bSubscriptionSigningFragment_MembersInjector(presenterProvider);
  }

  /**
   * Assigns the field with no null check, so a null presenter is stored as is.
   */
  public static void injectPresenter(SbpC2bSubscriptionSigningFragment instance, SbpC2bSubscriptionSigningPresenter presenter) {
    instance.presenter = presenter;
  }
}
