/*
 * Sends the hosting payment screen back to the main screen by starting the main activity's intent,
 * then finishing the host so it leaves the back stack.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk;

import android.content.Intent;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.MainActivity;

class PhotodeskPaymentActivityRouter extends AbstractRouter<PhotodeskPaymentActivity> {

    PhotodeskPaymentActivityRouter(PhotodeskPaymentActivity host) {
        super(host);
    }

    void returnToMainActivity() {
        Intent intent = MainActivity.getStartIntent(host);
        host.startActivity(intent);
        host.finish();
    }
}
