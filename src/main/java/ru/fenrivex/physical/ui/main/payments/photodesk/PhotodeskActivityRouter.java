/*
 * Starts the screens reachable from the photodesk screen: its history, the payment form and this
 * app's system settings page. Each one is launched with startActivity on the host activity.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.payments.photodesk.history.PhotodeskHistoryActivity;

class PhotodeskActivityRouter extends AbstractRouter<PhotodeskActivity> {

    PhotodeskActivityRouter(PhotodeskActivity host) {
        super(host);
    }

    void showPhotodeskHistory(Bundle bundle) {
        Intent intent = PhotodeskHistoryActivity.getStartIntent(host, bundle);
        host.startActivity(intent);
    }

    void openPaymentActivity(Uri resourceUri, boolean noAnimation, Bundle bundle) {
        final Intent intent = PhotodeskPaymentActivity.getStartIntent(host, resourceUri, bundle);
        // The no-animation flag suppresses the transition, which the caller requests when this
        // screen only relays an external resource.
        if (noAnimation) intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        host.startActivity(intent);
    }

    void openSystemSettings() {
        final Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: uri points the settings action at this app's own details page.
        i.setData(Uri.parse("package:" + host.getPackageName()));
        host.startActivity(i);
    }
}
