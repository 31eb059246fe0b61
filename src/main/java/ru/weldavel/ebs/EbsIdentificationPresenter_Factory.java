/*
 * Builds EbsIdentificationPresenter instances from two providers, one for the JSON API and one for
 * the front parameters. create only wraps the providers. get asks each provider for a value when
 * it is called and passes both to newInstance, which runs the constructor directly, so each get
 * call returns a new presenter object.
 */
package ru.weldavel.ebs;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

@SuppressWarnings("unused")
public final class EbsIdentificationPresenter_Factory implements Factory<EbsIdentificationPresenter> {
    private final Provider<JsonApi> jsonApiProvider;

    private final Provider<IsFrontParams> isFrontParamsProvider;

    public EbsIdentificationPresenter_Factory(
        Provider<JsonApi> jsonApiProvider,
        Provider<IsFrontParams> isFrontParamsProvider) {
        this.jsonApiProvider = jsonApiProvider;
        this.isFrontParamsProvider = isFrontParamsProvider;
    }

    @Override
    public EbsIdentificationPresenter get() {
        // The providers are read here rather than in the constructor, so whatever they supply at
        // call time is used.
        return newInstance(jsonApiProvider.get(), isFrontParamsProvider.get());
    }

    public static EbsIdentificationPresenter_Factory create(
        Provider<JsonApi> jsonApiProvider,
        Provider<IsFrontParams> isFrontParamsProvider) {
        return new EbsIdentificationPresenter_Factory(jsonApiProvider, isFrontParamsProvider);
    }

    public static EbsIdentificationPresenter newInstance(JsonApi jsonApi, IsFrontParams isFrontParams) {
        return new EbsIdentificationPresenter(jsonApi, isFrontParams);
    }
}
