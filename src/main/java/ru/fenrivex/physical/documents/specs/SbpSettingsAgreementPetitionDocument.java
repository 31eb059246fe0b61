package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsAgreementFragment;

/**
 * Petition accepting the SBP agreement (the settings screen opened from the agreements link); signed
 * and shown with the default steps.
 */
class SbpSettingsAgreementPetitionDocument extends AbstractDocument {

    SbpSettingsAgreementPetitionDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        return SbpSettingsAgreementFragment.newInstance();
    }
}
