/*
 * Describes the card-issue petition: its title and sign-button text come from string resources,
 * scheduled payment is turned off, and each createDocument call returns a new document whose form
 * fragment is CardIssuePetitionFragment, with no prefilled values.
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
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CardIssuePetitionFragment;

/**
 * Petition to issue a new card (petition type "new_card").
 */
public class CardIssuePetitionSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.card_issue_title);
    }

    @Override
    public IDocument createDocument(Bundle defaults) {
        // The defaults Bundle is ignored, so a saved template cannot prefill this petition;
        // AbstractDocument then starts with an empty Bundle.
        return new CardIssuePetitionDocument(this);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.card_issue_sign;
    }

    @Override
    public String getDocumentType() {
        // Shared with other petition specs, such as the close-card one, that return the same
        // string, so it does not identify card issue alone.
        return "custom_petition";
    }

    static class CardIssuePetitionDocument extends AbstractDocument {

        CardIssuePetitionDocument(IDocumentSpec spec) {
            super(spec, null);
        }

        @Override
        public IDocumentFragment createDocumentFragment() {
            return CardIssuePetitionFragment.newInstance();
        }
    }
}
