/*
 * Sets the injected members of PaymentGateTemplateSignedFragment: first the image loader field
 * that belongs to the base signed-document fragment, then the presenter field. Each injectMembers
 * call takes fresh values from the two providers.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentGateTemplateSignedFragment_MembersInjector implements MembersInjector<PaymentGateTemplateSignedFragment> {
    private final Provider<Picasso> picassoProvider;
    private final Provider<PaymentGateTemplateSignedPresenter> presenterProvider;

    public PaymentGateTemplateSignedFragment_MembersInjector(Provider<Picasso> picassoProvider,
                                                             Provider<PaymentGateTemplateSignedPresenter> presenterProvider) {
        this.picassoProvider = picassoProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PaymentGateTemplateSignedFragment> create(Provider<Picasso> picassoProvider,
                                                                            Provider<PaymentGateTemplateSignedPresenter> presenterProvider) {
        return new PaymentGateTemplateSignedFragment_MembersInjector(picassoProvider, presenterProvider);
    }

    @Override
    public void injectMembers(PaymentGateTemplateSignedFragment instance) {
        // The base fragment's injector sets the shared Picasso field, so this class itself only
        // writes the presenter.
        AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(PaymentGateTemplateSignedFragment instance,
                                       PaymentGateTemplateSignedPresenter presenter) {
        // Writes the package-private field directly, so the fragment must sit in this package.
        instance.presenter = presenter;
    }
}
