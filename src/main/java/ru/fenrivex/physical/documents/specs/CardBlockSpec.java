/*
 * Describes the card block request as a custom_petition document: it builds CardBlockDocument
 * objects from the defaults bundle, uses the continue label for its action and disallows scheduled
 * execution.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class CardBlockSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.card_block_title);
    }

    /**
     * Unlike the account petitions, this kind keeps the defaults bundle and passes it on to the
     * fragment.
     */
    @Override
    public IDocument createDocument(Bundle defaults) {
        return new CardBlockDocument(this, defaults);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.continue_button_title;
    }

    @Override
    public String getDocumentType() {
        return "custom_petition";
    }
}
