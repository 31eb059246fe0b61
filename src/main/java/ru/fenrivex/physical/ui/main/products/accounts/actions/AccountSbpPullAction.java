/*
 * A product action on an account, shown with the SBP icon and title. execute starts SbpActivity
 * with a new SBP pull document whose account field holds this account's number.
 */
package ru.fenrivex.physical.ui.main.products.accounts.actions;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.SbpPullSpec;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.templates.models.SbpPullModel;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Account;

/**
 * Pulls money into this account from the client's account in another bank through SBP.
 */
public class AccountSbpPullAction extends AbstractProductAction<Account> {

    @Override
    public void execute(Context context, Account account) {
        // TemplateArgs stores the number under SbpPullModel.ACCOUNT_FIELD, and build turns it into
        // the Bundle that createDocument receives.
        Bundle args = new TemplateArgs().putValue(SbpPullModel.ACCOUNT_FIELD, account.number).build();
        context.startActivity(SbpActivity.getStartIntent(context, new SbpPullSpec().createDocument(args)));
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_sbp_small;
    }

    @Override
    public int getActionTitle() {
        return R.string.product_action_sbp_pull;
    }
}
