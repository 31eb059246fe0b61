/*
 * Dagger injector for PinLoginFragment: each injectMembers call writes one PinLoginPresenter from
 * the provider into the fragment's package-visible presenter field.
 */
package ru.fenrivex.physical.ui.login.pin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinLoginFragment_MembersInjector implements MembersInjector<PinLoginFragment> {
  private final Provider<PinLoginPresenter> presenterProvider;

  public PinLoginFragment_MembersInjector(Provider<PinLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PinLoginFragment> create(Provider<PinLoginPresenter> presenterProvider) {
    return new PinLoginFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PinLoginFragment instance) {
    // The presenter comes from the provider on every call, not from a value cached here.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PinLoginFragment instance, PinLoginPresenter presenter) {
    // Static and public so a presenter can be set without a provider; the field is overwritten
    // with no null check.
    instance.presenter = presenter;
  }
}
