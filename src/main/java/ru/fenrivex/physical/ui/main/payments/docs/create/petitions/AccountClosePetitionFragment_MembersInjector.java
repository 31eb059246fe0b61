/*
 * Dagger members injector that sets the fragment's presenter. On each call, injectMembers fetches
 * a presenter from the provider and passes it to injectPresenter, which writes the fragment's
 * field directly.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountClosePetitionFragment_MembersInjector
    implements MembersInjector<AccountClosePetitionFragment> {
  private final Provider<AccountClosePetitionPresenter> presenterProvider;

  public AccountClosePetitionFragment_MembersInjector(
      Provider<AccountClosePetitionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AccountClosePetitionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<AccountClosePetitionFragment> create(
      Provider<AccountClosePetitionPresenter> presenterProvider) {
    return new AccountClosePetitionFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      AccountClosePetitionFragment instance, AccountClosePetitionPresenter presenter) {
    // A direct field write, which works only because the injected field is not private.
    instance.presenter = presenter;
  }
}
