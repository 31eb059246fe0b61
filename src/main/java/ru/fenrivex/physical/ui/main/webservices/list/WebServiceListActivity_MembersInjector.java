/*
 * Sets the presenter field of WebServiceListActivity from a Dagger Provider. injectMembers asks
 * the provider for a value and writes it into the activity's package-visible field through the
 * static injectPresenter. create and the constructor both just wrap the provider.
 */
package ru.fenrivex.physical.ui.main.webservices.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebServiceListActivity_MembersInjector implements MembersInjector<WebServiceListActivity> {
    private final Provider<WebServiceListPresenter> presenterProvider;

    public WebServiceListActivity_MembersInjector(Provider<WebServiceListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WebServiceListActivity> create(Provider<WebServiceListPresenter> presenterProvider) {
        return new WebServiceListActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WebServiceListActivity instance) {
        // Whether each injection gets a new presenter or a shared one depends on the provider's
        // scope, not on this class.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(WebServiceListActivity instance, WebServiceListPresenter presenter) {
        instance.presenter = presenter;
    }
}
