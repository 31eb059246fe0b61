/*
 * Builds NewsListTabPresenter instances from three providers for the API, flavor and session. get
 * asks each provider for a value on every call and hands them to newInstance, so each call
 * constructs a new presenter; whether the dependencies themselves are shared depends on the
 * providers.
 */
package ru.fenrivex.physical.ui.ntfs.list.news;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.flavor.Flavor;
import ru.cytanex.api.IsFrontApi;

public final class NewsListTabPresenter_Factory
  implements Factory<NewsListTabPresenter>
{
  private final Provider<IsFrontApi> apiProvider;
  private final Provider<Flavor> flavorProvider;
  private final Provider<Session> sessionProvider;

  public NewsListTabPresenter_Factory(Provider<IsFrontApi> apiProvider, Provider<Flavor> flavorProvider, Provider<Session> sessionProvider)
  {
    this.apiProvider = apiProvider;
    this.flavorProvider = flavorProvider;
    this.sessionProvider = sessionProvider;
  }

  public NewsListTabPresenter get()
  {
    // Provider values are passed in the presenter constructor's parameter order: api, flavor,
    // session.
    return newInstance(apiProvider.get(), flavorProvider.get(), sessionProvider.get());
  }

  public static NewsListTabPresenter_Factory create(Provider<IsFrontApi> apiProvider, Provider<Flavor> flavorProvider, Provider<Session> sessionProvider)
  {
    return new NewsListTabPresenter_Factory(apiProvider, flavorProvider, sessionProvider);
  }

  public static NewsListTabPresenter newInstance(IsFrontApi api, Flavor flavor, Session session)
  {
    return new NewsListTabPresenter(api, flavor, session);
  }
}
