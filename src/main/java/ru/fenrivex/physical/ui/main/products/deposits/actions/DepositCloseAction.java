/*
 * Action labelled as deposit closing, shown with the remove icon. It builds a closing petition
 * document for the deposit with DepositClosingPetitionSpec and opens it in DocumentActivity.
 */
package ru.fenrivex.physical.ui.main.products.deposits.actions;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.DepositClosingPetitionSpec;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Deposit;

public class DepositCloseAction extends AbstractProductAction<Deposit> {

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_remove;
    }

    @Override
    public int getActionTitle() {
        return R.string.deposit_action_close;
    }

    @Override
    public void execute(Context context, Deposit deposit) {
        context.startActivity(DocumentActivity.fromDocument(context,
                new DepositClosingPetitionSpec().createDocument(deposit)));
    }
}
