/*
 * Fills the presenter field of a SbpTransferFragment from a Provider, through injectMembers or
 * through the static injectPresenter, which does the same assignment alone.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpTransferFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpTransferFragment_MembersInjector implements MembersInjector<SbpTransferFragment> {
  /**
   * Kept unchecked; a null provider throws only at the first injectMembers call.
   */
  private final Provider<SbpTransferPresenter> presenterProvider;

  public SbpTransferFragment_MembersInjector(Provider<SbpTransferPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpTransferFragment instance) {
    // A null presenter from get() would be stored as is.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpTransferFragment> create(Provider<SbpTransferPresenter> presenterProvider) {
    return new SbpTransferFragment_MembersInjector(presenterProvider);
  }

  /**
   * Requires the field to stay visible to this package for the direct write.
   */
  public static void injectPresenter(SbpTransferFragment instance, SbpTransferPresenter presenter) {
    instance.presenter = presenter;
  }
}
