/*
 * Dagger factory for the presenter. Each get() takes a JsonApi from the provider and builds a new
 * PaymentGateTemplateModelPresenter with it, so no presenter is shared between calls. create wraps
 * a provider in a factory, and newInstance builds a presenter straight from a given JsonApi.
 */
package ru.fenrivex.physical.templates.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class PaymentGateTemplateModelPresenter_Factory implements Factory<PaymentGateTemplateModelPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public PaymentGateTemplateModelPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public PaymentGateTemplateModelPresenter get() {
    return newInstance(jsonApiProvider.get());
  }

  public static PaymentGateTemplateModelPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider) {
    return new PaymentGateTemplateModelPresenter_Factory(jsonApiProvider);
  }

  public static PaymentGateTemplateModelPresenter newInstance(JsonApi jsonApi) {
    return new PaymentGateTemplateModelPresenter(jsonApi);
  }
}
