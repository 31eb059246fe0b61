/*
 * Action that opens the payment list with the selected card as payer. It builds template arguments
 * from the card and passes them into PaymentListActivity's start intent.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.main.payments.PaymentListActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Card;

public class CardPaymentAction extends AbstractProductAction<Card> {

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_payment;
    }

    @Override
    public int getActionTitle() {
        return R.string.card_action_payment;
    }

    @Override
    public void execute(@NonNull Context context, @NonNull Card subject) {
        // Here the card is the payer, whereas the add-funds action uses it as payee.
        Intent intent = PaymentListActivity.getStartIntent(context, TemplateArgs.payer(subject));
        context.startActivity(intent);
    }
}
