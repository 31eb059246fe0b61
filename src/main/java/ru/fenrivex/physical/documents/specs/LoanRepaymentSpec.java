/*
 * Describes a petition for early loan repayment, of type "custom_petition". Documents must come
 * from the three-argument createDocument, which stores the partial flag on the spec before
 * building LoanRepaymentDocument; getDefaultTitle reads that stored flag. History shows the
 * payee's name and the purpose and opens LoanRepaymentHistoryDetailsFragment.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.loanrepayment.LoanRepaymentHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.Payment;

public class LoanRepaymentSpec extends AbstractDocumentSpec
{
	/**
	 * Set by the three-argument createDocument and null until then.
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
		// Unboxes repaymentPartial, so a document must already have been created with a non-null
		// flag; true selects the partial title, false the complete one.
		return context.getString(repaymentPartial
			? R.string.loan_adv_repayment_partial_title
			: R.string.loan_adv_repayment_complete_title);
	}

	@Override
	public String getHistoryTitle(Payment payment, Context context)
	{
		// Prefers the payee's actual name, then the plain name, and falls back to a fixed string
		// when both are null or empty; for example actualName "" and name "X" gives "X".
		if (!TextUtils.isEmpty(payment.payee.actualName))
		{
			return payment.payee.actualName;
		}
		else if (!TextUtils.isEmpty(payment.payee.name))
		{
			return payment.payee.name;
		}
		else
		{
			return context.getString(R.string.loan_adv_repayment_history_title);
		}
	}

	@Override
	public String getHistoryDescription(Payment payment, Context context)
	{
		return payment.purpose;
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
		throw new UnsupportedOperationException();
	}

	public IDocument createDocument(Loan loan, Boolean repaymentPartial, Bundle defaultValues)
	{
		this.repaymentPartial = repaymentPartial;
		return new LoanRepaymentDocument(this, loan, repaymentPartial, defaultValues);
	}

	@Override
	public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment document, boolean isCard)
	{
		return LoanRepaymentHistoryDetailsFragment.newInstance(document, isCard);
	}
}
