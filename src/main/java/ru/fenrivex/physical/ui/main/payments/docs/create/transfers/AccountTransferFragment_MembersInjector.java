/*
 * Fills the presenter field of an AccountTransferFragment from a Provider; injectMembers and the
 * static injectPresenter reach the same direct assignment.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a AccountTransferFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class AccountTransferFragment_MembersInjector implements MembersInjector<AccountTransferFragment> {
  /**
   * Not checked for null here; a null provider fails when get() is first called.
   */
  private final Provider<AccountTransferPresenter> presenterProvider;

  public AccountTransferFragment_MembersInjector(Provider<AccountTransferPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AccountTransferFragment instance) {
    // Assigns the provider's result unchecked, null included.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<AccountTransferFragment> create(Provider<AccountTransferPresenter> presenterProvider) {
    return new AccountTransferFragment_MembersInjector(presenterProvider);
  }

  /**
   * The direct write requires the presenter field to stay non-private in this package.
   */
  public static void injectPresenter(AccountTransferFragment instance, AccountTransferPresenter presenter) {
    instance.presenter = presenter;
  }
}
