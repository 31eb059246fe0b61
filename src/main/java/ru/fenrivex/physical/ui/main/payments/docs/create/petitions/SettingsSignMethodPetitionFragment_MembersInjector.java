/*
 * Dagger member injector that sets the public presenter field of
 * SettingsSignMethodPetitionFragment from a provider. App.injector().inject(this) in the fragment
 * depends on it, and the field must be set before the fragment calls presenter.attach.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsSignMethodPetitionFragment_MembersInjector
    implements MembersInjector<SettingsSignMethodPetitionFragment> {
  private final Provider<SettingsSignMethodPetitionPresenter> presenterProvider;

  public SettingsSignMethodPetitionFragment_MembersInjector(
      Provider<SettingsSignMethodPetitionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsSignMethodPetitionFragment> create(
      Provider<SettingsSignMethodPetitionPresenter> presenterProvider) {
    return new SettingsSignMethodPetitionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsSignMethodPetitionFragment instance) {
    // A presenter is fetched from the provider on every injection; the binding decides whether
    // instances are shared.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SettingsSignMethodPetitionFragment instance,
      SettingsSignMethodPetitionPresenter presenter) {
    instance.presenter = presenter;
  }
}
