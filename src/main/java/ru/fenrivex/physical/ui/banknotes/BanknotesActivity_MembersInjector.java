/*
 * Injects the presenter into BanknotesActivity. injectMembers asks the provider for a value on
 * every call and passes it to the static injectPresenter. That method writes the activity's
 * package-private field directly, so the field cannot be private.
 */
package ru.fenrivex.physical.ui.banknotes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BanknotesActivity_MembersInjector implements MembersInjector<BanknotesActivity> {
  private final Provider<BanknotesPresenter> presenterProvider;

  public BanknotesActivity_MembersInjector(Provider<BanknotesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BanknotesActivity> create(
      Provider<BanknotesPresenter> presenterProvider) {
    return new BanknotesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BanknotesActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BanknotesActivity instance, BanknotesPresenter presenter) {
    instance.presenter = presenter;
  }
}
