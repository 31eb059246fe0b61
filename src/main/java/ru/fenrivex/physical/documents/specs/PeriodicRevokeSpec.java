/*
 * Spec for the periodic-payment revocation petition. It builds a PeriodicRevokeDocument from the
 * given defaults, reports the custom_petition document type, disables scheduled payment and labels
 * the action with the sign string.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class PeriodicRevokeSpec extends AbstractDocumentSpec {
    /**
     * Type key for this spec; it differs from getDocumentType, which reports custom_petition.
     */
    public static final String TYPE = "periodic_revoke";

    @Override
    public String getDefaultTitle(Context context) {
        // Returns a fixed literal rather than a string resource, so the context is not read.
        return "Аннулирование автоплатежа";
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new PeriodicRevokeDocument(this, defaultValues);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public String getDocumentType() {
        return "custom_petition";
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.loyalty_sign;
    }

}
