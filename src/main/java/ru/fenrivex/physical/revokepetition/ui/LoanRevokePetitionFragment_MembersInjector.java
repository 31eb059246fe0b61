/*
 * Dagger members injector for the fragment. Each injectMembers call takes a fresh value from the
 * provider and writes it straight into the fragment's package-private presenter field. create and
 * the constructor both just wrap the provider.
 */
package ru.fenrivex.physical.revokepetition.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanRevokePetitionFragment_MembersInjector implements MembersInjector<LoanRevokePetitionFragment> {
    private final Provider<LoanRevokePetitionPresenter> presenterProvider;

    public LoanRevokePetitionFragment_MembersInjector(Provider<LoanRevokePetitionPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LoanRevokePetitionFragment> create(Provider<LoanRevokePetitionPresenter> presenterProvider) {
        return new LoanRevokePetitionFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LoanRevokePetitionFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(LoanRevokePetitionFragment instance, LoanRevokePetitionPresenter presenter) {
        // This direct field write only compiles because the injector is in the fragment's package
        // and the field is not private.
        instance.presenter = presenter;
    }
}
