/*
 * Card block document with no state of its own; it opens the card block fragment with the
 * document's default values and keeps the titles of the base class.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CardBlockFragment;

class CardBlockDocument extends AbstractDocument {


    CardBlockDocument(IDocumentSpec spec, Bundle defaults) {
        super(spec, defaults);
    }

    @Override
    public CardBlockFragment createDocumentFragment() {
        return CardBlockFragment.newInstance(getDefaultValues());
    }
}
