/*
 * Dagger members injector for SbpCreateSubscriptionFragment. injectMembers takes one presenter
 * from the provider per call and passes it to the static injectPresenter, which assigns the
 * fragment's package-visible presenter field.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.create;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpCreateSubscriptionFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpCreateSubscriptionFragment_MembersInjector implements MembersInjector<SbpCreateSubscriptionFragment> {
  private final Provider<SbpCreateSubscriptionPresenter> presenterProvider;

  public SbpCreateSubscriptionFragment_MembersInjector(Provider<SbpCreateSubscriptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpCreateSubscriptionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpCreateSubscriptionFragment> create(Provider<SbpCreateSubscriptionPresenter> presenterProvider) {
    // Each call builds a new injector around the given provider, and nothing is cached here.
    return new SbpCreateSubscriptionFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(SbpCreateSubscriptionFragment instance, SbpCreateSubscriptionPresenter presenter) {
    // Plain assignment with no check, so a null presenter is stored as null.
    instance.presenter = presenter;
  }
}
