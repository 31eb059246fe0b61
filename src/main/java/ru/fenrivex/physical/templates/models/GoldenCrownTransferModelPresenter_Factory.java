/*
 * Supplies GoldenCrownTransferModelPresenter instances to Dagger. Each get() takes an IsFrontApi
 * from the provider and passes it through newInstance to the presenter's constructor, so every
 * call builds a new presenter rather than reusing one.
 */
package ru.fenrivex.physical.templates.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;

public final class GoldenCrownTransferModelPresenter_Factory implements Factory<GoldenCrownTransferModelPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  public GoldenCrownTransferModelPresenter_Factory(Provider<IsFrontApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GoldenCrownTransferModelPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static GoldenCrownTransferModelPresenter_Factory create(Provider<IsFrontApi> apiProvider) {
    return new GoldenCrownTransferModelPresenter_Factory(apiProvider);
  }

  /** Proxies {@link GoldenCrownTransferModelPresenter#GoldenCrownTransferModelPresenter(IsFrontApi)}. */
  public static GoldenCrownTransferModelPresenter newInstance(IsFrontApi api) {
    return new GoldenCrownTransferModelPresenter(api);
  }
}
