/*
 * Dagger members injector for SbpCreateSubscriptionSigningFragment. Each injectMembers call takes
 * a presenter from the provider and hands it to the static injectPresenter, which writes it into
 * the fragment's presenter field. The fragment reads that field in onActivityAttach right after
 * App.injector().inject(this).
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.create;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpCreateSubscriptionSigningFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpCreateSubscriptionSigningFragment_MembersInjector implements MembersInjector<SbpCreateSubscriptionSigningFragment> {
  private final Provider<SbpCreateSubscriptionSigningPresenter> presenterProvider;

  public SbpCreateSubscriptionSigningFragment_MembersInjector(Provider<SbpCreateSubscriptionSigningPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpCreateSubscriptionSigningFragment instance) {
    // The provider is consulted on every call, so a second injection may set a different
    // presenter, depending on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpCreateSubscriptionSigningFragment> create(Provider<SbpCreateSubscriptionSigningPresenter> presenterProvider) {
    return new SbpCreateSubscriptionSigningFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(SbpCreateSubscriptionSigningFragment instance, SbpCreateSubscriptionSigningPresenter presenter) {
    // Writes the field as given, with no null check.
    instance.presenter = presenter;
  }
}
