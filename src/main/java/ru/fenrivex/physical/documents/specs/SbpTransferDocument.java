/*
 * Phone transfer document that sends all three steps to SBP screens: the defaults bundle seeds the
 * form, and the draft goes on to the SBP sign fragment and then to the SBP result fragment. All
 * three steps are overridden here, so none of them falls back to the inherited default.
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

/**
 * SBP transfer by phone: the SBP form, SBP signing (polling the transfer status) and the SBP result.
 */
class SbpTransferDocument extends AbstractDocument {

    SbpTransferDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        return SbpTransferFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        // Signing gets only the draft, and the defaults bundle is not passed on past the form.
        return SbpTransferSignFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return SbpSignedDocumentFragment.newInstance(draft);
    }
}
