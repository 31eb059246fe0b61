/*
 * Gives a CloseCardPetitionFragment its presenter by assigning the value from a Provider straight
 * to the field.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a CloseCardPetitionFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class CloseCardPetitionFragment_MembersInjector implements MembersInjector<CloseCardPetitionFragment> {
  /**
   * Not checked for null here; a bad provider fails only at the first injectMembers call.
   */
  private final Provider<CloseCardPetitionPresenter> presenterProvider;

  public CloseCardPetitionFragment_MembersInjector(Provider<CloseCardPetitionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CloseCardPetitionFragment instance) {
    // The value from get() is stored without a check, so a null presenter would stay in the field.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<CloseCardPetitionFragment> create(Provider<CloseCardPetitionPresenter> presenterProvider) {
    return new CloseCardPetitionFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(CloseCardPetitionFragment instance, CloseCardPetitionPresenter presenter) {
    // Direct field access: the fragment's presenter field must stay visible within this package.
    instance.presenter = presenter;
  }
}
