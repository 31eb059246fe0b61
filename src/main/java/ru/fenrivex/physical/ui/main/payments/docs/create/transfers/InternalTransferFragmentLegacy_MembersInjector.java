/*
 * Fills the presenter of an InternalTransferFragmentLegacy with an
 * InternalTransferPresenterLegacy, a different presenter type from the one injected into
 * InternalTransferFragment. Both injectMembers and the static injectPresenter end in the same
 * field assignment.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a InternalTransferFragmentLegacy; each injectMembers call takes fresh values from the
 * providers.
 */
public final class InternalTransferFragmentLegacy_MembersInjector implements MembersInjector<InternalTransferFragmentLegacy> {
  /**
   * Stored without a null check; a null provider fails at the first injectMembers call.
   */
  private final Provider<InternalTransferPresenterLegacy> presenterProvider;

  public InternalTransferFragmentLegacy_MembersInjector(Provider<InternalTransferPresenterLegacy> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(InternalTransferFragmentLegacy instance) {
    // Assigns whatever get() returns, null included.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<InternalTransferFragmentLegacy> create(Provider<InternalTransferPresenterLegacy> presenterProvider) {
    return new InternalTransferFragmentLegacy_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(InternalTransferFragmentLegacy instance, InternalTransferPresenterLegacy presenter) {
    // The legacy fragment's field must stay non-private and in this package for this write.
    instance.presenter = presenter;
  }
}
