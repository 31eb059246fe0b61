/*
 * Sets the presenter of an ExternalTransferFragment from a Provider. The static injectPresenter
 * performs the same assignment as injectMembers without an injector object.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a ExternalTransferFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class ExternalTransferFragment_MembersInjector implements MembersInjector<ExternalTransferFragment> {
  /**
   * Not validated on construction; a null provider fails only when injectMembers runs.
   */
  private final Provider<ExternalTransferPresenter> presenterProvider;

  public ExternalTransferFragment_MembersInjector(Provider<ExternalTransferPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ExternalTransferFragment instance) {
    // The result of get() is assigned unchecked, so null would stay in the field.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<ExternalTransferFragment> create(Provider<ExternalTransferPresenter> presenterProvider) {
    return new ExternalTransferFragment_MembersInjector(presenterProvider);
  }

  /**
   * Direct field write; the presenter field must stay visible within this package.
   */
  public static void injectPresenter(ExternalTransferFragment instance, ExternalTransferPresenter presenter) {
    instance.presenter = presenter;
  }
}
