/*
 * Declares the revoke petition document type. It takes its title and action label from string
 * resources, disallows scheduled payment and reports the type "custom_petition". createDocument
 * wraps the given parameters in a LoanRevokePetitionDocument.
 */
package ru.fenrivex.physical.revokepetition.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractTransferDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class LoanRevokePetitionSpec extends AbstractTransferDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.loan_revoke_petition_title);
    }

    @Override
    public IDocument createDocument(Bundle params) {
        // The params become the document's default values, which later reach the fragment and the
        // model builder.
        return new LoanRevokePetitionDocument(this, params);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.loan_revoke_petition_action_title;
    }

    @Override
    public String getDocumentType() {
        return "custom_petition";
    }
}
