/*
 * Document for a loan repayment petition that keeps the chosen loan and the partial-or-full choice
 * next to the default values, and passes all three to LoanRepaymentFragment when the entry screen
 * is created.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanRepaymentFragment;
import ru.cytanex.api.model.Loan;

class LoanRepaymentDocument extends AbstractDocument
{
	private final Loan loan;
	private final Boolean repaymentPartial;

	LoanRepaymentDocument(IDocumentSpec spec, Loan loan, Boolean repaymentPartial, Bundle defaultValues)
	{
		super(spec, defaultValues);
		this.loan = loan;
		this.repaymentPartial = repaymentPartial;
	}

	@Override
	public LoanRepaymentFragment createDocumentFragment()
	{
		return LoanRepaymentFragment.newInstance(loan, repaymentPartial, getDefaultValues());
	}
}
