/*
 * Dagger members injector for SaveCardRequisitesAction. injectMembers asks the provider for a
 * presenter and passes it to injectPresenter, which assigns the package-visible presenter field
 * directly.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveCardRequisitesAction_MembersInjector implements MembersInjector<SaveCardRequisitesAction> {
  private final Provider<SaveCardRequisitesPresenter> presenterProvider;

  public SaveCardRequisitesAction_MembersInjector(
      Provider<SaveCardRequisitesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SaveCardRequisitesAction> create(
      Provider<SaveCardRequisitesPresenter> presenterProvider) {
    return new SaveCardRequisitesAction_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SaveCardRequisitesAction instance) {
    // Each call asks the provider again, so sharing a presenter between actions is up to the
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SaveCardRequisitesAction instance,
      SaveCardRequisitesPresenter presenter) {
    instance.presenter = presenter;
  }
}
