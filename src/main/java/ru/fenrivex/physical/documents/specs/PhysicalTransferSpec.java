/*
 * Transfer spec built on AbstractTransferDocumentSpec that creates a PhysicalTransferDocument from
 * default values. It takes its title from the client account transfer string, labels the action as
 * pay, reports the payment document type and disables scheduled payment.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractTransferDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class PhysicalTransferSpec extends AbstractTransferDocumentSpec {
    /**
     * Type key "po"; it is separate from getDocumentType, which returns payment.
     */
    public static final String TYPE = "po";

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.client_transfer_account_title);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new PhysicalTransferDocument(this, defaultValues);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.payments_pay;
    }

    @Override
    public String getDocumentType() {
        return "payment";
    }

}
