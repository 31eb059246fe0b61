/*
 * Product action that opens a prefilled account-transfer document with the chosen card as payee,
 * so the user can add funds to it. execute builds template arguments from the card and has
 * AccountTransferSpec turn them into a document. DocumentActivity is then started for that
 * document.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;

public class CardAddFundsAction extends AbstractProductAction<Card> {

    /**
     * The flag is neither stored nor read.
     */
    public CardAddFundsAction(boolean ignored) {

    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_add_funds;
    }

    @Override
    public int getActionTitle() {
        return R.string.product_action_add_funds;
    }

    @Override
    public void execute(@NonNull Context context, @NonNull Card subject) {
        makeAccountTransfer(context, subject);
    }

    private void makeAccountTransfer(@NonNull Context context, @NonNull Card subject) {
        AccountTransferSpec spec = new AccountTransferSpec();

        Bundle args = TemplateArgs.payee(subject);
        // lock_payee is stored as the string "true", not as a boolean extra, so whatever reads it
        // must read a string.
        args.putString("lock_payee", "true");
        Account mainAccount = subject.getMainAccount();
        // Currency is added only when the card has a main account with a non-null currency.
        // Otherwise the document gets no currency argument.
        if (mainAccount != null && mainAccount.currency != null) {
            args.putString("currency", mainAccount.currency);
        }

        IDocument document = spec.createDocument(args);
        createDocument(context, document);
    }

    private void createDocument(@NonNull Context context, @NonNull IDocument document) {
        Intent intent = DocumentActivity.fromDocument(context, document);
        context.startActivity(intent);
    }
}
