/*
 * Opens a document screen for putting money into the given account, with the account as payee. A
 * rouble account gets an account transfer document with the payee locked and the currency preset.
 * An account in any other currency gets a currency exchange document instead, built from the payee
 * arguments alone.
 */
package ru.fenrivex.physical.ui.main.products.accounts.actions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.documents.specs.CurrencyExchangeSpec;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Account;

public class AccountAddFundsAction extends AbstractProductAction<Account> {

    @Override public void execute(Context context, Account data) {
        // The test is an exact match on "RUB". A null currency goes to the exchange branch,
        // because "RUB".equals(null) is false.
        if ("RUB".equals(data.currency)) {
            Bundle args = TemplateArgs.payee(data);
            // The flag goes into the args bundle as the string "true", not as a boolean.
            args.putString("lock_payee", "true");
            args.putString("currency", data.currency);
            IDocument document = (new AccountTransferSpec()).createDocument(args);
            createDocument(context, document);
        } else {
            Bundle args = TemplateArgs.payee(data);
            IDocument document = (new CurrencyExchangeSpec()).createDocument(args);
            createDocument(context, document);
        }
    }

    /**
     * Both branches end here: the document is wrapped in a DocumentActivity intent and started
     * from the given context.
     */
    private void createDocument(Context context, IDocument document) {
        Intent intent = DocumentActivity.fromDocument(context, document);
        context.startActivity(intent);
    }

    @Override public int getActionIcon() {
        return R.drawable.ic_action_add_funds;
    }

    @Override public int getActionTitle() {
        return R.string.product_action_add_funds;
    }
}
