/*
 * Dagger member injection for BankTemplateCategoryActivity. create wraps a presenter provider in
 * an injector. injectMembers asks that provider for a presenter and passes it to injectPresenter,
 * which assigns it straight to the activity's presenter field, so that field must be visible to
 * this package.
 */
package ru.fenrivex.physical.ui.main.payments.search.bank;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a BankTemplateCategoryActivity; each injectMembers call takes fresh values from the
 * providers.
 */
public final class BankTemplateCategoryActivity_MembersInjector implements MembersInjector<BankTemplateCategoryActivity> {
  private final Provider<BankTemplateCategoryActivityPresenter> presenterProvider;

  public BankTemplateCategoryActivity_MembersInjector(Provider<BankTemplateCategoryActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BankTemplateCategoryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<BankTemplateCategoryActivity> create(Provider<BankTemplateCategoryActivityPresenter> presenterProvider) {
    return new BankTemplateCategoryActivity_MembersInjector(presenterProvider);
  }

  /**
   * Static, so it can be called without an injector instance; calling it again overwrites the
   * earlier presenter.
   */
  public static void injectPresenter(BankTemplateCategoryActivity instance, BankTemplateCategoryActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
