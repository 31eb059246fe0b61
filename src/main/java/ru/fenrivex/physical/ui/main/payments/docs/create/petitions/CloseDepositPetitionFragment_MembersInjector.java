/*
 * Assigns the presenter of a CloseDepositPetitionFragment from a Provider. injectMembers does it
 * for an injector object, and the static injectPresenter does the same assignment without one.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a CloseDepositPetitionFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class CloseDepositPetitionFragment_MembersInjector implements MembersInjector<CloseDepositPetitionFragment> {
  /**
   * Kept exactly as given to the constructor; a null provider is only noticed at the first
   * injectMembers call.
   */
  private final Provider<CloseDepositPetitionPresenter> presenterProvider;

  public CloseDepositPetitionFragment_MembersInjector(Provider<CloseDepositPetitionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CloseDepositPetitionFragment instance) {
    // No null check: whatever the provider yields is assigned.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<CloseDepositPetitionFragment> create(Provider<CloseDepositPetitionPresenter> presenterProvider) {
    return new CloseDepositPetitionFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(CloseDepositPetitionFragment instance, CloseDepositPetitionPresenter presenter) {
    // Reaches the field directly, so it must not be private and this class must share the
    // fragment's package.
    instance.presenter = presenter;
  }
}
