package ru.fenrivex.physical.ui.main.settings.tariffs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TariffsHelperDialog_MembersInjector implements MembersInjector<TariffsHelperDialog> {
  private final Provider<TariffsHelperDialogPresenter> presenterProvider;

  public TariffsHelperDialog_MembersInjector(Provider<TariffsHelperDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TariffsHelperDialog> create(Provider<TariffsHelperDialogPresenter> presenterProvider) {
    return new TariffsHelperDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TariffsHelperDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TariffsHelperDialog instance, TariffsHelperDialogPresenter presenter) {
    instance.presenter = presenter;
  }
}
