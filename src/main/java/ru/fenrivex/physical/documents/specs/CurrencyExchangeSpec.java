/*
 * Describes currency exchange requests. Documents are built through the four-argument
 * createDocument with sell, buy and amount values, and the defaults-only overload passes null for
 * all three. History entries use an exchange-specific title and details fragment and carry no
 * description, and the document type is currency_exchange_request rather than payment.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.exchange.ExchangeHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Payment;

public class CurrencyExchangeSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.currency_exchange_title);
    }

    /**
     * Null for every payment, in place of the base description.
     */
    @Override
    public String getHistoryDescription(Payment payment, Context context) {
        return null;
    }

    @Override
    public String getHistoryTitle(Payment payment, Context context) {
        return context.getString(R.string.history_details_currency_exchange);
    }

    @Override
    public IDocument createDocument(Bundle defaults) {
        // With no sell, buy or amount given, all three reach CurrencyExchangeDocument as null.
        return createDocument(null, null, null, defaults);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment payment, boolean isFull) {
        return ExchangeHistoryDetailsFragment.newInstance(payment, isFull);
    }

    /**
     * The three strings go straight to CurrencyExchangeDocument together with the defaults, with
     * no check or conversion done here.
     */
    public IDocument createDocument(String sell, String buy, String amount, Bundle defaults) {
        return new CurrencyExchangeDocument(this, sell, buy, amount, defaults);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.currency_exchange_sign;
    }

    @Override
    public int getDefaultHistoryIcon() {
        return R.drawable.ic_history_ce;
    }

    @Override
    public int getDefaultTemplateIcon() {
        return R.drawable.ic_transfer_currency;
    }

    @Override
    public String getDocumentType() {
        return "currency_exchange_request";
    }
}
