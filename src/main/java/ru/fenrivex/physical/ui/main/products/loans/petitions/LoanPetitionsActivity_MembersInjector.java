/*
 * Dagger member injector for LoanPetitionsActivity. injectMembers gets one presenter from the
 * provider and passes it to the static injectPresenter, which only assigns the field.
 */
package ru.fenrivex.physical.ui.main.products.loans.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanPetitionsActivity_MembersInjector implements MembersInjector<LoanPetitionsActivity> {
  private final Provider<LoanPetitionsPresenter> presenterProvider;

  public LoanPetitionsActivity_MembersInjector(Provider<LoanPetitionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanPetitionsActivity> create(Provider<LoanPetitionsPresenter> presenterProvider) {
    return new LoanPetitionsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanPetitionsActivity instance) {
    // The provider is asked once per injectMembers call, and its binding decides whether the
    // presenter is new or reused.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoanPetitionsActivity instance, LoanPetitionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
