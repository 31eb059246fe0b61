/*
 * Puts a LoanOpeningPetitionPresenter into a LoanOpeningPetitionFragment. Both injectMembers and
 * the static injectPresenter lead to one direct assignment of the field.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a LoanOpeningPetitionFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class LoanOpeningPetitionFragment_MembersInjector implements MembersInjector<LoanOpeningPetitionFragment> {
  /**
   * Stored without a check, so a null provider is only noticed when injectMembers runs.
   */
  private final Provider<LoanOpeningPetitionPresenter> presenterProvider;

  public LoanOpeningPetitionFragment_MembersInjector(Provider<LoanOpeningPetitionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoanOpeningPetitionFragment instance) {
    // Each call assigns whatever get() yields, even null.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<LoanOpeningPetitionFragment> create(Provider<LoanOpeningPetitionPresenter> presenterProvider) {
    return new LoanOpeningPetitionFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(LoanOpeningPetitionFragment instance, LoanOpeningPetitionPresenter presenter) {
    // Because the field is written directly, the fragment must keep it visible to this package.
    instance.presenter = presenter;
  }
}
