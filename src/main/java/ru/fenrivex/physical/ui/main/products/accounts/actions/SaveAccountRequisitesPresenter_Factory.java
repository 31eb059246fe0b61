/*
 * Builds SaveAccountRequisitesPresenter instances for the Dagger dependency injection framework.
 * Each get call takes a JsonApi from the provider and passes it to the injected constructor.
 * create wraps a provider in a factory, and newInstance builds a presenter from a JsonApi the
 * caller already has.
 */
package ru.fenrivex.physical.ui.main.products.accounts.actions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class SaveAccountRequisitesPresenter_Factory implements Factory<SaveAccountRequisitesPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public SaveAccountRequisitesPresenter_Factory(Provider<JsonApi> jsonApiProvider) {  
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public SaveAccountRequisitesPresenter get() {  
    return newInstance(jsonApiProvider.get());
  }

  public static SaveAccountRequisitesPresenter_Factory create(Provider<JsonApi> jsonApiProvider) {  
    return new SaveAccountRequisitesPresenter_Factory(jsonApiProvider);
  }

  /** Proxies {@link SaveAccountRequisitesPresenter#SaveAccountRequisitesPresenter(JsonApi)}. */
  public static SaveAccountRequisitesPresenter newInstance(JsonApi jsonApi) {  
    return new SaveAccountRequisitesPresenter(jsonApi);
  }
}
