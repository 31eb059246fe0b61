/*
 * Puts an SbpTransferSignPresenter into a fragment's package-visible presenter field for Dagger.
 * An instance holds a Provider and calls its get() once on every injectMembers call. The static
 * injectPresenter writes a presenter it is given, with no provider involved.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpTransferSignFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpTransferSignFragment_MembersInjector implements MembersInjector<SbpTransferSignFragment> {
  private final Provider<SbpTransferSignPresenter> presenterProvider;

  public SbpTransferSignFragment_MembersInjector(Provider<SbpTransferSignPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpTransferSignFragment instance) {
    // Goes through the static setter, so both ways of injecting write the field the same way.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpTransferSignFragment> create(Provider<SbpTransferSignPresenter> presenterProvider) {
    return new SbpTransferSignFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(SbpTransferSignFragment instance, SbpTransferSignPresenter presenter) {
    instance.presenter = presenter;
  }
}
