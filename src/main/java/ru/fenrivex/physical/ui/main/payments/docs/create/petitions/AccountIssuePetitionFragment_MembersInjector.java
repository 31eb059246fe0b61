/*
 * Dagger members injector that sets the fragment's presenter. On each call, injectMembers fetches
 * a presenter from the provider and passes it to injectPresenter, which writes the fragment's
 * field directly.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountIssuePetitionFragment_MembersInjector
    implements MembersInjector<AccountIssuePetitionFragment> {
  private final Provider<AccountIssuePetitionPresenter> presenterProvider;

  public AccountIssuePetitionFragment_MembersInjector(
      Provider<AccountIssuePetitionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AccountIssuePetitionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<AccountIssuePetitionFragment> create(
      Provider<AccountIssuePetitionPresenter> presenterProvider) {
    return new AccountIssuePetitionFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      AccountIssuePetitionFragment instance, AccountIssuePetitionPresenter presenter) {
    // A direct field write, which works only because the injected field is not private.
    instance.presenter = presenter;
  }
}
