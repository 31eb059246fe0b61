/*
 * Dagger members injector for SbpEditSubscriptionFragment. Each injectMembers call gets one
 * presenter from the provider and passes it to the static injectPresenter, which assigns the
 * fragment's package-visible presenter field.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpEditSubscriptionFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpEditSubscriptionFragment_MembersInjector implements MembersInjector<SbpEditSubscriptionFragment> {
  private final Provider<SbpEditSubscriptionPresenter> presenterProvider;

  public SbpEditSubscriptionFragment_MembersInjector(Provider<SbpEditSubscriptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpEditSubscriptionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpEditSubscriptionFragment> create(Provider<SbpEditSubscriptionPresenter> presenterProvider) {
    // A new injector wraps the given provider on each call, and nothing is cached here.
    return new SbpEditSubscriptionFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(SbpEditSubscriptionFragment instance, SbpEditSubscriptionPresenter presenter) {
    // Direct assignment with no check, so a null presenter ends up in the field.
    instance.presenter = presenter;
  }
}
