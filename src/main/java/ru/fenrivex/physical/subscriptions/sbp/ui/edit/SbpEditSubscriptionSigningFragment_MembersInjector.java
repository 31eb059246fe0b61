/*
 * Dagger members injector for SbpEditSubscriptionSigningFragment. injectMembers takes a presenter
 * from the provider on each call and hands it to the static injectPresenter, which writes the
 * fragment's presenter field. The fragment needs that field set when onActivityAttach calls
 * presenter.attach after App.injector().inject(this).
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpEditSubscriptionSigningFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpEditSubscriptionSigningFragment_MembersInjector implements MembersInjector<SbpEditSubscriptionSigningFragment> {
  private final Provider<SbpEditSubscriptionSigningPresenter> presenterProvider;

  public SbpEditSubscriptionSigningFragment_MembersInjector(Provider<SbpEditSubscriptionSigningPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpEditSubscriptionSigningFragment instance) {
    // The provider is asked on every call, so a repeat injection may set a different presenter,
    // depending on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpEditSubscriptionSigningFragment> create(Provider<SbpEditSubscriptionSigningPresenter> presenterProvider) {
    return new SbpEditSubscriptionSigningFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(SbpEditSubscriptionSigningFragment instance, SbpEditSubscriptionSigningPresenter presenter) {
    // Writes the field as given, with no null check.
    instance.presenter = presenter;
  }
}
