package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyExchangeFragment;

/**
 * Currency exchange between own accounts. The currency to sell and to buy restrict the accounts
 * offered; a given amount prefills the amount field.
 */
class CurrencyExchangeDocument extends AbstractDocument {

    private final String sell;
    private final String buy;

    CurrencyExchangeDocument(IDocumentSpec spec, String sell, String buy, String amount, Bundle defaults) {
        super(spec, defaults);
        this.sell = sell;
        this.buy = buy;
        if (amount != null) {
            getDefaultValues().putString("amount", amount);
        }
    }

    @Override
    public CurrencyExchangeFragment createDocumentFragment() {
        return CurrencyExchangeFragment.newInstance(sell, buy, null, getDefaultValues());
    }

    @Override
    public int getDocumentSentTitle() {
        return R.string.last_payment_step_complete_general_state;
    }
}
