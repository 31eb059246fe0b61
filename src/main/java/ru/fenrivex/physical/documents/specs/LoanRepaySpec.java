/*
 * Describes a loan repayment sent as a plain "payment" document, shown with the internal-transfer
 * icons and a create action, with scheduling turned off.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class LoanRepaySpec extends AbstractDocumentSpec
{
	@Override
	public String getDocumentType()
	{
		return "payment";
	}

	@Override
	public IDocument createDocument(Bundle defaultValues)
	{
		// Marks the bundle as a loan repayment under the key InternalTransferSpecLegacy reads; the
		// bundle must be non-null and is changed in place, so the caller's bundle carries the flag
		// too.
		defaultValues.putString(InternalTransferSpecLegacy.IS_LOAN_REPAYMENT, "true");

		return new LoanRepayDocument(this, defaultValues);
	}

	@Override
	public String getDefaultTitle(Context context)
	{
		return context.getString(R.string.loan_repayment_title);
	}

	@Override
	public boolean allowScheduledPayment()
	{
		return false;
	}

	@Override
	public int getDefaultActionTitle()
	{
		return R.string.payments_create;
	}

	@Override
	public int getDefaultTemplateIcon()
	{
		return R.drawable.ic_transfer_internal;
	}

	@Override
	public int getDefaultHistoryIcon()
	{
		return R.drawable.ic_history_internal;
	}
}
