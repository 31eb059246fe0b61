/*
 * Builds the auto phone registration presenter. get resolves the auth code manager, the JSON API
 * and the session from their providers and passes them to newInstance in constructor order. create
 * only wraps the three providers; no presenter exists until get runs.
 */
package ru.fenrivex.physical.ui.common.signing;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;

public final class AutoPhoneRegistrationSigningPresenter_Factory implements Factory<AutoPhoneRegistrationSigningPresenter> {

    private final Provider<AuthCodeManager> authCodeManagerProvider;
    private final Provider<JsonApi> jsonApiProvider;
    private final Provider<Session> sessionProvider;

    public AutoPhoneRegistrationSigningPresenter_Factory(Provider<AuthCodeManager> authCodeManagerProvider,
        Provider<JsonApi> jsonApiProvider,
        Provider<Session> sessionProvider) {
        this.authCodeManagerProvider = authCodeManagerProvider;
        this.jsonApiProvider = jsonApiProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public AutoPhoneRegistrationSigningPresenter get() {
        // Each call to get asks every provider again; whether instances are shared depends on
        // those providers.
        return newInstance(authCodeManagerProvider.get(), jsonApiProvider.get(), sessionProvider.get());
    }

    public static AutoPhoneRegistrationSigningPresenter_Factory create(
        Provider<AuthCodeManager> authCodeManagerProvider, Provider<JsonApi> jsonApiProvider,
        Provider<Session> sessionProvider) {
        return new AutoPhoneRegistrationSigningPresenter_Factory(authCodeManagerProvider, jsonApiProvider,
            sessionProvider);
    }

    public static AutoPhoneRegistrationSigningPresenter newInstance(AuthCodeManager authCodeManager, JsonApi jsonApi,
        Session session) {
        return new AutoPhoneRegistrationSigningPresenter(authCodeManager, jsonApi, session);
    }
}
