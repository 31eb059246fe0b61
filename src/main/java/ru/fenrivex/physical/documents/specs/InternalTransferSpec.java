package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragment;

/**
 * Transfer to a client of this bank by account number, with the current form
 * (InternalTransferFragment). It is the client transfer of PhysicalTransferSpec, whose document
 * still opens the legacy form; the payments tab offers this one when internal transfer is enabled.
 */
public class InternalTransferSpec extends PhysicalTransferSpec {

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new InternalTransferDocument(this, defaultValues);
    }

    static class InternalTransferDocument extends AbstractDocument {

        InternalTransferDocument(IDocumentSpec spec, Bundle defaultValues) {
            super(spec, defaultValues);
        }

        @Override
        public IDocumentFragment createDocumentFragment() {
            return InternalTransferFragment.newInstance(getDefaultValues());
        }
    }
}
