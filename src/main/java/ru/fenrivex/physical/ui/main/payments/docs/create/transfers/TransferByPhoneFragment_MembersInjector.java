/*
 * Gives a TransferByPhoneFragment its presenter from a Provider. The static injectPresenter
 * performs the same single assignment as injectMembers without an injector object.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a TransferByPhoneFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class TransferByPhoneFragment_MembersInjector implements MembersInjector<TransferByPhoneFragment> {
  /**
   * Stored as given; a null provider throws only when get() is first called.
   */
  private final Provider<TransferByPhonePresenter> presenterProvider;

  public TransferByPhoneFragment_MembersInjector(Provider<TransferByPhonePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TransferByPhoneFragment instance) {
    // Assigns the provider's result as is, even if null.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<TransferByPhoneFragment> create(Provider<TransferByPhonePresenter> presenterProvider) {
    return new TransferByPhoneFragment_MembersInjector(presenterProvider);
  }

  /**
   * Direct access requires the presenter field to remain non-private in this package.
   */
  public static void injectPresenter(TransferByPhoneFragment instance, TransferByPhonePresenter presenter) {
    instance.presenter = presenter;
  }
}
