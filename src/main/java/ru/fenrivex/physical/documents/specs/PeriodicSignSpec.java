/*
 * Spec for signing a periodic payment that builds a PeriodicSignDocument from the given defaults.
 * It disables scheduled payment and labels the action with the sign string. Here the type key and
 * the document type have the same value, periodic_payment.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class PeriodicSignSpec extends AbstractDocumentSpec {
    public static final String TYPE = "periodic_payment";

    @Override
    public String getDefaultTitle(Context context) {
        // Fixed literal title; the context is not read.
        return "Подписание автоплатежа";
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new PeriodicSignDocument(this, defaultValues);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public String getDocumentType() {
        return "periodic_payment";
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.loyalty_sign;
    }

}
