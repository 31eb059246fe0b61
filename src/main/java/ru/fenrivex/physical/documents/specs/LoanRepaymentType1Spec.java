/*
 * Variant of the early loan repayment petition spec that builds LoanRepaymentType1Document. As in
 * LoanRepaymentSpec, the three-argument createDocument stores the partial flag that
 * getDefaultTitle later reads, and the bundle-only overload throws. History uses a fixed title,
 * the inherited description and LoanRepaymentHistoryDetailsFragment.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.loanrepayment.LoanRepaymentHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.Payment;

public class LoanRepaymentType1Spec extends AbstractDocumentSpec
{
	/**
	 * Null until the three-argument createDocument runs.
	 */
	Boolean repaymentPartial;

	@Override
	public String getDocumentType()
	{
		return "custom_petition";
	}

	@Override
	public String getDefaultTitle(Context context)
	{
		// Unboxes the stored flag, so it fails if no document has been created yet; true selects
		// the partial title, false the complete one.
		return context.getString(repaymentPartial
			? R.string.loan_adv_repayment_partial_title
			: R.string.loan_adv_repayment_complete_title);
	}

	@Override
	public String getHistoryTitle(Payment payment, Context context)
	{
		return context.getString(R.string.loan_adv_repayment_history_title);
	}

	@Override
	public int getDefaultActionTitle()
	{
		return R.string.loan_adv_repayment_sign;
	}

	@Override
	public boolean allowAutoPayment()
	{
		return false;
	}

	@Override
	public boolean allowScheduledPayment()
	{
		return false;
	}

	@Deprecated
	@Override
	public IDocument createDocument(Bundle defaultValues)
	{
		// Rejects creation without a loan and a partial flag; callers must use the overload below.
		throw new UnsupportedOperationException();
	}

	public IDocument createDocument(Loan loan, Boolean repaymentPartial, Bundle defaultValues)
	{
		this.repaymentPartial = repaymentPartial;
		return new LoanRepaymentType1Document(this, loan, repaymentPartial, defaultValues);
	}

	@Override
	public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment document, boolean isCard)
	{
		return LoanRepaymentHistoryDetailsFragment.newInstance(document, isCard);
	}
}
