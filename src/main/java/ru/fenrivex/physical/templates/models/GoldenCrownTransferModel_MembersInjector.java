/*
 * Sets the presenter on a GoldenCrownTransferModel for Dagger. injectMembers takes a presenter
 * from the provider, and injectPresenter assigns it straight to the field. This works only because
 * the field has package visibility and both classes share this package.
 */
package ru.fenrivex.physical.templates.models;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoldenCrownTransferModel_MembersInjector implements MembersInjector<GoldenCrownTransferModel> {
  private final Provider<GoldenCrownTransferModelPresenter> presenterProvider;

  public GoldenCrownTransferModel_MembersInjector(Provider<GoldenCrownTransferModelPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GoldenCrownTransferModel> create(Provider<GoldenCrownTransferModelPresenter> presenterProvider) {
    return new GoldenCrownTransferModel_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GoldenCrownTransferModel instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GoldenCrownTransferModel instance, GoldenCrownTransferModelPresenter presenter) {
    instance.presenter = presenter;
  }
}
