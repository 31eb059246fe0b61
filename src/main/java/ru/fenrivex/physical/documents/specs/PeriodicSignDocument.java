/*
 * Document for signing a periodic payment. It has no entry fragment, because
 * createDocumentFragment returns null, and it replaces the sent-screen title with the string that
 * marks the last periodic payment step as complete.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;

class PeriodicSignDocument extends AbstractDocument {
    PeriodicSignDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        return null;
    }

    @Override
    public int getDocumentSentTitle() {
        return R.string.last_periodic_payment_step_complete;
    }
}
