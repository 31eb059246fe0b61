package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseCardPetitionFragment;
import ru.cytanex.api.model.Card;

/**
 * Petition to close a card (petition type "CLOSE_CARD"); the rest of its money goes to a chosen account.
 */
public class CloseCardPetitionSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.close_card_title);
    }

    @Override
    public IDocument createDocument(Bundle defaults) {
        // A saved template of the petition names its card by the id in its "card_number" field.
        Card card = defaults == null ? null : App.core().getSession().cards().findById(defaults.getString("card_number"));
        return createDocument(card);
    }

    /**
     * Use this overload to preset the card; null lets the user choose it.
     */
    public IDocument createDocument(Card card) {
        return new CloseCardPetitionDocument(this, card);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.close_card_sign;
    }

    @Override
    public String getDocumentType() {
        return "custom_petition";
    }

    static class CloseCardPetitionDocument extends AbstractDocument {

        private final Card card;

        CloseCardPetitionDocument(IDocumentSpec spec, Card card) {
            super(spec, null);
            this.card = card;
        }

        @Override
        public IDocumentFragment createDocumentFragment() {
            return CloseCardPetitionFragment.newInstance(card);
        }
    }
}
