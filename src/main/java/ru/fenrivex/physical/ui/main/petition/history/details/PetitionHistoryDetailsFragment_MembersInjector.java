/*
 * Dagger members injector that sets the fragment's presenter field from a provider. It asks the
 * provider for a presenter on every injectMembers call.
 */
package ru.fenrivex.physical.ui.main.petition.history.details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PetitionHistoryDetailsFragment_MembersInjector implements MembersInjector<PetitionHistoryDetailsFragment> {
  private final Provider<PetitionHistoryDetailsPresenter> presenterProvider;

  public PetitionHistoryDetailsFragment_MembersInjector(Provider<PetitionHistoryDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PetitionHistoryDetailsFragment> create(Provider<PetitionHistoryDetailsPresenter> presenterProvider) {
    return new PetitionHistoryDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PetitionHistoryDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay non-private for this to compile. It can
   * also be called with a presenter that has already been built.
   */
  public static void injectPresenter(PetitionHistoryDetailsFragment instance,   PetitionHistoryDetailsPresenter presenter) {
    instance.presenter = presenter;

  }
}
