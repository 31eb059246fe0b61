/*
 * Turns a chosen history photo into a start of the payment screen, passing the photo's image URI
 * and a bundle that holds its account and comment.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk.history;

import android.os.Bundle;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.payments.photodesk.InvoicePhotoModel;
import ru.fenrivex.physical.ui.main.payments.photodesk.PhotodeskPaymentActivity;

/**
 * Navigation helper class
 */
class PhotodeskHistoryActivityRouter extends AbstractRouter<PhotodeskHistoryActivity> {
    PhotodeskHistoryActivityRouter(final PhotodeskHistoryActivity host) {
        super(host);
    }

    void createPayment(final InvoicePhotoModel model, final Bundle defaultValues) {
        // A given bundle is written into directly, not copied, and the account and comment replace
        // any values it already holds under those keys.
        final Bundle values = defaultValues != null ? defaultValues : new Bundle();
        values.putString("payer.account", model.account);
        values.putString("comment", model.comment);
        host.startActivity(PhotodeskPaymentActivity.getStartIntent(host, model.imageUri, values));
    }

}
