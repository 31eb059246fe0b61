/*
 * Presenter for signing a change to an SBP subscription that adds nothing of its own to
 * AbstractSbpSubscriptionSigningPresenter. The type argument ties it to
 * SbpEditSubscriptionSigningFragment as its view. The fragment's preSignDocument and signDocument
 * calls come from the superclass.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.edit;

import androidx.core.app.NotificationManagerCompat;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSigningPresenter;
import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;

/**
 * Signs the edit petition of an SBP subscription (mobile signing, polled until the server stops
 * asking for a retry).
 */
public class SbpEditSubscriptionSigningPresenter extends AbstractSbpSubscriptionSigningPresenter<SbpEditSubscriptionSigningFragment> {

    @Inject
    public SbpEditSubscriptionSigningPresenter(IsFrontApi api, Session session, AuthCodeManager authCodeManager, Store store,
                                                NotificationManagerCompat notificationManager,
                                                NotificationsDbHelper notificationsDbHelper) {
        // Only the api, session, auth code manager and store go to the shared signing presenter;
        // the notification manager and notification helper are not passed on.
        super(api, session, authCodeManager, store);
    }
}
