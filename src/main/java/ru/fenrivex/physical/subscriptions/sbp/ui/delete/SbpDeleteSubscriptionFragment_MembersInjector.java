/*
 * Dagger members injector for SbpDeleteSubscriptionFragment. Each injectMembers call gets one
 * presenter from the provider and passes it to the static injectPresenter, which assigns the
 * fragment's package-visible presenter field.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.delete;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpDeleteSubscriptionFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpDeleteSubscriptionFragment_MembersInjector implements MembersInjector<SbpDeleteSubscriptionFragment> {
  private final Provider<SbpDeleteSubscriptionPresenter> presenterProvider;

  public SbpDeleteSubscriptionFragment_MembersInjector(Provider<SbpDeleteSubscriptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpDeleteSubscriptionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpDeleteSubscriptionFragment> create(Provider<SbpDeleteSubscriptionPresenter> presenterProvider) {
    // A new injector wraps the given provider on every call, and nothing is cached.
    return new SbpDeleteSubscriptionFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(SbpDeleteSubscriptionFragment instance, SbpDeleteSubscriptionPresenter presenter) {
    // Direct assignment with no check, so a null presenter ends up in the field.
    instance.presenter = presenter;
  }
}
