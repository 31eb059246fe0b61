/*
 * Document whose entry screen is InternalTransferFragmentLegacy, which gets the default values
 * bundle this document was created with, while AbstractDocument keeps the spec and those defaults.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragmentLegacy;

class PhysicalTransferDocument extends AbstractDocument {
    PhysicalTransferDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        return InternalTransferFragmentLegacy.newInstance(getDefaultValues());
    }
}
