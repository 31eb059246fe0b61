/*
 * Describes deposit-opening petitions. Documents must be created from DepositCalcSettings,
 * optionally with a defaults bundle, and the inherited bundle-only createDocument is deprecated
 * and always throws. History uses the deposit details fragment, and scheduled execution is
 * disabled.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.deposit.DepositHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.DepositCalcSettings;

public class DepositOpeningPetitionSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.deposit_settings_title);
    }

    /**
     * Throws UnsupportedOperationException on every call, because the document is built from
     * settings that a bundle alone does not provide; callers that hold only a bundle must use the
     * two-argument overload.
     */
    @Deprecated
    @Override
    public IDocument createDocument(Bundle defaults) {
        throw new UnsupportedOperationException("Use createDocument(DepositSettings)");
    }

    public IDocument createDocument(DepositCalcSettings settings) {
        // Passes null defaults, so the fragment starts from the settings alone.
        return createDocument(settings, null);
    }

    public IDocument createDocument(DepositCalcSettings settings, Bundle defaults) {
        return new DepositOpeningPetitionDocument(this, settings, defaults);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment payment, boolean isFull) {
        return DepositHistoryDetailsFragment.newInstance(payment, isFull);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.deposit_settings_sign;
    }

    @Override
    public String getDocumentType() {
        return "custom_petition";
    }
}
