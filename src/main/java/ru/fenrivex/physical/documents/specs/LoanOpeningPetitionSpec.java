/*
 * Describes the loan application as a petition: a title and sign-button text from resources, no
 * scheduling, and the "custom_petition" type. createDocument yields a document whose form fragment
 * is built with no arguments, so any defaults given are dropped.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanOpeningPetitionFragment;

/**
 * Loan application (petition type "loan_application").
 */
public class LoanOpeningPetitionSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.loan_opening_title);
    }

    @Override
    public IDocument createDocument(Bundle defaults) {
        // The defaults bundle is ignored here, and the document is created with no prefilled
        // values.
        return new LoanOpeningPetitionDocument(this);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.loan_opening_sign;
    }

    @Override
    public String getDocumentType() {
        return "custom_petition";
    }

    static class LoanOpeningPetitionDocument extends AbstractDocument {

        LoanOpeningPetitionDocument(IDocumentSpec spec) {
            // Passes null as defaults, which matches createDocumentFragment: it gives the form
            // fragment nothing to prefill.
            super(spec, null);
        }

        @Override
        public IDocumentFragment createDocumentFragment() {
            return LoanOpeningPetitionFragment.newInstance();
        }
    }
}
