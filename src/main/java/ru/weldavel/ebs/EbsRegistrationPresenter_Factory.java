/*
 * Builds EbsRegistrationPresenter instances for injection. create stores the JSON API and front
 * parameter providers. Each get call reads one value from each provider and passes them to
 * newInstance, which runs the constructor, so every get returns a new presenter even if the
 * providers hand back shared objects.
 */
package ru.weldavel.ebs;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

@SuppressWarnings("unused")
public final class EbsRegistrationPresenter_Factory implements Factory<EbsRegistrationPresenter> {
    private final Provider<JsonApi> jsonApiProvider;

    private final Provider<IsFrontParams> isFrontParamsProvider;

    public EbsRegistrationPresenter_Factory(
        Provider<JsonApi> jsonApiProvider,
        Provider<IsFrontParams> isFrontParamsProvider) {
        this.jsonApiProvider = jsonApiProvider;
        this.isFrontParamsProvider = isFrontParamsProvider;
    }

    @Override
    public EbsRegistrationPresenter get() {
        return newInstance(jsonApiProvider.get(), isFrontParamsProvider.get());
    }

    public static EbsRegistrationPresenter_Factory create(
        Provider<JsonApi> jsonApiProvider,
        Provider<IsFrontParams> isFrontParamsProvider) {
        return new EbsRegistrationPresenter_Factory(jsonApiProvider, isFrontParamsProvider);
    }

    /**
     * Lets callers build a presenter from ready values without going through providers.
     */
    public static EbsRegistrationPresenter newInstance(JsonApi jsonApi,
                                                       IsFrontParams isFrontParams) {
        return new EbsRegistrationPresenter(jsonApi, isFrontParams);
    }
}
