/*
 * Writes the presenter field of an existing SbpTransferModel. injectMembers reads the provider and
 * passes the value to injectPresenter, which does the assignment and can also be called on its
 * own.
 */
package ru.fenrivex.physical.templates.models;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpTransferModel; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpTransferModel_MembersInjector implements MembersInjector<SbpTransferModel> {
  private final Provider<SbpTransferModelPresenter> presenterProvider;

  public SbpTransferModel_MembersInjector(Provider<SbpTransferModelPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpTransferModel instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpTransferModel> create(Provider<SbpTransferModelPresenter> presenterProvider) {
    return new SbpTransferModel_MembersInjector(presenterProvider);
  }

  /**
   * The parameter is typed Object and cast on assignment, so a value of any other type throws
   * ClassCastException at this line.
   */
  public static void injectPresenter(SbpTransferModel instance, Object presenter) {
    instance.presenter = (SbpTransferModelPresenter) presenter;
  }
}
