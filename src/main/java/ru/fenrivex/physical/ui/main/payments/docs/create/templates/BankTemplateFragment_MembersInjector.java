/*
 * Assigns a presenter from a Provider to a BankTemplateFragment. The static injectPresenter
 * performs the same assignment as injectMembers without an injector object.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a BankTemplateFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class BankTemplateFragment_MembersInjector implements MembersInjector<BankTemplateFragment> {
  /**
   * Stored as passed; a null provider is only noticed at the first injectMembers call.
   */
  private final Provider<BankTemplatePresenter> presenterProvider;

  public BankTemplateFragment_MembersInjector(Provider<BankTemplatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BankTemplateFragment instance) {
    // No validation of the result: null from get() would be stored.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<BankTemplateFragment> create(Provider<BankTemplatePresenter> presenterProvider) {
    return new BankTemplateFragment_MembersInjector(presenterProvider);
  }

  /**
   * Depends on the fragment's presenter field being visible to this package.
   */
  public static void injectPresenter(BankTemplateFragment instance, BankTemplatePresenter presenter) {
    instance.presenter = presenter;
  }
}
