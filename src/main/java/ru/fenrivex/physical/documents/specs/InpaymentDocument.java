package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;

/**
 * An incoming payment. It appears in history only (its spec has no action title), so it has no
 * form to fill in.
 */
class InpaymentDocument extends AbstractDocument {

    InpaymentDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        throw new UnsupportedOperationException("An incoming payment is not created in the app");
    }
}
