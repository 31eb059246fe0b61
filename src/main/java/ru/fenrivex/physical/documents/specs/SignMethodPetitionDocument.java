/*
 * A sign-method petition document. Its entry fragment takes no arguments, and its signing step is
 * built from the document draft.
 */
package ru.fenrivex.physical.documents.specs;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.SettingsSignMethodPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SettingsSignMethodSignFragment;

class SignMethodPetitionDocument extends AbstractDocument
{

    SignMethodPetitionDocument(IDocumentSpec documentSpec)
    {
        // This document has no default values, so null is passed to the base class. For the same
        // reason the entry fragment is created without a Bundle.
        super(documentSpec, null);
    }

    @Override
    public IDocumentFragment createDocumentFragment()
    {
        return SettingsSignMethodPetitionFragment.newInstance();
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft documentDraft)
    {
        return SettingsSignMethodSignFragment.newInstance(documentDraft);
    }

}
