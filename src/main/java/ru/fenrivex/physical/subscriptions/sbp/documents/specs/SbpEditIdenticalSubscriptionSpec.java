/*
 * Describes an SBP subscription edit document whose title, payment flags, action label and type
 * string all match SbpEditSubscriptionSpec. The Bundle goes to a new
 * SbpEditIdenticalSubscriptionDocument, with this spec as owner.
 */
package ru.fenrivex.physical.subscriptions.sbp.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class SbpEditIdenticalSubscriptionSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.sbp_subscription_edit);
    }

    @Override
    public IDocument createDocument(Bundle initValues) {
        // The document class built here is the only difference from SbpEditSubscriptionSpec.
        return new SbpEditIdenticalSubscriptionDocument(this, initValues);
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
        return "sbp_edit_subscription";
    }
}
