/*
 * Copies a presenter from a Provider into a TransferByCardFragment. injectMembers and the static
 * injectPresenter perform the same direct assignment.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a TransferByCardFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class TransferByCardFragment_MembersInjector implements MembersInjector<TransferByCardFragment> {
  /**
   * The constructor does not reject null; a null provider fails at the first injectMembers call.
   */
  private final Provider<TransferByCardPresenter> presenterProvider;

  public TransferByCardFragment_MembersInjector(Provider<TransferByCardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TransferByCardFragment instance) {
    // The presenter from get() is stored without any check.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<TransferByCardFragment> create(Provider<TransferByCardPresenter> presenterProvider) {
    return new TransferByCardFragment_MembersInjector(presenterProvider);
  }

  /**
   * The presenter field must stay visible to this package, or this write would not compile.
   */
  public static void injectPresenter(TransferByCardFragment instance, TransferByCardPresenter presenter) {
    instance.presenter = presenter;
  }
}
