/*
 * Dagger member injector that sets the presenter field of LoyaltyPetitionFragment from a provider.
 * This is the object that App.injector().inject(this) relies on to fill that field.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyPetitionFragment_MembersInjector implements MembersInjector<LoyaltyPetitionFragment> {
  private final Provider<LoyaltyPetitionPresenter> presenterProvider;

  public LoyaltyPetitionFragment_MembersInjector(Provider<LoyaltyPetitionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoyaltyPetitionFragment> create(
      Provider<LoyaltyPetitionPresenter> presenterProvider) {
    return new LoyaltyPetitionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoyaltyPetitionFragment instance) {
    // The provider is asked for a presenter on each injection, so whether instances are shared
    // depends on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoyaltyPetitionFragment instance,
      LoyaltyPetitionPresenter presenter) {
    // Writes straight to the package-private field, which is why this injector must sit in the
    // fragment's package.
    instance.presenter = presenter;
  }
}
