/*
 * Opens a petition document for closing the account. The close petition spec builds the document
 * straight from the account, and DocumentActivity is started with it from the given context. The
 * title and icon resources describe the action in the account's action list.
 */
package ru.fenrivex.physical.ui.main.products.accounts.actions;

import android.content.Context;
import android.content.Intent;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.AccountClosePetitionSpec;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Account;

public class AccountCloseAction extends AbstractProductAction<Account> {
	@Override public void execute(Context context, Account data) {
		// Unlike the add-funds action, this spec takes the account object itself rather than a
		// template args bundle.
		IDocument document = (new AccountClosePetitionSpec()).createDocument(data);

		Intent intent = DocumentActivity.fromDocument(context, document);
		context.startActivity(intent);
	}

	@Override public int getActionTitle() {
		return R.string.product_action_close;
	}

	@Override public int getActionIcon() {
		return R.drawable.ic_action_remove;
	}
}
