/*
 * Describes account transfers. AccountTransferDocument objects are built from a defaults bundle,
 * and periodic payments reach the same path by being converted to a bundle first. The spec also
 * picks the history title, the details fragment and the icons, and reports TYPE as its periodic
 * type.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.self.SelfHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Payment;
import ru.cytanex.apijson.periodicpayment.dto.PeriodicPayment;

public class AccountTransferSpec extends AbstractDocumentSpec {

    /**
     * Returned by getPeriodicType, so periodic payments of this kind are tagged account_transfer.
     */
    public static final String TYPE = "account_transfer";

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.account_transfer_title);
    }

    @Override
    public IDocument createDocument(Bundle defaults) {
        return new AccountTransferDocument(this, defaults);
    }

    @Override
    public IDocument createDocumentFromPeriodic(PeriodicPayment periodicPayment) {
        // Going through createDocument keeps periodic and manually started documents the same
        // apart from their starting values.
        Bundle bundle = convertPeriodicToBundle(periodicPayment);
        return createDocument(bundle);
    }

    /**
     * Returns null for every payment instead of deferring to the base description.
     */
    @Override
    public String getHistoryDescription(Payment payment, Context context) {
        return null;
    }

    @Override
    public String getHistoryTitle(Payment payment, Context context) {
        return context.getString(R.string.history_details_account_transfer);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment payment, boolean isFull) {
        return SelfHistoryDetailsFragment.newInstance(payment, isFull);
    }

    @Override
    public String getPeriodicType() {
        return TYPE;
    }

    /**
     * Scheduled execution stays off even though a periodic type is defined.
     */
    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.account_transfer_sign;
    }

    @Override
    public int getDefaultCustomerTemplateIcon() {
        return R.drawable.ic_payment_recent_self;
    }

    @Override
    public int getDefaultHistoryIcon() {
        return R.drawable.ic_history_account;
    }

    @Override
    public int getDefaultTemplateIcon() {
        return R.drawable.ic_transfer_self;
    }

    @Override
    public String getDocumentType() {
        return "payment";
    }
}
