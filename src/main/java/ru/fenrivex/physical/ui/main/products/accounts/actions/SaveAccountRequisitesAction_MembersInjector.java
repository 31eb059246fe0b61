/*
 * Fills SaveAccountRequisitesAction's injected presenter field for the Dagger dependency injection
 * framework. injectMembers asks the provider for a presenter on each call and writes it into the
 * package-visible field through injectPresenter. create wraps a provider in a new injector.
 */
package ru.fenrivex.physical.ui.main.products.accounts.actions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveAccountRequisitesAction_MembersInjector implements MembersInjector<SaveAccountRequisitesAction> {
  private final Provider<SaveAccountRequisitesPresenter> presenterProvider;

  public SaveAccountRequisitesAction_MembersInjector(Provider<SaveAccountRequisitesPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SaveAccountRequisitesAction> create(Provider<SaveAccountRequisitesPresenter> presenterProvider) {  
      return new SaveAccountRequisitesAction_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SaveAccountRequisitesAction instance) {  
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Sets the field directly and skips the provider, so it can also be used with a presenter the
   * caller already holds.
   */
  public static void injectPresenter(SaveAccountRequisitesAction instance, SaveAccountRequisitesPresenter presenter) {  
    instance.presenter = presenter;
  }
}
