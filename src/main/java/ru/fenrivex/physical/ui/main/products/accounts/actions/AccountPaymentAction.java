/*
 * Opens the payment list screen with the account passed as payer through TemplateArgs.payer. This
 * is the counterpart of the payee arguments the add-funds action uses.
 */
package ru.fenrivex.physical.ui.main.products.accounts.actions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.main.payments.PaymentListActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Account;

public class AccountPaymentAction extends AbstractProductAction<Account> {
	@Override public void execute(Context context, Account data) {
		// The payer bundle goes unchanged into PaymentListActivity's start intent.
		Bundle args = TemplateArgs.payer(data);
		Intent i = PaymentListActivity.getStartIntent(context, args);
		context.startActivity(i);
	}

	@Override public int getActionTitle() {
		return R.string.deposit_action_payment;
	}

	@Override public int getActionIcon() {
		return R.drawable.ic_action_payment;
	}
}
