/*
 * Dagger member injector for SaveForeignCardDialog: injectMembers takes a presenter from the
 * provider on each call and writes it straight into the dialog's package-visible presenter field.
 */
package ru.fenrivex.physical.ui.common.cardsave;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveForeignCardDialog_MembersInjector implements MembersInjector<SaveForeignCardDialog> {
  private final Provider<SaveForeignCardDialogPresenter> presenterProvider;

  public SaveForeignCardDialog_MembersInjector(Provider<SaveForeignCardDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SaveForeignCardDialog> create(Provider<SaveForeignCardDialogPresenter> presenterProvider) {
    return new SaveForeignCardDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SaveForeignCardDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a caller can set the field with a presenter it already has, without going through a
   * provider.
   */
  public static void injectPresenter(SaveForeignCardDialog instance, SaveForeignCardDialogPresenter presenter) {
    instance.presenter = presenter;
  }
}
