/*
 * Action that opens a transfer document paying into the deposit. It puts the deposit's payee
 * arguments, a locked-payee flag and the deposit's currency into AccountTransferSpec, then shows
 * the resulting document in DocumentActivity.
 */
package ru.fenrivex.physical.ui.main.products.deposits.actions;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Deposit;

public class DepositAddFundsAction extends AbstractProductAction<Deposit> {

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_add_funds;
    }

    @Override
    public int getActionTitle() {
        return R.string.product_action_add_funds;
    }

    @Override
    public void execute(Context context, Deposit deposit) {
        Bundle args = TemplateArgs.payee(deposit);
        // The flag is stored as the string "true", not as a boolean, alongside the payee arguments
        // that TemplateArgs.payee built.
        args.putString("lock_payee", "true");
        args.putString("currency", deposit.currency);

        context.startActivity(DocumentActivity.fromDocument(context, new AccountTransferSpec().createDocument(args)));
    }
}
