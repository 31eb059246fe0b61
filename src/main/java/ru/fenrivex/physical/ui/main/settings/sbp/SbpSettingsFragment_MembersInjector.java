/*
 * Fills the fragment's injected presenter field. injectMembers asks the provider for a presenter
 * each time it runs and assigns it through injectPresenter, which writes the package-private field
 * directly. The fragment's onActivityAttach needs this field set before it calls presenter.attach.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SbpSettingsFragment_MembersInjector implements MembersInjector<SbpSettingsFragment> {
  private final Provider<SbpSettingsPresenter> presenterProvider;

  public SbpSettingsFragment_MembersInjector(Provider<SbpSettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpSettingsFragment> create(
      Provider<SbpSettingsPresenter> presenterProvider) {
    return new SbpSettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SbpSettingsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SbpSettingsFragment instance, SbpSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
