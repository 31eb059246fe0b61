/*
 * Starts the next screen for the starter activity: fireConfirmation opens MainActivity carrying
 * the given external resource, and fireApplication opens InfoActivity without one. Both use the
 * host activity handed to the constructor.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.content.Context;
import android.content.Intent;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.utils.content.ExternalResource;

class SbpConfirmStarterActivityRouter extends AbstractRouter<SbpConfirmationStarterActivity> {
    SbpConfirmStarterActivityRouter(SbpConfirmationStarterActivity context) {
        super(context);
    }

    void fireConfirmation(ExternalResource externalResource) {
        Intent toMain = MainActivity.getStartIntent(host, externalResource);
        host.startActivity(toMain);
    }

    void fireApplication() {
        // The casts select the getStartIntent overload that takes a Context and an
        // ExternalResource, passing null so that no resource is attached.
        Intent toMain = InfoActivity.getStartIntent((Context) host, (ExternalResource) null);
        host.startActivity(toMain);
    }
}
