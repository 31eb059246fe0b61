package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsFragment;

/**
 * Petition that changes the SBP settings (incoming transfers, default account); signed and shown
 * with the default steps.
 */
class SbpSettingsPetitionDocument extends AbstractDocument {

    SbpSettingsPetitionDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        return SbpSettingsFragment.newInstance();
    }
}
