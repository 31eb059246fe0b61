/*
 * Describes a transfer between the user's own accounts. Creating a document reads a string flag
 * from the bundle into isLoanRepayment, and allowAutoPayment then depends on that flag, so it
 * follows the most recently created document. Periodic payments are first converted to a bundle
 * and go through the same path.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.cytanex.apijson.periodicpayment.dto.PeriodicPayment;

public class InternalTransferSpecLegacy extends AbstractDocumentSpec
{
	public static final String TYPE = "card_transfer_by_account";

	/**
	 * Bundle key holding the flag as a string; LoanRepaySpec writes "true" under this key.
	 */
	public static final String IS_LOAN_REPAYMENT = "is_loan_repayment";

	/**
	 * Set from the bundle each time a document is created, so it reflects the latest document
	 * created from this spec instance.
	 */
	public boolean isLoanRepayment = false;

	@Override
	public IDocument createDocument(Bundle defaultValues)
	{
		String _isLoanRepayment
				= (defaultValues == null ? null : defaultValues.getString(IS_LOAN_REPAYMENT));

		// parseBoolean is true only for "true" in any letter case, so a missing key or a null
		// bundle resets the flag to false; for example "yes" also gives false.
		isLoanRepayment = Boolean.parseBoolean(_isLoanRepayment);

		return new InternalTransferDocumentLegacy(this, defaultValues);
	}

	@Override
	public IDocument createDocumentFromPeriodic(PeriodicPayment periodic)
	{
		Bundle defaultValues = convertPeriodicToBundle(periodic);
		// Going through createDocument refreshes the loan flag from the converted bundle as well.
		return createDocument(defaultValues);
	}

	@Override
	public String getDocumentType()
	{
		return "payment";
	}

	@Override
	public String getDefaultTitle(Context context)
	{
		return context.getString(R.string.history_details_transfer_by_account);
	}

	@Override
	public boolean allowAutoPayment()
	{
		return !isLoanRepayment;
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

	@Override
	public String getPeriodicType()
	{
		return TYPE;
	}
}
