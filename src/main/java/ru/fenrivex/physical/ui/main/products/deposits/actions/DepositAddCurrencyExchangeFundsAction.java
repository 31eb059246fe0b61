/*
 * Product action that tops up a deposit by currency conversion. execute builds payee arguments
 * from the deposit, has CurrencyExchangeSpec turn them into a document and starts DocumentActivity
 * on that document. The icon and title resources only label the action.
 */
package ru.fenrivex.physical.ui.main.products.deposits.actions;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.CurrencyExchangeSpec;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Deposit;

/**
 * Top-up with conversion: a currency exchange document with this deposit as payee.
 */
public class DepositAddCurrencyExchangeFundsAction extends AbstractProductAction<Deposit> {

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_add_funds;
    }

    @Override
    public int getActionTitle() {
        return R.string.product_action_add_funds_exchange;
    }

    @Override
    public void execute(Context context, Deposit deposit) {
        // Only the payee side comes from the deposit; no other arguments are put into the Bundle
        // here.
        Bundle args = TemplateArgs.payee(deposit);
        context.startActivity(DocumentActivity.fromDocument(context, new CurrencyExchangeSpec().createDocument(args)));
    }
}
