/*
 * Describes an outgoing transfer to another bank: it builds ExternalTransferDocument instances,
 * labels them with document type "payment", offers a pay action and allows scheduling.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractTransferDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class ExternalTransferSpec extends AbstractTransferDocumentSpec
{
	/**
	 * Type code exposed to callers; this spec's own getDocumentType returns "payment", not this
	 * value.
	 */
	public static final String TYPE = "po";

	@Override
	public IDocument createDocument(Bundle defaultValues)
	{
		return new ExternalTransferDocument(this, defaultValues);
	}

	@Override
	public String getDocumentType()
	{
		return "payment";
	}

	@Override
	public String getDefaultTitle(Context context)
	{
		return context.getString(R.string.external_transfer_title);
	}

	@Override
	public boolean allowScheduledPayment()
	{
		// Scheduling is allowed here, unlike every other spec in this package, which all return
		// false.
		return true;
	}

	@Override
	public int getDefaultActionTitle()
	{
		return R.string.payments_pay;
	}

	@Override
	public int getDefaultHistoryIcon()
	{
		return R.drawable.ic_history_default;
	}
}
