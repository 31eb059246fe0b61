/*
 * Fills the presenter field of a CardIssuePetitionFragment from a Provider. Both injectMembers and
 * the static injectPresenter end in the same direct field assignment.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a CardIssuePetitionFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class CardIssuePetitionFragment_MembersInjector implements MembersInjector<CardIssuePetitionFragment> {
  /**
   * Stored without a null check, so a null provider fails only when injectMembers first calls
   * get().
   */
  private final Provider<CardIssuePetitionPresenter> presenterProvider;

  public CardIssuePetitionFragment_MembersInjector(Provider<CardIssuePetitionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CardIssuePetitionFragment instance) {
    // Whatever get() returns, null included, is assigned unchecked.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<CardIssuePetitionFragment> create(Provider<CardIssuePetitionPresenter> presenterProvider) {
    return new CardIssuePetitionFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(CardIssuePetitionFragment instance, CardIssuePetitionPresenter presenter) {
    // Writes the package-private field directly, so this class must stay in the fragment's package
    // and the field must not become private.
    instance.presenter = presenter;
  }
}
