/*
 * Dagger factory for QrPaymentPresenter. Each get() pulls an IsFrontApi and a JsonApi from the
 * providers and passes them through newInstance to the constructor, so this factory caches no
 * presenter. create wraps a pair of providers, and newInstance serves callers that already hold
 * both dependencies.
 */
package ru.fenrivex.physical.ui.main.payments.qr;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class QrPaymentPresenter_Factory implements Factory<QrPaymentPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public QrPaymentPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider) {
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public QrPaymentPresenter get() {
    return newInstance(apiProvider.get(), jsonApiProvider.get());
  }

  public static QrPaymentPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider) {
    return new QrPaymentPresenter_Factory(apiProvider, jsonApiProvider);
  }

  public static QrPaymentPresenter newInstance(IsFrontApi api, JsonApi jsonApi) {
    return new QrPaymentPresenter(api, jsonApi);
  }
}
