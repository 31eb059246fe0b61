/*
 * Opens the settings sub-screens on behalf of a SettingsActivity host. The PIN, credentials,
 * notification and SBP methods build an intent and send it through start, which a subclass can
 * override. showSignType calls host.startActivity itself and so skips any such override.
 */
package ru.fenrivex.physical.ui.main.settings;

import android.content.Intent;

import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.SbpSettingsSpec;
import ru.fenrivex.physical.documents.specs.SignMethodPetitionSpec;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.login.pin.PinEnrollActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangeCredentialsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.CustomerNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.UserNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;

abstract class BaseSettingsActivityRouter extends AbstractRouter<SettingsActivity> {

    BaseSettingsActivityRouter(SettingsActivity host) {
        super(host);
    }

    void showPinEnrollScreen() {
        start(PinEnrollActivity.getStartIntent(host));
    }

    void showChangeCredentialsScreen() {
        start(ChangeCredentialsActivity.getStartIntent(host));
    }

    void showUserNtfsScreen() {
        start(UserNtfsActivity.getStartIntent(host));
    }

    void showCustomerNtfsScreen() {
        start(CustomerNtfsActivity.getStartIntent(host));
    }

    /**
     * Single launch point for the routed screens; the base version just starts the activity from
     * the host.
     */
    protected void start(Intent intent) {
        host.startActivity(intent);
    }

    public void showSignType() {
        // The sign-method and SBP screens each open on a fresh document built from its spec with a
        // null argument.
        IDocument doc = new SignMethodPetitionSpec().createDocument(null);
        Intent intent = DocumentActivity.fromDocument(host.getContext(), doc);
        host.startActivity(intent);
    }

    public void showSbp() {
        Intent intent = SbpActivity.getStartIntent(host, new SbpSettingsSpec().createDocument(null));
        start(intent);
    }

}
