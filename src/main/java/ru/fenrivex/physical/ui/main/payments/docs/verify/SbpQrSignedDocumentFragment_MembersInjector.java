/*
 * Fills the injected fields of SbpQrSignedDocumentFragment from base class to subclass. Picasso is
 * set through the base fragment's injector, the presenter declared in SignedDocumentFragment
 * through that class's injector, and finally this class's own presenter field. Each presenter
 * field gets its value from its own provider.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SbpQrSignedDocumentFragment_MembersInjector implements MembersInjector<SbpQrSignedDocumentFragment> {
    private final Provider<Picasso> picassoProvider;
    private final Provider<SignedDocumentPresenter> signedDocumentPresenterProvider;
    private final Provider<SbpQrSignedDocumentPresenter> sbpQrPresenterProvider;

    public SbpQrSignedDocumentFragment_MembersInjector(Provider<Picasso> picassoProvider,
                                                       Provider<SignedDocumentPresenter> signedDocumentPresenterProvider,
                                                       Provider<SbpQrSignedDocumentPresenter> sbpQrPresenterProvider) {
        this.picassoProvider = picassoProvider;
        this.signedDocumentPresenterProvider = signedDocumentPresenterProvider;
        this.sbpQrPresenterProvider = sbpQrPresenterProvider;
    }

    public static MembersInjector<SbpQrSignedDocumentFragment> create(Provider<Picasso> picassoProvider,
                                                                      Provider<SignedDocumentPresenter> signedDocumentPresenterProvider,
                                                                      Provider<SbpQrSignedDocumentPresenter> sbpQrPresenterProvider) {
        return new SbpQrSignedDocumentFragment_MembersInjector(
                picassoProvider, signedDocumentPresenterProvider, sbpQrPresenterProvider);
    }

    @Override
    public void injectMembers(SbpQrSignedDocumentFragment instance) {
        AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
        // The field declared in SignedDocumentFragment is separate from the subclass field, so
        // both have to be set.
        SignedDocumentFragment_MembersInjector.injectPresenter(instance, signedDocumentPresenterProvider.get());
        injectPresenter(instance, sbpQrPresenterProvider.get());
    }

    public static void injectPresenter(SbpQrSignedDocumentFragment instance,
                                       SbpQrSignedDocumentPresenter presenter) {
        // Writes only the subclass field; the presenter set through SignedDocumentFragment's
        // injector is left as it is.
        instance.presenter = presenter;
    }
}
