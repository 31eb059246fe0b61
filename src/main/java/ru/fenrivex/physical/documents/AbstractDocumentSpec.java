/*
 * Base document spec that supplies default icons and reports no periodic type. It builds a
 * document from a periodic payment by flattening the payment into a Bundle of string arguments and
 * passing that Bundle to the subclass's createDocument. Subclasses can override the conversion to
 * add keys, starting from the base Bundle.
 */
package ru.fenrivex.physical.documents;

import android.os.Bundle;

import java.util.Locale;

import ru.fenrivex.physical.R;
import ru.cytanex.apijson.periodicpayment.dto.PeriodicPayment;

public abstract class AbstractDocumentSpec implements IDocumentSpec {
    @Override
    public String getPeriodicType() {
        // Null is the default and means no periodic type; the interface marks this value as
        // nullable.
        return null;
    }

    @Override
    public int getDefaultCustomerTemplateIcon() {
        return R.drawable.ic_payment_recent_default;
    }

    @Override
    public int getDefaultHistoryIcon() {
        return R.drawable.ic_history_default;
    }

    @Override
    public int getDefaultTemplateIcon() {
        return R.drawable.ic_transfer_internal;
    }

    /**
     * Every value is stored as a string. id, amount and runsCount are converted only when
     * non-null, and the other fields are put as they are, even when null. State is lowercased with
     * Locale.ROOT, so ACTIVE becomes active on any device locale.
     */
    protected Bundle convertPeriodicToBundle(PeriodicPayment periodicPayment) {
        Bundle args = new Bundle();
        if (periodicPayment.id != null) {
            args.putString("id", periodicPayment.id.toString());
        }
        if (periodicPayment.state != null) {
            args.putString("state", periodicPayment.state.toLowerCase(Locale.ROOT));
        }
        args.putString("type", periodicPayment.type);
        args.putString("payer.account", periodicPayment.payerAccount);
        if (periodicPayment.amount != null) {
            args.putString("amount", periodicPayment.amount.toString());
        }
        args.putString("payee.account", periodicPayment.payeeAccount);
        if (periodicPayment.runsCount != null) {
            args.putString("runsCount", periodicPayment.runsCount.toString());
        }
        args.putString("intervalType", periodicPayment.intervalType);
        args.putString("startDate", periodicPayment.startDate);
        args.putString("purpose", periodicPayment.purpose);
        args.putString("currency", periodicPayment.currency);
        return args;
    }

    @Override
    public IDocument createDocumentFromPeriodic(PeriodicPayment periodicPayment) {
        return createDocument(convertPeriodicToBundle(periodicPayment));
    }
}
