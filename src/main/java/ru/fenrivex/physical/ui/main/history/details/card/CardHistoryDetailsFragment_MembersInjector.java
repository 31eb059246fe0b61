/*
 * Dagger member injector that sets the presenter field of a card history fragment from a provider.
 * It is created through create and run through injectMembers, which the App injector triggers in
 * the fragment's onCreate.
 */
package ru.fenrivex.physical.ui.main.history.details.card;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class CardHistoryDetailsFragment_MembersInjector
    implements MembersInjector<CardHistoryDetailsFragment> {
  private final Provider<CardHistoryDetailsPresenter> presenterProvider;

  public CardHistoryDetailsFragment_MembersInjector(
      Provider<CardHistoryDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CardHistoryDetailsFragment instance) {
    // A new provider value is fetched on each injection; whether it is a shared instance depends
    // on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<CardHistoryDetailsFragment> create(
      Provider<CardHistoryDetailsPresenter> presenterProvider) {
    return new CardHistoryDetailsFragment_MembersInjector(presenterProvider);
  }

  /**
   * Writes the package-private field directly, which is why this class must sit in the fragment's
   * package.
   */
  public static void injectPresenter(
      CardHistoryDetailsFragment instance, CardHistoryDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
