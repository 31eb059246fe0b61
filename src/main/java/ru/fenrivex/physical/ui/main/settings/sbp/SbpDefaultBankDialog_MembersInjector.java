/*
 * Gives an SbpDefaultBankDialog its presenter, either per instance through injectMembers or by a
 * direct call to injectPresenter.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpDefaultBankDialog; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpDefaultBankDialog_MembersInjector implements MembersInjector<SbpDefaultBankDialog> {
  private final Provider<SbpDefaultBankDialogPresenter> presenterProvider;

  public SbpDefaultBankDialog_MembersInjector(Provider<SbpDefaultBankDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpDefaultBankDialog instance) {
    // The provider is asked at injection time, not when create builds this injector.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpDefaultBankDialog> create(Provider<SbpDefaultBankDialogPresenter> presenterProvider) {
    return new SbpDefaultBankDialog_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(SbpDefaultBankDialog instance, SbpDefaultBankDialogPresenter presenter) {
    // Plain field assignment, so the dialog's presenter field cannot be private.
    instance.presenter = presenter;
  }
}
