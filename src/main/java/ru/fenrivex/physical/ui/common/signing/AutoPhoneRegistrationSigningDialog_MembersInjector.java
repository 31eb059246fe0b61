/*
 * Sets the presenter field of the auto phone registration dialog. injectMembers takes a presenter
 * from the provider and hands it to injectPresenter, which writes the package-private field
 * directly. The dialog's constructor depends on this field being set before it calls attach.
 */
package ru.fenrivex.physical.ui.common.signing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoPhoneRegistrationSigningDialog_MembersInjector implements MembersInjector<AutoPhoneRegistrationSigningDialog> {

    private final Provider<AutoPhoneRegistrationSigningPresenter> presenterProvider;

    public AutoPhoneRegistrationSigningDialog_MembersInjector(
        Provider<AutoPhoneRegistrationSigningPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AutoPhoneRegistrationSigningDialog> create(
        Provider<AutoPhoneRegistrationSigningPresenter> presenterProvider) {
        return new AutoPhoneRegistrationSigningDialog_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AutoPhoneRegistrationSigningDialog instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(AutoPhoneRegistrationSigningDialog instance,
        AutoPhoneRegistrationSigningPresenter presenter) {
        instance.presenter = presenter;
    }
}
