/*
 * Dagger members injector for SaveCardQrRequisitesAction. injectMembers takes a presenter from the
 * provider and assigns it through the static injectPresenter. That method writes the
 * package-visible presenter field directly, so it relies on sharing the action's package.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveCardQrRequisitesAction_MembersInjector implements MembersInjector<SaveCardQrRequisitesAction> {
  private final Provider<SaveCardQrRequisitesActionPresenter> presenterProvider;

  public SaveCardQrRequisitesAction_MembersInjector(
      Provider<SaveCardQrRequisitesActionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SaveCardQrRequisitesAction> create(
      Provider<SaveCardQrRequisitesActionPresenter> presenterProvider) {
    return new SaveCardQrRequisitesAction_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SaveCardQrRequisitesAction instance) {
    // The provider is asked on each call, so whether actions share a presenter depends on that
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SaveCardQrRequisitesAction instance,
      SaveCardQrRequisitesActionPresenter presenter) {
    instance.presenter = presenter;
  }
}
