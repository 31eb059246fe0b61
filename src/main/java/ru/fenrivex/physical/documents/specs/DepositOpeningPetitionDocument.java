/*
 * Deposit-opening petition document driven by DepositCalcSettings. The settings supply its title
 * and, together with the default values, build the petition fragment. The signing step and the
 * result step are replaced by deposit-opening fragments that each receive the current draft.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.DepositOpeningPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DepositOpeningSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.DepositOpeningSignedFragment;
import ru.cytanex.api.model.DepositCalcSettings;

class DepositOpeningPetitionDocument extends AbstractDocument {

    private final DepositCalcSettings settings;

    DepositOpeningPetitionDocument(IDocumentSpec spec, DepositCalcSettings settings, Bundle defaults) {
        super(spec, defaults);
        this.settings = settings;
    }

    @Override
    public String getTitle(Context context) {
        return settings.name;
    }

    @Override
    public DepositOpeningPetitionFragment createDocumentFragment() {
        return DepositOpeningPetitionFragment.newInstance(settings, getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        // Passes the draft straight to the deposit-opening signing fragment in place of the base
        // class's signing step.
        return DepositOpeningSignFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        // Same hand-over for the result step, using the deposit-opening signed fragment.
        return DepositOpeningSignedFragment.newInstance(draft);
    }
}
