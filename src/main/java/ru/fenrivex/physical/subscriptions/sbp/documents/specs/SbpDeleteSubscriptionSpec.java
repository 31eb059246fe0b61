/*
 * Describes the document that deletes an SBP subscription. It uses the delete title string and
 * builds an SbpDeleteSubscriptionDocument from the given Bundle with this spec as owner. It also
 * disables auto and scheduled payment and labels the action "next".
 */
package ru.fenrivex.physical.subscriptions.sbp.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class SbpDeleteSubscriptionSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.sbp_subscription_delete);
    }

    @Override
    public IDocument createDocument(Bundle initValues) {
        return new SbpDeleteSubscriptionDocument(this, initValues);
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
        // Same type string as both edit specs and as the petition code SbpDeleteSubscriptionModel
        // sends, so only the title and the document class set this spec apart.
        return "sbp_edit_subscription";
    }
}
