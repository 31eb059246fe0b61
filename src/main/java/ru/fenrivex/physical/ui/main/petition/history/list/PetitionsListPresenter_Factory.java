/*
 * Supplies PetitionsListPresenter instances to Dagger. Each get call asks the JsonApi provider for
 * a value and passes it to the constructor; newInstance serves callers that already hold a
 * JsonApi.
 */
package ru.fenrivex.physical.ui.main.petition.history.list;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class PetitionsListPresenter_Factory implements Factory<PetitionsListPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public PetitionsListPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public PetitionsListPresenter get() {
    return newInstance(jsonApiProvider.get());
  }

  public static PetitionsListPresenter_Factory create(Provider<JsonApi> jsonApiProvider) {
    return new PetitionsListPresenter_Factory(jsonApiProvider);
  }

  public static PetitionsListPresenter newInstance(JsonApi jsonApi) {
    return new PetitionsListPresenter(jsonApi);
  }
}
