/*
 * Gives a BudgetTransferFragment its presenter from a Provider. The static injectPresenter
 * performs the same assignment as injectMembers when no injector object is at hand.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a BudgetTransferFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class BudgetTransferFragment_MembersInjector implements MembersInjector<BudgetTransferFragment> {
  /**
   * Accepted without a null check; a bad provider fails only at injectMembers.
   */
  private final Provider<BudgetTransferPresenter> presenterProvider;

  public BudgetTransferFragment_MembersInjector(Provider<BudgetTransferPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BudgetTransferFragment instance) {
    // Whatever get() yields, even null, ends up in the field.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<BudgetTransferFragment> create(Provider<BudgetTransferPresenter> presenterProvider) {
    return new BudgetTransferFragment_MembersInjector(presenterProvider);
  }

  /**
   * Writes the field directly, so it must remain visible to this package.
   */
  public static void injectPresenter(BudgetTransferFragment instance, BudgetTransferPresenter presenter) {
    instance.presenter = presenter;
  }
}
