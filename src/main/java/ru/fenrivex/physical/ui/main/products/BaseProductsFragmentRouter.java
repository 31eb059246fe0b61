/*
 * Opens the screens reached from the products list: the pager activity for an account, card,
 * deposit or loan, a document screen for a petition spec, or any given intent. Each method starts
 * its intent through the host fragment, using the host's context to build it.
 */
package ru.fenrivex.physical.ui.main.products;

import android.content.Intent;
import android.os.Bundle;

import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.accounts.AccountPagerActivity;
import ru.fenrivex.physical.ui.main.products.cards.CardPagerActivity;
import ru.fenrivex.physical.ui.main.products.deposits.DepositPagerActivity;
import ru.fenrivex.physical.ui.main.products.loans.LoanPagerActivity;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Loan;

abstract class BaseProductsFragmentRouter extends AbstractRouter<BaseProductsFragment> {

    BaseProductsFragmentRouter(BaseProductsFragment host) {
        super(host);
    }

    void showAccount(Account account) {
        Intent intent = AccountPagerActivity.getStartIntent(host.getContext(), account);
        host.startActivity(intent);
    }

    void showCard(Card card) {
        Intent intent = CardPagerActivity.getStartIntent(host.getContext(), card);
        host.startActivity(intent);
    }

    void showDeposit(Deposit deposit) {
        Intent intent = DepositPagerActivity.getStartIntent(host.getContext(), deposit);
        host.startActivity(intent);
    }

    void showLoan(Loan loan) {
        Intent intent = LoanPagerActivity.getStartIntent(host.getContext(), loan);
        host.startActivity(intent);
    }

    void openPetition(IDocumentSpec spec) {
        // The spec makes a new document from an empty Bundle, and DocumentActivity.fromDocument
        // wraps that document in the intent.
        Intent intent = DocumentActivity.fromDocument(host.getContext(), spec.createDocument(new Bundle()));
        host.startActivity(intent);
    }

    void runActivity(Intent intent) {
        host.startActivity(intent);
    }
}
