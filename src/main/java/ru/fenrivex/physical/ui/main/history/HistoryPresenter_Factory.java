/*
 * Dagger factory that builds HistoryPresenter from five providers. get() asks each provider for a
 * value and passes them to newInstance in the constructor's parameter order (api, session,
 * jsonApi, flavor, then params), so any change to that order must be matched here. Each get() call
 * constructs a new presenter; newInstance builds one from values already in hand, and create only
 * wraps the providers.
 */
package ru.fenrivex.physical.ui.main.history;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.flavor.Flavor;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Flavor> flavorProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public HistoryPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Flavor> flavorProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.flavorProvider = flavorProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public HistoryPresenter get() {
    // Providers are queried on every call, not at construction, so each presenter receives
    // whatever instances the providers hand out at that moment.
    return newInstance(apiProvider.get(), sessionProvider.get(), jsonApiProvider.get(), flavorProvider.get(), isFrontParamsProvider.get());
  }

  public static HistoryPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Flavor> flavorProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    return new HistoryPresenter_Factory(
        apiProvider, 
        sessionProvider, 
        jsonApiProvider, 
        flavorProvider, 
        isFrontParamsProvider);
  }

  public static HistoryPresenter newInstance(
      IsFrontApi api, Session session, JsonApi jsonApi, Flavor flavor, IsFrontParams isFrontParams) {
    return new HistoryPresenter(api, session, jsonApi, flavor, isFrontParams);
  }
}
