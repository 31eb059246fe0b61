/*
 * Describes the "change_doc_sign_type" document. It creates SignMethodPetitionDocument and
 * disallows scheduled payment.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class SignMethodPetitionSpec extends AbstractDocumentSpec
{

    @Override
    public String getDocumentType() {
        return "change_doc_sign_type";
    }

    @Override
    public IDocument createDocument(Bundle defaultValues)
    {
        // The default values are dropped here, because the document's constructor takes only the
        // spec.
        return new SignMethodPetitionDocument(this);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public String getDefaultTitle(Context context) {
        // The title is a fixed literal rather than a string resource, so it stays the same
        // whatever the app locale.
        return "Тип подтверждения";
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.card_issue_sign;
    }

}
