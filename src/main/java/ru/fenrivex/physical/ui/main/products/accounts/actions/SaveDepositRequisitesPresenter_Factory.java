/*
 * Builds SaveDepositRequisitesPresenter instances for the Dagger dependency injection framework.
 * Each get call takes a JsonApi from the provider and passes it to the injected constructor.
 * create wraps a provider in a factory, and newInstance builds a presenter from a JsonApi the
 * caller already has.
 */
package ru.fenrivex.physical.ui.main.products.accounts.actions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class SaveDepositRequisitesPresenter_Factory implements Factory<SaveDepositRequisitesPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public SaveDepositRequisitesPresenter_Factory(Provider<JsonApi> jsonApiProvider) {  
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public SaveDepositRequisitesPresenter get() {  
    return newInstance(jsonApiProvider.get());
  }

  public static SaveDepositRequisitesPresenter_Factory create(Provider<JsonApi> jsonApiProvider) {  
    return new SaveDepositRequisitesPresenter_Factory(jsonApiProvider);
  }

  /** Proxies {@link SaveDepositRequisitesPresenter#SaveDepositRequisitesPresenter(JsonApi)}. */
  public static SaveDepositRequisitesPresenter newInstance(JsonApi jsonApi) {  
    return new SaveDepositRequisitesPresenter(jsonApi);
  }
}
