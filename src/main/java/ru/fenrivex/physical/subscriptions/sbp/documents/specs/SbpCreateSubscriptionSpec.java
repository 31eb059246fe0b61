/*
 * Describes the document that creates an SBP subscription. It titles the screen with the
 * subscription edit string and builds an SbpCreateSubscriptionDocument from the given Bundle, with
 * this spec as owner. It also turns off auto and scheduled payment and labels the action "next".
 */
package ru.fenrivex.physical.subscriptions.sbp.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class SbpCreateSubscriptionSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.sbp_subscription_edit);
    }

    @Override
    public IDocument createDocument(Bundle initValues) {
        return new SbpCreateSubscriptionDocument(this, initValues);
    }

    @Override
    public boolean allowAutoPayment() {
        return false;
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.next;
    }

    @Override
    public String getDocumentType() {
        // Equals the petition code that SbpCreateSubscriptionModel sends, and differs from the
        // type string of the delete and edit specs.
        return "sbp_create_subscription";
    }
}
