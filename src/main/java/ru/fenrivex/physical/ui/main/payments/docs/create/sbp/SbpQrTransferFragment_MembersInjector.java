/*
 * Copies a presenter from a Provider into a SbpQrTransferFragment. injectMembers and the static
 * injectPresenter both end in the same field assignment.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpQrTransferFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpQrTransferFragment_MembersInjector implements MembersInjector<SbpQrTransferFragment> {
  /**
   * Not checked for null on the way in; any failure shows only at injectMembers.
   */
  private final Provider<SbpQrTransferPresenter> presenterProvider;

  public SbpQrTransferFragment_MembersInjector(Provider<SbpQrTransferPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpQrTransferFragment instance) {
    // The value from get() is stored without validation.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpQrTransferFragment> create(Provider<SbpQrTransferPresenter> presenterProvider) {
    return new SbpQrTransferFragment_MembersInjector(presenterProvider);
  }

  /**
   * Direct write to the presenter field; that field must not be made private.
   */
  public static void injectPresenter(SbpQrTransferFragment instance, SbpQrTransferPresenter presenter) {
    instance.presenter = presenter;
  }
}
