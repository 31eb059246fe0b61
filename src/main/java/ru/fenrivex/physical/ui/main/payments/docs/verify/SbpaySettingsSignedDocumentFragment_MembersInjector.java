/*
 * Dagger members injector for the SBPay settings signed-document fragment. injectMembers sets the
 * Picasso instance through the parent fragment's injector and then the presenter through
 * injectPresenter. It takes a fresh value from each provider on every call.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SbpaySettingsSignedDocumentFragment_MembersInjector implements MembersInjector<SbpaySettingsSignedDocumentFragment> {
    private final Provider<Picasso> picassoProvider;

    private final Provider<SbpaySettingsSignedDocumentPresenter> presenterProvider;

    public SbpaySettingsSignedDocumentFragment_MembersInjector(
            Provider<Picasso> picassoProvider,
            Provider<SbpaySettingsSignedDocumentPresenter> presenterProvider) {
        this.picassoProvider = picassoProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SbpaySettingsSignedDocumentFragment> create(
            Provider<Picasso> picassoProvider,
            Provider<SbpaySettingsSignedDocumentPresenter> presenterProvider) {
        return new SbpaySettingsSignedDocumentFragment_MembersInjector(picassoProvider, presenterProvider);
    }

    @Override
    public void injectMembers(SbpaySettingsSignedDocumentFragment instance) {
        AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Writes the field directly, so the presenter field must stay visible to this class in the
     * same package.
     */
    public static void injectPresenter(SbpaySettingsSignedDocumentFragment instance, SbpaySettingsSignedDocumentPresenter presenter) {
        instance.presenter = presenter;
    }
}
