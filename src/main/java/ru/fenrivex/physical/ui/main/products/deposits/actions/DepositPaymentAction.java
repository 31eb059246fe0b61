/*
 * Action that opens the payment list with the deposit set as payer, using the arguments built by
 * TemplateArgs.payer; it uses the payment icon and title.
 */
package ru.fenrivex.physical.ui.main.products.deposits.actions;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.main.payments.PaymentListActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Deposit;

public class DepositPaymentAction extends AbstractProductAction<Deposit> {

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_payment;
    }

    @Override
    public int getActionTitle() {
        return R.string.deposit_action_payment;
    }

    @Override
    public void execute(Context context, Deposit deposit) {
        context.startActivity(PaymentListActivity.getStartIntent(context, TemplateArgs.payer(deposit)));
    }
}
