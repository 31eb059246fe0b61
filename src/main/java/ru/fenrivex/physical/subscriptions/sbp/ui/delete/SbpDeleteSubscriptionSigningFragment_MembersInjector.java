/*
 * Dagger members injector for SbpDeleteSubscriptionSigningFragment. injectMembers takes a
 * presenter from the provider on each call and gives it to the static injectPresenter, which
 * writes the fragment's presenter field. The fragment uses that field in onActivityAttach right
 * after App.injector().inject(this).
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.delete;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpDeleteSubscriptionSigningFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpDeleteSubscriptionSigningFragment_MembersInjector implements MembersInjector<SbpDeleteSubscriptionSigningFragment> {
  private final Provider<SbpDeleteSubscriptionSigningPresenter> presenterProvider;

  public SbpDeleteSubscriptionSigningFragment_MembersInjector(Provider<SbpDeleteSubscriptionSigningPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpDeleteSubscriptionSigningFragment instance) {
    // Each injection asks the provider again, so a repeat call may set a different presenter,
    // depending on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpDeleteSubscriptionSigningFragment> create(Provider<SbpDeleteSubscriptionSigningPresenter> presenterProvider) {
    return new SbpDeleteSubscriptionSigningFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(SbpDeleteSubscriptionSigningFragment instance, SbpDeleteSubscriptionSigningPresenter presenter) {
    // Stores the presenter as given, with no null check.
    instance.presenter = presenter;
  }
}
