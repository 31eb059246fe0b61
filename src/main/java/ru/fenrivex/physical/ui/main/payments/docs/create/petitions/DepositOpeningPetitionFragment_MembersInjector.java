/*
 * Sets the presenter field of a DepositOpeningPetitionFragment from a Provider. The static
 * injectPresenter performs the same single assignment as injectMembers, so a presenter can be set
 * without building an injector object.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a DepositOpeningPetitionFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class DepositOpeningPetitionFragment_MembersInjector implements MembersInjector<DepositOpeningPetitionFragment> {
  /**
   * The constructor does not check this for null; a null provider throws at the first
   * injectMembers call.
   */
  private final Provider<DepositOpeningPetitionPresenter> presenterProvider;

  public DepositOpeningPetitionFragment_MembersInjector(Provider<DepositOpeningPetitionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DepositOpeningPetitionFragment instance) {
    // A null instance fails inside injectPresenter; a null presenter is stored as is.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<DepositOpeningPetitionFragment> create(Provider<DepositOpeningPetitionPresenter> presenterProvider) {
    return new DepositOpeningPetitionFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(DepositOpeningPetitionFragment instance, DepositOpeningPetitionPresenter presenter) {
    // Direct access to the presenter field requires it to remain non-private and visible in this
    // package.
    instance.presenter = presenter;
  }
}
