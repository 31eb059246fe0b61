/*
 * Dagger factory for ChangeLoginPresenter that holds one provider per constructor argument. Each
 * get call asks every provider for a value and builds a new presenter from them. create wraps a
 * set of providers in a factory, and newInstance builds a presenter straight from ready values.
 */
package ru.fenrivex.physical.ui.main.settings.credentials;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class ChangeLoginPresenter_Factory implements Factory<ChangeLoginPresenter> {
	private final Provider<IsFrontApi> apiProvider;

	private final Provider<Session> sessionProvider;

	private final Provider<Store> storeProvider;

	private final Provider<JsonApi> jsonApiProvider;

	public ChangeLoginPresenter_Factory(
			Provider<IsFrontApi> apiProvider,
			Provider<Session> sessionProvider,
			Provider<Store> storeProvider,
			Provider<JsonApi> jsonApiProvider) {
		this.apiProvider = apiProvider;
		this.sessionProvider = sessionProvider;
		this.storeProvider = storeProvider;
		this.jsonApiProvider = jsonApiProvider;
	}

	@Override
	public ChangeLoginPresenter get() {
		// Provider values are passed in constructor order: api, session, store, jsonApi.
		return newInstance(apiProvider.get(), sessionProvider.get(), storeProvider.get(), jsonApiProvider.get());
	}

	public static ChangeLoginPresenter_Factory create(
			Provider<IsFrontApi> apiProvider,
			Provider<Session> sessionProvider,
			Provider<Store> storeProvider,
			Provider<JsonApi> jsonApiProvider) {
		return new ChangeLoginPresenter_Factory(apiProvider, sessionProvider, storeProvider, jsonApiProvider);
	}

	public static ChangeLoginPresenter newInstance(IsFrontApi api, Session session, Store store, JsonApi jsonApi) {
		return new ChangeLoginPresenter(api, session, store, jsonApi);
	}
}
