/*
 * Fills the presenter field of EbsRegistrationFragment from a provider. Each injectMembers call
 * takes one presenter from the provider and hands it to injectPresenter, which writes the
 * package-visible field directly. That is why the field is not private and why this class sits in
 * the same package.
 */
package ru.weldavel.ebs;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class EbsRegistrationFragment_MembersInjector implements MembersInjector<EbsRegistrationFragment> {
    private final Provider<EbsRegistrationPresenter> presenterProvider;

    public EbsRegistrationFragment_MembersInjector(
        Provider<EbsRegistrationPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EbsRegistrationFragment> create(
        Provider<EbsRegistrationPresenter> presenterProvider) {
        return new EbsRegistrationFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EbsRegistrationFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(EbsRegistrationFragment instance,
                                       EbsRegistrationPresenter presenter) {
        instance.presenter = presenter;
    }
}
