/*
 * Dagger injector for FingerprintActivity: injectMembers obtains one FingerprintPresenter from the
 * provider per call and writes it into the activity's package-visible presenter field.
 */
package ru.fenrivex.physical.ui.login.fp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FingerprintActivity_MembersInjector implements MembersInjector<FingerprintActivity> {
  private final Provider<FingerprintPresenter> presenterProvider;

  public FingerprintActivity_MembersInjector(Provider<FingerprintPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FingerprintActivity> create(Provider<FingerprintPresenter> presenterProvider) {
    return new FingerprintActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FingerprintActivity instance) {
    // A second call fetches another presenter from the provider and replaces the field's value.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FingerprintActivity instance, FingerprintPresenter presenter) {
    // A direct assignment with no null check, usable without a provider.
    instance.presenter = presenter;
  }
}
