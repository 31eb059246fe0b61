/*
 * Document for an SBP transfer that supplies a fragment for each of three steps. Entry uses
 * SbpTransferFragment built from the default values, signing uses SbpTransferSignFragment, and the
 * result uses SbpSignedDocumentFragment. The two later steps take a DocumentDraft instead of the
 * default values.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpSignedDocumentFragment;

class SbpB2CDocument extends AbstractDocument {

    SbpB2CDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }


    @Override
    public IDocumentFragment createDocumentFragment() {
        return SbpTransferFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        // The sign step gets only the draft; the default values reach it only through what the
        // draft carries.
        return SbpTransferSignFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        // The result screen is built from the same kind of draft as the sign step.
        return SbpSignedDocumentFragment.newInstance(draft);
    }
}
