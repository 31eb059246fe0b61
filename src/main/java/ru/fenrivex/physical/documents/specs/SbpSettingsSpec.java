/*
 * Spec for SBP settings petitions that creates an SbpSettingsPetitionDocument. It reports the
 * custom_petition type, labels the action as pay and disables scheduled payment. It shares its
 * title with SbpSettingsAgreementSpec but, unlike that spec, passes the default values on to the
 * document.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class SbpSettingsSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.settings_item_sbp);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new SbpSettingsPetitionDocument(this, defaultValues);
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
