/*
 * Dagger factory that builds a SaveCardRequisitesPresenter from a JsonApi taken from the provider.
 * newInstance holds the only constructor call.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class SaveCardRequisitesPresenter_Factory implements Factory<SaveCardRequisitesPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public SaveCardRequisitesPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public SaveCardRequisitesPresenter get() {
    // A new presenter is built on each get(); nothing is cached here.
    return newInstance(jsonApiProvider.get());
  }

  public static SaveCardRequisitesPresenter_Factory create(Provider<JsonApi> jsonApiProvider) {
    return new SaveCardRequisitesPresenter_Factory(jsonApiProvider);
  }

  public static SaveCardRequisitesPresenter newInstance(JsonApi jsonApi) {
    return new SaveCardRequisitesPresenter(jsonApi);
  }
}
