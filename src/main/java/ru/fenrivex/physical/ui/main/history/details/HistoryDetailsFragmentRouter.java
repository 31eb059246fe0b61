/*
 * Handles navigation away from a history-details fragment: each method builds an Intent and starts
 * it from the host fragment. Repeating a payment or creating a periodic one opens the document
 * editor, and `showHistory` returns to the main screen.
 */
package ru.fenrivex.physical.ui.main.history.details;

import android.content.Intent;
import android.os.Bundle;

import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.CurrencyExchangeSpec;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.utils.TabResource;
import ru.cytanex.api.model.CurrencyExchangePayment;
import ru.cytanex.api.model.Payment;

public class HistoryDetailsFragmentRouter extends AbstractRouter<AbstractHistoryDetailsFragment> {

    HistoryDetailsFragmentRouter(AbstractHistoryDetailsFragment host) {
        super(host);
    }

    /**
     * Currency exchanges are repeated through an explicit `CurrencyExchangeSpec` fed with template
     * arguments built from the payment, not through `DocumentFactory`.
     */
    void repeatCurrencyExchange(CurrencyExchangePayment payment) {
        Bundle args = new TemplateArgs()
                .putPayment(payment)
                .build();
        IDocument doc = new CurrencyExchangeSpec().createDocument(args);
        Intent intent = DocumentActivity.fromDocument(host.getContext(), doc);
        host.startActivity(intent);
    }

    void repeat(Payment data) {
        // Other payment types are rebuilt into an editable document by `DocumentFactory` and
        // opened in the same document screen.
        IDocument doc = DocumentFactory.fromPayment(data, null);
        Intent intent = DocumentActivity.fromDocument(host.getContext(), doc);
        host.startActivity(intent);
    }

    /**
     * The caller supplies an already prepared document; this method only opens it.
     */
    public void createPeriodic(IDocument doc) {
        Intent intent = DocumentActivity.fromDocument(host.getContext(), doc);
        host.startActivity(intent);
    }

    void showHistory() {
        // Opens `MainActivity` with a tab selection built from the fixed value 3.
        TabResource tabs = new TabResource(3);
        Intent intent = MainActivity.getStartIntent(host.getContext(), tabs);
        host.startActivity(intent);
    }
}
