/*
 * Injects a PinEnrollFragment's presenter and config fields from two providers. injectMembers
 * fetches each dependency and writes it through the matching static method, presenter first and
 * then config. Both fields must stay visible in this package for the direct assignments to work.
 */
package ru.fenrivex.physical.ui.login.pin;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Config;

public final class PinEnrollFragment_MembersInjector implements MembersInjector<PinEnrollFragment> {
  private final Provider<PinEnrollPresenter> presenterProvider;

  private final Provider<Config> configProvider;

  public PinEnrollFragment_MembersInjector(Provider<PinEnrollPresenter> presenterProvider,
      Provider<Config> configProvider) {
    this.presenterProvider = presenterProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<PinEnrollFragment> create(
      Provider<PinEnrollPresenter> presenterProvider, Provider<Config> configProvider) {
    return new PinEnrollFragment_MembersInjector(presenterProvider, configProvider);
  }

  @Override
  public void injectMembers(PinEnrollFragment instance) {
    // The order is fixed, but neither assignment reads the other field.
    injectPresenter(instance, presenterProvider.get());
    injectConfig(instance, configProvider.get());
  }

  public static void injectPresenter(PinEnrollFragment instance, PinEnrollPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectConfig(PinEnrollFragment instance, Config config) {
    instance.config = config;
  }
}
