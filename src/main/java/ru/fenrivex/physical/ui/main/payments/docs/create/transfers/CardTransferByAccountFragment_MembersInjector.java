/*
 * Dagger members injector that fills the presenter field of CardTransferByAccountFragment from a
 * provider.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardTransferByAccountFragment_MembersInjector
        implements MembersInjector<CardTransferByAccountFragment> {
  private final Provider<CardTransferByAccountPresenter> presenterProvider;

  public CardTransferByAccountFragment_MembersInjector(
      Provider<CardTransferByAccountPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CardTransferByAccountFragment> create(
      Provider<CardTransferByAccountPresenter> presenterProvider) {
    return new CardTransferByAccountFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CardTransferByAccountFragment instance) {
    // Each call asks the provider again, so whether the fragment gets a shared or a fresh
    // presenter depends on the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      CardTransferByAccountFragment instance, CardTransferByAccountPresenter presenter) {
    // Direct field write from the same package, which is why the fragment's presenter field is
    // package-private.
    instance.presenter = presenter;
  }
}
