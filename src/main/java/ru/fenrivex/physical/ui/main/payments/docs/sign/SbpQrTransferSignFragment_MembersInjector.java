/*
 * Sets SbpQrTransferSignFragment's presenter field under Dagger's MembersInjector contract. Both
 * injectMembers and the static injectPresenter perform the same assignment. The fragment relies on
 * it in onActivityAttach, where presenter.attach runs immediately after injection.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpQrTransferSignFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpQrTransferSignFragment_MembersInjector implements MembersInjector<SbpQrTransferSignFragment> {
  private final Provider<SbpQrTransferSignPresenter> presenterProvider;

  public SbpQrTransferSignFragment_MembersInjector(Provider<SbpQrTransferSignPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpQrTransferSignFragment instance) {
    // Takes one instance from the provider per call; the fragment keeps it until injected again.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpQrTransferSignFragment> create(Provider<SbpQrTransferSignPresenter> presenterProvider) {
    return new SbpQrTransferSignFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(SbpQrTransferSignFragment instance, SbpQrTransferSignPresenter presenter) {
    instance.presenter = presenter;
  }
}
