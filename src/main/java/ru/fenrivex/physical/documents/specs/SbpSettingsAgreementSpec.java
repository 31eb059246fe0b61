/*
 * Spec for the SBP settings agreement petition that reports the custom_petition type, labels the
 * action as pay and disables scheduled payment. It builds an SbpSettingsAgreementPetitionDocument.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class SbpSettingsAgreementSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.settings_item_sbp);
    }

    @Override
    public IDocument createDocument(Bundle bundle) {
        // The incoming bundle is not used; the document always gets null default values.
        return new SbpSettingsAgreementPetitionDocument(this, null);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.payments_pay;
    }

    @Override
    public String getDocumentType() {
        return "custom_petition";
    }

}
