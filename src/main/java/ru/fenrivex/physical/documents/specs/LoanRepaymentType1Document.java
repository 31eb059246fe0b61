/*
 * Document for the type-1 loan repayment petition that keeps the chosen loan and the
 * partial-or-full choice next to the default values, and passes all three to
 * LoanRepaymentType1Fragment when the entry screen is created.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanRepaymentType1Fragment;
import ru.cytanex.api.model.Loan;

class LoanRepaymentType1Document extends AbstractDocument
{
	private final Loan loan;
	private final Boolean repaymentPartial;

	LoanRepaymentType1Document(IDocumentSpec spec, Loan loan, Boolean repaymentPartial, Bundle defaultValues)
	{
		super(spec, defaultValues);
		this.loan = loan;
		this.repaymentPartial = repaymentPartial;
	}

	@Override
	public LoanRepaymentType1Fragment createDocumentFragment()
	{
		return LoanRepaymentType1Fragment.newInstance(loan, repaymentPartial, getDefaultValues());
	}
}
