/*
 * Sets the package-private presenter field of InternalTransferFragment from a Provider. The
 * fragment's onActivityAttach asks for injection and then calls presenter.attach, so this
 * assignment has to be complete before that call.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a InternalTransferFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class InternalTransferFragment_MembersInjector implements MembersInjector<InternalTransferFragment> {
  /**
   * Kept unchecked; a null provider is only noticed when injectMembers calls get().
   */
  private final Provider<InternalTransferPresenter> presenterProvider;

  public InternalTransferFragment_MembersInjector(Provider<InternalTransferPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(InternalTransferFragment instance) {
    // A null presenter would be stored here and then fail at the fragment's presenter.attach call.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<InternalTransferFragment> create(Provider<InternalTransferPresenter> presenterProvider) {
    return new InternalTransferFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(InternalTransferFragment instance, InternalTransferPresenter presenter) {
    // Works only because the fragment declares the field without a modifier and this class is in
    // the same package.
    instance.presenter = presenter;
  }
}
