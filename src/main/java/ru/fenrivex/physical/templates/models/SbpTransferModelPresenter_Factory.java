/*
 * Supplies SbpTransferModelPresenter instances from a JsonApi provider. create wraps a provider in
 * a factory, and newInstance is the one place that calls the constructor: get() uses it, and it
 * can also be called without a provider.
 */
package ru.fenrivex.physical.templates.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

/**
 * Dagger factory for SbpTransferModelPresenter: each get() builds a new instance from the providers' current values.
 */
public final class SbpTransferModelPresenter_Factory implements Factory<SbpTransferModelPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public SbpTransferModelPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public SbpTransferModelPresenter get() {
    // Nothing is cached here, so whether presenters share one JsonApi depends on the provider
    // passed in.
    return newInstance(jsonApiProvider.get());
  }

  public static SbpTransferModelPresenter_Factory create(Provider<JsonApi> jsonApiProvider) {
    return new SbpTransferModelPresenter_Factory(jsonApiProvider);
  }

  public static SbpTransferModelPresenter newInstance(JsonApi jsonApi) {
    return new SbpTransferModelPresenter(jsonApi);
  }
}
