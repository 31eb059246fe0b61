/*
 * Product action for a loan that opens the petition list for that loan's contract number, with a
 * fixed icon and title for the action entry.
 */
package ru.fenrivex.physical.ui.main.petition.history.actions;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.petition.history.list.PetitionListActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Loan;

public class PetitionListAction extends AbstractProductAction<Loan> {
    @Override
    public void execute(Context context, Loan product) {
        // Only the contract number is passed on, and the list screen is started from the context
        // given by the caller.
        context.startActivity(PetitionListActivity.getStartIntent(context, product.contractNumber));
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_loan_payments;
    }

    @Override
    public int getActionTitle() {
        return R.string.petitions_list_name;
    }
}
