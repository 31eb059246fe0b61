/*
 * Describes the document that edits an SBP subscription. It titles the screen with the edit string
 * and builds an SbpEditSubscriptionDocument from the given Bundle, with this spec as owner. It
 * also disables auto and scheduled payment and labels the action "next".
 */
package ru.fenrivex.physical.subscriptions.sbp.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class SbpEditSubscriptionSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.sbp_subscription_edit);
    }

    @Override
    public IDocument createDocument(Bundle initValues) {
        return new SbpEditSubscriptionDocument(this, initValues);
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
        // Shared with the delete and identical-edit specs, so anything keyed on this string alone
        // cannot tell the three apart.
        return "sbp_edit_subscription";
    }
}
