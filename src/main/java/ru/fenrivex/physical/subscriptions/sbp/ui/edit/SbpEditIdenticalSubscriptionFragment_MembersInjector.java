/*
 * Dagger members injector for SbpEditIdenticalSubscriptionFragment. injectMembers takes one
 * presenter from the provider per call and hands it to the static injectPresenter, which assigns
 * the fragment's package-visible presenter field.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpEditIdenticalSubscriptionFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpEditIdenticalSubscriptionFragment_MembersInjector implements MembersInjector<SbpEditIdenticalSubscriptionFragment> {
  private final Provider<SbpEditIdenticalSubscriptionPresenter> presenterProvider;

  public SbpEditIdenticalSubscriptionFragment_MembersInjector(Provider<SbpEditIdenticalSubscriptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpEditIdenticalSubscriptionFragment instance) {
    // The provider is asked again on each call, so injecting the same fragment twice may store a
    // different presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpEditIdenticalSubscriptionFragment> create(Provider<SbpEditIdenticalSubscriptionPresenter> presenterProvider) {
    return new SbpEditIdenticalSubscriptionFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(SbpEditIdenticalSubscriptionFragment instance, SbpEditIdenticalSubscriptionPresenter presenter) {
    // Plain assignment with no check, so a null presenter is stored as null.
    instance.presenter = presenter;
  }
}
