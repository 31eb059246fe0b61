/*
 * Creates NotificationMainPresenter instances for Dagger from three providers: the JSON API, the
 * session and the notifications database helper. get asks each provider for a value on every call
 * and passes them to newInstance, which only calls the constructor. Whether instances are cached
 * or shared is therefore decided by the providers. create and the public constructor are two
 * equivalent ways to build the factory.
 */
package ru.fenrivex.physical.ui.ntfs;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;

public final class NotificationMainPresenter_Factory implements Factory<NotificationMainPresenter> {
    private final Provider<JsonApi> jsonApiProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<NotificationsDbHelper> dbHelperProvider;

    public NotificationMainPresenter_Factory(
            Provider<JsonApi> jsonApiProvider,
            Provider<Session> sessionProvider,
            Provider<NotificationsDbHelper> dbHelperProvider) {
        this.jsonApiProvider = jsonApiProvider;
        this.sessionProvider = sessionProvider;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public NotificationMainPresenter get() {
        // The arguments follow the constructor's order: jsonApi, session, dbHelper.
        return newInstance(
                jsonApiProvider.get(), sessionProvider.get(), dbHelperProvider.get());
    }

    public static NotificationMainPresenter_Factory create(
            Provider<JsonApi> jsonApiProvider,
            Provider<Session> sessionProvider,
            Provider<NotificationsDbHelper> dbHelperProvider) {
        return new NotificationMainPresenter_Factory(jsonApiProvider, sessionProvider, dbHelperProvider);
    }

    /** Proxies {@link NotificationMainPresenter#&lt;init&gt;} */
    public static NotificationMainPresenter newInstance(
            JsonApi jsonApi, Session session, NotificationsDbHelper dbHelper) {
        return new NotificationMainPresenter(jsonApi, session, dbHelper);
    }
}
