/*
 * Fills the presenter of SbpDefaultBankFragment, the screen SbpActivity stacks over the form to
 * set or delete the default bank.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpDefaultBankFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpDefaultBankFragment_MembersInjector implements MembersInjector<SbpDefaultBankFragment> {
  private final Provider<SbpDefaultBankPresenter> presenterProvider;

  public SbpDefaultBankFragment_MembersInjector(Provider<SbpDefaultBankPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpDefaultBankFragment instance) {
    // Called once per fragment instance; the provider is not touched before this point.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpDefaultBankFragment> create(Provider<SbpDefaultBankPresenter> presenterProvider) {
    return new SbpDefaultBankFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(SbpDefaultBankFragment instance, SbpDefaultBankPresenter presenter) {
    // Direct assignment from this package needs a non-private presenter field.
    instance.presenter = presenter;
  }
}
