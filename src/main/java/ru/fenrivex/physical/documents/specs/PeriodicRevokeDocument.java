/*
 * Document for revoking a periodic payment that keeps the spec and default values in
 * AbstractDocument but offers no entry fragment, since createDocumentFragment returns null.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;

class PeriodicRevokeDocument extends AbstractDocument {
    PeriodicRevokeDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        return null;
    }
}
